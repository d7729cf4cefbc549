package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.terminal_cancel
import melnoto.composeapp.generated.resources.terminal_session_name

@Composable
private fun TerminalConfirmationDialog(
    title: String,
    body: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Confirm is always enabled and always drawn in the critical colour, whatever the action.
    AppConfirmationDialog(
        title = title,
        body = body,
        confirmLabel = confirmLabel,
        dismissLabel = stringResource(Res.string.terminal_cancel),
        enabled = true,
        confirmColor = UnraidTheme.colors.statusCritical,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

@Composable
private fun terminalSessionLabel(
    session: TerminalSessionState,
): String {
    return stringResource(Res.string.terminal_session_name, session.ordinal)
}

@Composable
private fun terminalStatusColor(
    status: TerminalSessionStatus?,
): Color {
    // The when lists every status plus null with no else branch, so adding a TerminalSessionStatus
    // value will not compile until it gets a colour here.
    return when (status) {
        // A null status gets the same critical colour as Failed and Disconnected.
        TerminalSessionStatus.Failed,
        TerminalSessionStatus.Disconnected,
        null,
        -> UnraidTheme.colors.statusCritical
        TerminalSessionStatus.Preparing,
        TerminalSessionStatus.Connecting,
        -> UnraidTheme.colors.statusWarning
        TerminalSessionStatus.Connected -> UnraidTheme.colors.statusNormal
    }
}
