/*
 * Draws the full-page screen shown while WebGUI credentials are obtained for a server. The public
 * composable turns the acquisition state into a presentation object. It then either passes the
 * current request to a web login slot supplied by the caller, or draws a native status panel with
 * a spinner, title, server name, message and retry or return buttons. A private extension maps
 * each message value to its string resource.
 */
package cn.garlerix.mafeiuk.composeapp.ui.webgui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appPageBackground
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_retry
import melnoto.composeapp.generated.resources.webgui_connection_checking
import melnoto.composeapp.generated.resources.webgui_connection_error
import melnoto.composeapp.generated.resources.webgui_connection_extracting
import melnoto.composeapp.generated.resources.webgui_connection_invalid
import melnoto.composeapp.generated.resources.webgui_connection_return
import melnoto.composeapp.generated.resources.webgui_connection_title
import melnoto.composeapp.generated.resources.webgui_connection_verifying

@Composable
fun WebGuiCredentialConnectionSurface(
    state: WebGuiCredentialAcquisitionState,
    onRetry: () -> Unit,
    onReturn: () -> Unit,
    modifier: Modifier = Modifier,
    webLoginContent: @Composable (WebGuiCredentialAcquisitionRequest) -> Unit,
) {
    // Every flag read below comes from this derived presentation, not from the raw state. So rules
    // about what shows in each phase belong in the presentation object.
    val presentation = WebGuiCredentialConnectionPresentation.from(state)
    // When the presentation is hidden, nothing is emitted at all, not even the page background.
    // The caller's modifier then has no visible effect.
    if (!presentation.visible) return

    Box(
        modifier = modifier
            .fillMaxSize()
            .appPageBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (presentation.showWebLogin) {
            // If showWebLogin is true but the request is null, the let block is skipped. Only the
            // empty background box remains.
            state.request?.let { request -> webLoginContent(request) }
        } else {
            // The native panel gets only the presentation and callbacks, never the request itself.
            // The exception is the server name, which is read here.
            NativeConnectionState(
                presentation = presentation,
                serverName = state.request?.serverName.orEmpty(),
                onRetry = onRetry,
                onReturn = onReturn,
            )
        }
    }
}

@Composable
private fun NativeConnectionState(
    presentation: WebGuiCredentialConnectionPresentation,
    serverName: String,
    onRetry: () -> Unit,
    onReturn: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = UnraidTheme.dimens.pageHorizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The spinner is optional. The 16dp spacedBy gap applies only between children that
            // are actually emitted, so a hidden spinner leaves no empty space.
            if (presentation.showNativeProgress) {
                CircularProgressIndicator(
                    color = UnraidTheme.colors.brandPrimary,
                    strokeWidth = 3.dp,
                )
            }
            Text(
                text = stringResource(Res.string.webgui_connection_title),
                color = UnraidTheme.colors.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
            // Names made only of whitespace count as blank too. They are skipped rather than drawn
            // as an empty line.
            if (serverName.isNotBlank()) {
                Text(
                    text = serverName,
                    color = UnraidTheme.colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The message enum is turned into text through the resource() mapping at the end of
            // the file.
            Text(
                text = stringResource(presentation.message.resource()),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Retry and return are controlled by separate flags. Both, one, or neither button may
            // appear.
            if (presentation.showRetry) {
                AppPrimaryButton(
                    onClick = onRetry,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 14.dp),
                ) {
                    Text(stringResource(Res.string.common_retry))
                }
            }
            if (presentation.showReturn) {
                AppTextButton(onClick = onReturn) {
                    Text(
                        text = stringResource(Res.string.webgui_connection_return),
                        color = UnraidTheme.colors.textSecondary,
                    )
                }
            }
        }
    }
}

/**
 * This when is an expression with no else branch, so Kotlin requires it to cover every case.
 * Adding a message value without adding its resource here stops the build.
 */
private fun WebGuiCredentialConnectionMessage.resource(): StringResource = when (this) {
    WebGuiCredentialConnectionMessage.Checking -> Res.string.webgui_connection_checking
    WebGuiCredentialConnectionMessage.Extracting -> Res.string.webgui_connection_extracting
    WebGuiCredentialConnectionMessage.Verifying -> Res.string.webgui_connection_verifying
    WebGuiCredentialConnectionMessage.InvalidSession -> Res.string.webgui_connection_invalid
    WebGuiCredentialConnectionMessage.Error -> Res.string.webgui_connection_error
}
