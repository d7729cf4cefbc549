package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.terminal_connecting
import melnoto.composeapp.generated.resources.terminal_connection_failed
import melnoto.composeapp.generated.resources.terminal_disconnected
import melnoto.composeapp.generated.resources.terminal_reconnect

private val TerminalMuted = Color(0xFF96A0AE)

private fun selectSession(onSelectSession: (String) -> Unit, session: TerminalSessionState) {
    onSelectSession(session.id)
}

@Composable
private fun BoxScope.TerminalConnectionOverlay(
    session: TerminalSessionState,
    onReconnect: () -> Unit,
) {
    // Nothing is drawn while the session is connected.
    val message = when (session.status) {
        // Preparing and Connecting share one message. The when is used as a value, so it must
        // cover every status, and a new status will not compile until it is mapped here.
        TerminalSessionStatus.Preparing,
        TerminalSessionStatus.Connecting,
        -> stringResource(Res.string.terminal_connecting)

        TerminalSessionStatus.Disconnected -> stringResource(Res.string.terminal_disconnected)
        TerminalSessionStatus.Failed -> stringResource(Res.string.terminal_connection_failed)
        TerminalSessionStatus.Connected -> null
    } ?: return
    // Aligned within the enclosing Box, so the overlay sits centred over the terminal instead of
    // taking layout space.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            color = TerminalMuted,
            fontSize = 13.sp,
        )
        // Reconnect is offered only once an attempt has ended; during Preparing or Connecting only
        // the message shows.
        if (session.status == TerminalSessionStatus.Disconnected || session.status == TerminalSessionStatus.Failed) {
            AppTextButton(
                onClick = onReconnect,
            ) {
                Text(stringResource(Res.string.terminal_reconnect))
            }
        }
    }
}
