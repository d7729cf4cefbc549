/*
 * Checks the server form's URLs and turns connection modes, TLS policies and auth modes into
 * localized labels and into string keys that can be saved and read back. Validation reports only
 * the first rule that fails, in a fixed order. Each ...ToSaveableKey function has a
 * ...FromSaveableKey counterpart, and their key strings must stay in step. Reading a key back can
 * give a different value than was saved: unknown keys fall to defaults, and self-signed or blank
 * pinned keys can become Strict.
 */
package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.common.platformSupportsSelfSignedTls
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError
import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.server_auth_mode_api_key
import melnoto.composeapp.generated.resources.server_auth_mode_manual_key
import melnoto.composeapp.generated.resources.server_connection_auto
import melnoto.composeapp.generated.resources.server_connection_auto_short
import melnoto.composeapp.generated.resources.server_connection_local
import melnoto.composeapp.generated.resources.server_connection_local_short
import melnoto.composeapp.generated.resources.server_connection_remote
import melnoto.composeapp.generated.resources.server_connection_remote_short
import melnoto.composeapp.generated.resources.server_tls_policy_allow_self_signed
import melnoto.composeapp.generated.resources.server_tls_policy_allow_self_signed_short
import melnoto.composeapp.generated.resources.server_tls_policy_pinned
import melnoto.composeapp.generated.resources.server_tls_policy_strict

/**
 * Returns the first error in order, or null when the form is valid. With a valid local URL, a
 * blank remote URL and AUTO mode, the result is RemoteUrlRequiredForMode. A remote URL that is
 * filled in but malformed gives RemoteUrlInvalid even in LOCAL mode.
 */
internal fun validateServerFormInput(
    name: String,
    localBaseUrl: String,
    remoteBaseUrl: String,
    preferredConnectionMode: ConnectionMode,
): ValidationError? {
    val trimmedName = name.trim()
    val trimmedLocalBaseUrl = localBaseUrl.trim()
    val trimmedRemoteBaseUrl = remoteBaseUrl.trim()

    return when {
        // The local URL is checked before the remote one, so a blank local URL hides any remote
        // error.
        trimmedLocalBaseUrl.isBlank() -> ValidationError.LocalUrlRequired
        !isValidBaseUrl(trimmedLocalBaseUrl) -> ValidationError.LocalUrlInvalid
        trimmedRemoteBaseUrl.isNotBlank() && !isValidBaseUrl(trimmedRemoteBaseUrl) ->
            ValidationError.RemoteUrlInvalid
        preferredConnectionMode != ConnectionMode.LOCAL && trimmedRemoteBaseUrl.isBlank() ->
            ValidationError.RemoteUrlRequiredForMode
        else -> null
    }
}

internal fun isValidBaseUrl(value: String): Boolean {
    val trimmed = value.trim()
    val hasValidScheme = trimmed.startsWith("http://", ignoreCase = true) ||
        trimmed.startsWith("https://", ignoreCase = true)

    if (!hasValidScheme) {
        return false
    }

    val withoutScheme = when {
        trimmed.startsWith("http://", ignoreCase = true) -> trimmed.removePrefix("http://")
        trimmed.startsWith("https://", ignoreCase = true) -> trimmed.removePrefix("https://")
        else -> trimmed
    }

    val authority = withoutScheme.substringBefore('/')
    val host = authority.substringBefore(':')
    return host.isNotBlank()
}

/**
 * Composable because stringResource reads localized strings from the composition. The segment
 * variant below uses the short strings instead.
 */
@Composable
internal fun resolveConnectionModeLabel(mode: ConnectionMode): String {
    return when (mode) {
        ConnectionMode.LOCAL -> stringResource(Res.string.server_connection_local)
        ConnectionMode.REMOTE -> stringResource(Res.string.server_connection_remote)
        ConnectionMode.AUTO -> stringResource(Res.string.server_connection_auto)
    }
}

@Composable
internal fun resolveConnectionModeSegmentLabel(mode: ConnectionMode): String {
    return when (mode) {
        ConnectionMode.LOCAL -> stringResource(Res.string.server_connection_local_short)
        ConnectionMode.REMOTE -> stringResource(Res.string.server_connection_remote_short)
        ConnectionMode.AUTO -> stringResource(Res.string.server_connection_auto_short)
    }
}

/**
 * Strict is always offered, and AllowSelfSigned only when the platform supports it. PinnedCert is
 * never in this list.
 */
internal fun resolveEditableTlsPolicies(): List<TlsPolicy> {
    return if (platformSupportsSelfSignedTls) {
        listOf(TlsPolicy.Strict, TlsPolicy.AllowSelfSigned())
    } else {
        listOf(TlsPolicy.Strict)
    }
}

/**
 * These keys must match the ones parsed by connectionModeFromSaveableKey.
 */
internal fun connectionModeToSaveableKey(mode: ConnectionMode): String = when (mode) {
    ConnectionMode.LOCAL -> "local"
    ConnectionMode.REMOTE -> "remote"
    ConnectionMode.AUTO -> "auto"
}

/**
 * An unknown or empty key falls back to LOCAL.
 */
internal fun connectionModeFromSaveableKey(key: String): ConnectionMode = when (key) {
    "remote" -> ConnectionMode.REMOTE
    "auto" -> ConnectionMode.AUTO
    else -> ConnectionMode.LOCAL
}

/**
 * A pinned policy stores its fingerprint after the "pinned:" prefix, so "pinned:AB12" stands for
 * PinnedCert("AB12").
 */
internal fun tlsPolicyToSaveableKey(policy: TlsPolicy): String = when (policy) {
    TlsPolicy.Strict -> "strict"
    is TlsPolicy.AllowSelfSigned -> "allow_self_signed"
    is TlsPolicy.PinnedCert -> "pinned:${policy.fingerprint}"
}

/**
 * A saved "allow_self_signed" becomes Strict on a platform without self-signed support. Any other
 * unknown key also becomes Strict.
 */
internal fun tlsPolicyFromSaveableKey(key: String): TlsPolicy = when {
    key == "allow_self_signed" && platformSupportsSelfSignedTls -> TlsPolicy.AllowSelfSigned()
    key.startsWith("pinned:") -> {
        val fingerprint = key.removePrefix("pinned:")
        // "pinned:" with nothing after it restores Strict, not a pinned policy with an empty
        // fingerprint.
        if (fingerprint.isBlank()) TlsPolicy.Strict else TlsPolicy.PinnedCert(fingerprint)
    }
    else -> TlsPolicy.Strict
}

@Composable
internal fun resolveTlsPolicyLabel(policy: TlsPolicy): String {
    return when (policy) {
        TlsPolicy.Strict -> stringResource(Res.string.server_tls_policy_strict)
        is TlsPolicy.AllowSelfSigned -> stringResource(Res.string.server_tls_policy_allow_self_signed)
        is TlsPolicy.PinnedCert -> stringResource(Res.string.server_tls_policy_pinned)
    }
}

/**
 * Only AllowSelfSigned has a short string. Strict and PinnedCert reuse their full labels.
 */
@Composable
internal fun resolveTlsPolicySegmentLabel(policy: TlsPolicy): String {
    return when (policy) {
        TlsPolicy.Strict -> stringResource(Res.string.server_tls_policy_strict)
        is TlsPolicy.AllowSelfSigned -> stringResource(Res.string.server_tls_policy_allow_self_signed_short)
        is TlsPolicy.PinnedCert -> stringResource(Res.string.server_tls_policy_pinned)
    }
}

/**
 * Every AuthMode must have a branch here, because the when is exhaustive.
 */
@Composable
internal fun resolveAuthModeLabel(authMode: AuthMode): String {
    return when (authMode) {
        AuthMode.API_KEY -> stringResource(Res.string.server_auth_mode_api_key)
        AuthMode.MANUAL_KEY -> stringResource(Res.string.server_auth_mode_manual_key)
    }
}
