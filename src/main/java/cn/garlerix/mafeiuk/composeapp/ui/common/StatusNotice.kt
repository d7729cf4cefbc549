/*
 * Renders card-style notices for three cases: an authorization failure, a retryable error, and a
 * feature the connected server cannot provide. Helpers classify an AppError as a
 * missing-capability case and turn it into reason text. isServerCapabilityIssue separates those
 * errors from ones suited to ErrorRetryNotice. Each notice places its optional supporting message
 * after the main text. A null retry callback removes the retry button rather than disabling it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.capability_support_body
import melnoto.composeapp.generated.resources.capability_support_hint
import melnoto.composeapp.generated.resources.capability_support_reason
import melnoto.composeapp.generated.resources.capability_support_title

/**
 * Opened by the guide button in ServerCapabilitySupportNotice whether or not a server is active.
 */
private const val UNRAID_CONNECT_GUIDE_URL = "https://docs.unraid.net/unraid-connect/overview-and-setup/"

/**
 * Shared by both card notices so their padding and gaps stay identical.
 */
private val SecondaryCardPadding = 14.dp
private val SecondaryCardSpacing = 8.dp

/**
 * Shows the message in the primary color above a button that hands the active server to
 * onAuthorize. The button is disabled while no server is active or authorization is busy.
 */
@Composable
internal fun AuthorizationRequiredNotice(
    message: String,
    activeServer: ServerProfile?,
    authorizationBusy: Boolean,
    onAuthorize: (ServerProfile) -> Unit,
    supportingMessage: String? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.primary,
        )
        if (supportingMessage != null) {
            Text(
                text = supportingMessage,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The let guard repeats the null check from enabled, so onAuthorize is never called with a
        // null profile from here.
        AppSoftButton(
            onClick = {
                activeServer?.let(onAuthorize)
            },
            enabled = activeServer != null && !authorizationBusy,
        ) {
            Text("重新授权")
        }
    }
}

/**
 * Critical-colored error card. The retry button appears only when onRetry is non-null, and
 * retryEnabled only greys it out.
 */
@Composable
internal fun ErrorRetryNotice(
    message: String,
    onRetry: (() -> Unit)?,
    retryEnabled: Boolean = true,
    supportingMessage: String? = null,
) {
    val colors = UnraidTheme.colors

    AppCard(
        contentPadding = PaddingValues(SecondaryCardPadding),
        verticalSpacing = SecondaryCardSpacing,
    ) {
        Text(
            text = message,
            color = colors.statusCritical,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (supportingMessage != null) {
            Text(
                text = supportingMessage,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        onRetry?.let {
            AppSoftButton(
                onClick = it,
                enabled = retryEnabled,
            ) {
                Text("重试")
            }
        }
    }
}

/**
 * Shows, in order, a warning title, a body naming featureName, a reason derived from error, and a
 * hint. Then come buttons for the setup guide, for the server web page when an address is known,
 * and for retry when onRetry is given.
 */
@Composable
internal fun ServerCapabilitySupportNotice(
    featureName: String,
    activeServer: ServerProfile?,
    error: AppError,
    onRetry: (() -> Unit)?,
    retryEnabled: Boolean = true,
    supportingMessage: String? = null,
) {
    val uriHandler = LocalUriHandler.current
    val colors = UnraidTheme.colors
    // A null result hides the web page button further down.
    val webGuiUrl = currentConnectionAddress(activeServer)

    AppCard(
        contentPadding = PaddingValues(SecondaryCardPadding),
        verticalSpacing = SecondaryCardSpacing,
    ) {
        Text(
            text = stringResource(Res.string.capability_support_title),
            color = colors.statusWarning,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = stringResource(Res.string.capability_support_body, featureName),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(Res.string.capability_support_reason, error.asCapabilitySupportReason()),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            text = stringResource(Res.string.capability_support_hint),
            color = MaterialTheme.colorScheme.secondary,
            style = MaterialTheme.typography.bodySmall,
        )
        if (supportingMessage != null) {
            Text(
                text = supportingMessage,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        AppSoftButton(
            onClick = { uriHandler.openUri(UNRAID_CONNECT_GUIDE_URL) },
        ) {
            Text("查看 Unraid Connect")
        }
        if (webGuiUrl != null) {
            AppSecondaryButton(
                onClick = { uriHandler.openUri(webGuiUrl) },
            ) {
                Text("打开 WebGUI 更新")
            }
        }
        onRetry?.let {
            AppSoftButton(
                onClick = it,
                enabled = retryEnabled,
            ) {
                Text("重试")
            }
        }
    }
}

/**
 * True for UnsupportedServerVersion, or for an ApiError whose message matches a missing-capability
 * pattern. Any other error, including an ApiError with unrelated text, gives false.
 */
internal fun AppError.isServerCapabilityIssue(): Boolean {
    return this == AppError.UnsupportedServerVersion ||
        (this is AppError.ApiError && isLikelyMissingServerCapability(message))
}

private fun isLikelyMissingServerCapability(message: String): Boolean {
    val text = message.trim()
    // Each test is a case-insensitive substring search, so "cannot query field x on type Query"
    // passes the first test. Because && binds tighter than ||, the fourth test needs both "Cannot
    // query" and "on type".
    return text.contains("Cannot query field", ignoreCase = true) ||
        text.contains("Unknown type", ignoreCase = true) ||
        text.contains("unsupported server fields", ignoreCase = true) ||
        text.contains("Cannot query", ignoreCase = true) && text.contains("on type", ignoreCase = true) ||
        text.contains("not supported", ignoreCase = true)
}

/**
 * Gives a fixed phrase for version errors and the API message itself for ApiError. It falls back
 * to a generic phrase when that message is blank, for example "  ", or when the error is any other
 * kind.
 */
private fun AppError.asCapabilitySupportReason(): String {
    return when {
        this == AppError.UnsupportedServerVersion -> "Unsupported server version"
        this is AppError.ApiError -> message.ifBlank { "API capability missing" }
        else -> "API capability missing"
    }
}
