package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.prehome.ConnectCheckDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ServerAddressScheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerConnectionCheckResult

fun shouldShowConnectServerPage(preHomePage: String): Boolean {
    return preHomePage == LoginScreenPage.Connect.route
}

// Only connection failures offer recovery; authorization failures are handled elsewhere.
fun shouldShowSavedConnectionRecovery(authState: AuthState): Boolean {
    return authState is AuthState.Failed &&
        authState.error != AppError.Unauthorized &&
        authState.error != AppError.SessionExpired
}

/**
 * Persisting and authorizing are independent flags; when both are set, persisting comes first so
 * authorization runs against the saved server.
 */
fun loginConnectionPassAction(
    persistOnPass: Boolean,
    continueToAuthorizationOnPass: Boolean
): LoginConnectionPassAction {
    return when {
        persistOnPass && continueToAuthorizationOnPass -> LoginConnectionPassAction.PersistThenAuthorize
        persistOnPass -> LoginConnectionPassAction.Persist
        continueToAuthorizationOnPass -> LoginConnectionPassAction.Authorize
        else -> LoginConnectionPassAction.Stay
    }
}

fun shouldContinueToAuthorizationAfterSave(
    saveResult: SaveServerResult,
    pendingAuthorizationAfterSave: Boolean
): Boolean {
    // Authorization only continues when the save actually created or updated a server; any other
    // save result stops it even if authorization was pending.
    return pendingAuthorizationAfterSave &&
        (saveResult is SaveServerResult.Created || saveResult is SaveServerResult.Updated)
}

private fun hasUrlScheme(value: String): Boolean {
    return value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)
}

private fun serverAddressScheme(value: String): ServerAddressScheme {
    return if (value.trim().startsWith("https://", ignoreCase = true)) {
        ServerAddressScheme.Https
    } else {
        ServerAddressScheme.Http
    }
}

// Removes a leading "http://" or "https://" from the trimmed input.
private fun stripServerAddressScheme(value: String): String {
    val trimmed = value.trim()
    return when {
        trimmed.startsWith("https://", ignoreCase = true) -> trimmed.substring(8)
        trimmed.startsWith("http://", ignoreCase = true) -> trimmed.substring(7)
        else -> trimmed
    }
}

private fun parseServerAddressInput(
    value: String,
    fallbackScheme: ServerAddressScheme
): ParsedServerAddressInput {
    val detectedScheme = when {
        value.trim().startsWith("https://", ignoreCase = true) -> ServerAddressScheme.Https
        value.trim().startsWith("http://", ignoreCase = true) -> ServerAddressScheme.Http
        else -> fallbackScheme
    }
    // The stripped host is always taken from the trimmed input, so a scheme typed after leading
    // spaces is still detected and removed.
    return ParsedServerAddressInput(detectedScheme, stripServerAddressScheme(value))
}

private fun normalizeServerAddress(
    value: String,
    defaultScheme: ServerAddressScheme = ServerAddressScheme.Http
): String {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return trimmed
    }
    return if (hasUrlScheme(trimmed)) trimmed else defaultScheme.prefix + trimmed
}

private fun ServerConnectionCheckResult.toDesignState(): ConnectCheckDesignState {
    return when (this) {
        // Both pass variants map to one design state; the resolved URL is read separately through
        // passedBaseUrlOrNull.
        ServerConnectionCheckResult.Passed,
        is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> ConnectCheckDesignState.Passed
        ServerConnectionCheckResult.NetworkFailed -> ConnectCheckDesignState.NetworkFailed
        ServerConnectionCheckResult.NotUnraid -> ConnectCheckDesignState.NotUnraid
        ServerConnectionCheckResult.ApiUnavailable -> ConnectCheckDesignState.ApiUnavailable
        ServerConnectionCheckResult.CapabilityMissing -> ConnectCheckDesignState.CapabilityMissing
        ServerConnectionCheckResult.CertificateUntrusted -> ConnectCheckDesignState.Certificate
    }
}

/**
 * Returns the URL to keep after a passing check: the caller's fallback for a plain pass, the
 * server-resolved URL when one came back, and null for every failure state.
 */
private fun ServerConnectionCheckResult.passedBaseUrlOrNull(fallback: String): String? {
    return when (this) {
        ServerConnectionCheckResult.Passed -> fallback
        is ServerConnectionCheckResult.PassedWithResolvedBaseUrl -> baseUrl
        else -> null
    }
}
