package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_authweb_close
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_minus
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.ic_terminal_fullscreen_enter
import melnoto.composeapp.generated.resources.ic_terminal_fullscreen_exit
import melnoto.composeapp.generated.resources.terminal_close_all
import melnoto.composeapp.generated.resources.terminal_enter_fullscreen
import melnoto.composeapp.generated.resources.terminal_exit_fullscreen
import melnoto.composeapp.generated.resources.terminal_minimize
import melnoto.composeapp.generated.resources.terminal_new_session
import melnoto.composeapp.generated.resources.terminal_session_count
import melnoto.composeapp.generated.resources.terminal_title

private val TerminalChrome = Color(0xFF151B24)
private val TerminalControl = Color(0xFF202833)
private val TerminalText = Color(0xFFF4F7FA)
private val TerminalMuted = Color(0xFF96A0AE)

@Composable
private fun TerminalHeader(
    state: TerminalWorkspaceState,
    fullscreen: Boolean,
    onOpenManager: () -> Unit,
    onCreateSession: () -> Unit,
    onMinimize: () -> Unit,
    onSetFullscreen: (Boolean) -> Unit,
    onRequestCloseAll: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(TerminalChrome)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(Res.string.terminal_title),
            color = TerminalText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        Spacer(Modifier.width(8.dp))
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(TerminalControl)
                .clickable(onClick = onOpenManager)
                .padding(horizontal = 10.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot follows only the active session; the status is null when there is none, and
            // terminalStatusColor must accept that.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(terminalStatusColor(state.activeSession?.status)),
            )
            Spacer(Modifier.width(6.dp))
            // Counts every session, not just the active one, so the number stays nonzero while any
            // session exists.
            Text(
                text = stringResource(Res.string.terminal_session_count, state.sessions.size),
                color = TerminalText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            // The right chevron is rotated 90 degrees so it points down, using the same drawable
            // as a dropdown hint.
            Icon(
                painter = painterResource(Res.drawable.ic_home_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 3.dp)
                    .size(12.dp)
                    .graphicsLayer { rotationZ = 90f },
                tint = TerminalMuted,
            )
        }
        // Weighted spacer takes the leftover width, pushing the action icons to the end of the
        // bar.
        Spacer(Modifier.weight(1f))
        // New sessions are offered only below capacity, so onCreateSession is never reachable from
        // here at the limit.
        if (!state.isAtCapacity) {
            TerminalHeaderIcon(
                icon = Res.drawable.ic_home_plus,
                description = stringResource(Res.string.terminal_new_session),
                onClick = onCreateSession,
            )
        }
        // Minimize is hidden in fullscreen, leaving exit-fullscreen as the way back.
        if (!fullscreen) {
            TerminalHeaderIcon(
                icon = Res.drawable.ic_home_minus,
                description = stringResource(Res.string.terminal_minimize),
                onClick = onMinimize,
            )
        }
        TerminalHeaderIcon(
            icon = if (fullscreen) {
                Res.drawable.ic_terminal_fullscreen_exit
            } else {
                Res.drawable.ic_terminal_fullscreen_enter
            },
            description = stringResource(
                if (fullscreen) {
                    Res.string.terminal_exit_fullscreen
                } else {
                    Res.string.terminal_enter_fullscreen
                },
            ),
            onClick = remember(onSetFullscreen, fullscreen) {
                { onSetFullscreen(!fullscreen) }
            },
        )
        // Close-all is always shown and only requests the action; the caller decides what follows.
        TerminalHeaderIcon(
            icon = Res.drawable.ic_authweb_close,
            description = stringResource(Res.string.terminal_close_all),
            onClick = onRequestCloseAll,
        )
    }
}
