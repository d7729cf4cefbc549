package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

private val TerminalBackground = Color(0xFF0C1016)
private val TerminalBorder = Color(0xFF303A48)

@Composable
private fun TerminalWindow(
    state: TerminalWorkspaceState,
    fullscreen: Boolean,
    fillPage: Boolean,
    ctrlArmed: Boolean,
    showSoftKeyboard: Boolean,
    onOpenManager: () -> Unit,
    onCreateSession: () -> Unit,
    onSelectSession: (String) -> Unit,
    onMinimize: () -> Unit,
    onSetFullscreen: (Boolean) -> Unit,
    onRequestCloseAll: () -> Unit,
    onReconnect: (String) -> Unit,
    onSendInput: (String, ByteArray) -> Unit,
    onToggleCtrl: () -> Unit,
    onToggleKeyboard: () -> Unit,
    terminalSurface: @Composable (TerminalSessionState, Boolean) -> Unit,
) {
    // In fill-page mode the window covers the whole page, so corners are square and the shadow
    // below is left out.
    val shape = RoundedCornerShape(if (fillPage) 0.dp else 14.dp)
    val density = LocalDensity.current
    // The keyboard counts as open whenever its bottom inset is above zero.
    val imeVisible = WindowInsets.ime.getBottom(density) > 0
    val imeAwareFrameModifier =
        (
            if (fillPage) {
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing)
            } else {
                // The 104dp bottom gap drops to 8dp while the keyboard is open, because the
                // keyboard inset padding added below then supplies the clearance.
                Modifier
                    .fillMaxSize()
                    .padding(
                        start = 14.dp,
                        top = 82.dp,
                        end = 14.dp,
                        bottom = if (imeVisible) 8.dp else 104.dp,
                    )
            }
        ).let { modifier ->
            if (imeVisible) {
                // Inset padding is applied after the frame padding, so it adds to it. Any part of
                // the keyboard inset that the fill-page safeDrawing padding already consumed is
                // not padded twice.
                modifier.windowInsetsPadding(WindowInsets.ime)
            } else {
                modifier
            }
        }
    Column(
        modifier =
            imeAwareFrameModifier
                .then(if (fillPage) Modifier else Modifier.shadow(22.dp, shape))
                .clip(shape)
                .background(TerminalBackground)
                .border(0.5.dp, TerminalBorder, shape),
    ) {
        TerminalHeader(
            state = state,
            fullscreen = fullscreen,
            onOpenManager = onOpenManager,
            onCreateSession = onCreateSession,
            onMinimize = onMinimize,
            onSetFullscreen = onSetFullscreen,
            onRequestCloseAll = onRequestCloseAll,
        )
        TerminalSessionTabs(state = state, onSelectSession = onSelectSession)
        val active = state.activeSession
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(TerminalBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            if (active != null) {
                // The soft keyboard is only offered for writable sessions, even when it is toggled
                // on.
                terminalSurface(active, showSoftKeyboard && !active.readOnly)
                TerminalConnectionOverlay(state = active, onReconnect = { onReconnect(active.id) })
            }
        }
        // Read-only sessions get no accessory row, so no input can be sent from it.
        if (active != null && !active.readOnly) {
            TerminalAccessoryRow(
                sessionId = active.id,
                ctrlArmed = ctrlArmed,
                showKeyboard = showSoftKeyboard,
                onSendInput = onSendInput,
                onToggleCtrl = onToggleCtrl,
                onToggleKeyboard = onToggleKeyboard,
            )
        }
    }
}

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
    val active = state.activeSession
    val title =
        when (state.sessions.size) {
            // The count covers every session, not only the active one.
            0 -> "终端"
            1 -> "终端 (1 个会话)"
            else -> "终端 (${state.sessions.size} 个会话)"
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color(0xFF171E2A))
                .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("⌨", color = Color(0xFFFAD7A0), style = MaterialTheme.typography.labelLarge)
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = Color(0xFFEAF0F8),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Without an active session the header shows only the icon and title.
        if (active != null) {
            TerminalChromeButton(label = "详", onClick = onOpenManager)
            TerminalChromeButton(
                label = if (fullscreen) "小" else "大",
                onClick = { onSetFullscreen(!fullscreen) },
            )
            if (!active.readOnly) {
                TerminalChromeButton(label = "发", onClick = onCreateSession)
            }
            // Close-all stays disabled until the active session has exited.
            TerminalChromeButton(label = "消", enabled = active.exited, onClick = onRequestCloseAll)
        }
    }
}

@Composable
private fun TerminalChromeButton(
    label: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .width(24.dp)
                .height(24.dp)
                .clip(RoundedCornerShape(7.dp))
                .background(
                    if (enabled) {
                        Color(0xFF1D2938)
                    } else {
                        // A disabled button dims its background to 0.45 and its label to 0.35
                        // alpha, and clicks are ignored.
                        Color(
                            0xFF1D2938,
                        ).copy(alpha = 0.45f)
                    },
                ).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (enabled) Color(0xFFD0DAEA) else Color(0xFFD0DAEA).copy(alpha = 0.35f),
            style = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Black,
        )
    }
}
