package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.terminal_close_all_body
import melnoto.composeapp.generated.resources.terminal_close_all_title
import melnoto.composeapp.generated.resources.terminal_close_session_body
import melnoto.composeapp.generated.resources.terminal_close_session_title
import melnoto.composeapp.generated.resources.terminal_confirm_close
import melnoto.composeapp.generated.resources.terminal_confirm_close_all

private val TerminalBackground = Color(0xFF0C1016)
private val TerminalChrome = Color(0xFF151B24)
private val TerminalControl = Color(0xFF202833)
private val TerminalBorder = Color(0xFF303A48)
private val TerminalText = Color(0xFFF4F7FA)
private val TerminalMuted = Color(0xFF96A0AE)

/**
 * Maps each accessory key to the bytes a terminal expects. Control keys use ASCII codes, and
 * navigation keys use ANSI/VT escape sequences starting with ESC (27).
 */
fun terminalAccessoryPayload(command: TerminalAccessoryCommand): ByteArray = when (command) {
    TerminalAccessoryCommand.Escape -> byteArrayOf(27)
    TerminalAccessoryCommand.Tab -> byteArrayOf(9)
    TerminalAccessoryCommand.Slash -> "/".encodeToByteArray()
    TerminalAccessoryCommand.Minus -> "-".encodeToByteArray()
    TerminalAccessoryCommand.PageUp -> "\u001B[5~".encodeToByteArray()
    TerminalAccessoryCommand.PageDown -> "\u001B[6~".encodeToByteArray()
    // Home and End use the short CSI H / CSI F form, not the tilde form used by PageUp, PageDown
    // and Delete.
    TerminalAccessoryCommand.Home -> "\u001B[H".encodeToByteArray()
    TerminalAccessoryCommand.End -> "\u001B[F".encodeToByteArray()
    TerminalAccessoryCommand.Delete -> "\u001B[3~".encodeToByteArray()
    // Enter sends a carriage return (13), not a line feed, as a terminal keyboard does.
    TerminalAccessoryCommand.Enter -> byteArrayOf(13)
    TerminalAccessoryCommand.Left -> "\u001B[D".encodeToByteArray()
    TerminalAccessoryCommand.Up -> "\u001B[A".encodeToByteArray()
    TerminalAccessoryCommand.Down -> "\u001B[B".encodeToByteArray()
    TerminalAccessoryCommand.Right -> "\u001B[C".encodeToByteArray()
}

@Composable
fun TerminalWorkspace(
    state: TerminalWorkspaceState,
    ctrlArmed: Boolean,
    showSoftKeyboard: Boolean,
    onCreateSession: () -> Unit,
    onSelectSession: (String) -> Unit,
    onMinimize: () -> Unit,
    onRestore: () -> Unit,
    onSetFullscreen: (Boolean) -> Unit,
    onCloseSession: (String) -> Unit,
    onCloseAll: () -> Unit,
    onReconnect: (String) -> Unit,
    onSendInput: (String, ByteArray) -> Unit,
    onToggleCtrl: () -> Unit,
    onToggleKeyboard: () -> Unit,
    minimizedLauncherPosition: Offset,
    onMinimizedLauncherPositionChanged: (Offset) -> Unit,
    terminalSurface: @Composable (TerminalSessionState, Boolean) -> Unit,
    pageLayout: Boolean = false,
    modifier: Modifier = Modifier,
) {
    var managerVisible by remember { mutableStateOf(false) }
    var pendingCloseSessionId by remember { mutableStateOf<String?>(null) }
    var closeAllConfirmationVisible by remember { mutableStateOf(false) }
    val sessionIds = state.sessions.map { it.id }
    // Drop overlays that no longer apply once the workspace hides or its sessions change.
    LaunchedEffect(state.presentation, sessionIds) {
        if (state.presentation == TerminalWorkspacePresentation.Hidden || sessionIds.isEmpty()) {
            managerVisible = false
            pendingCloseSessionId = null
            closeAllConfirmationVisible = false
        } else if (pendingCloseSessionId !in sessionIds) {
            pendingCloseSessionId = null
        }
    }
    // The return comes after the LaunchedEffect so the effect keeps running while hidden or empty.
    // Overlay flags are then already cleared when sessions reappear.
    if (state.sessions.isEmpty() || state.presentation == TerminalWorkspacePresentation.Hidden) return

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (state.presentation) {
            TerminalWorkspacePresentation.Minimized -> TerminalMinimizedLauncher(
                state = state,
                onRestore = onRestore,
                position = minimizedLauncherPosition,
                onPositionChanged = onMinimizedLauncherPositionChanged,
                modifier = Modifier.fillMaxSize(),
            )

            TerminalWorkspacePresentation.Window, TerminalWorkspacePresentation.Fullscreen -> {
                val fullscreen = state.presentation == TerminalWorkspacePresentation.Fullscreen
                TerminalWindow(
                    state = state,
                    fullscreen = fullscreen,
                    occupyAvailableSpace = pageLayout || fullscreen,
                    ctrlArmed = ctrlArmed,
                    showSoftKeyboard = showSoftKeyboard,
                    onShowSessions = { managerVisible = true },
                    onCreateSession = onCreateSession,
                    onSelectSession = onSelectSession,
                    onMinimize = onMinimize,
                    onSetFullscreen = onSetFullscreen,
                    onCloseAll = { closeAllConfirmationVisible = true },
                    onReconnect = onReconnect,
                    onSendInput = onSendInput,
                    onToggleCtrl = onToggleCtrl,
                    onToggleKeyboard = onToggleKeyboard,
                    terminalSurface = terminalSurface,
                )
            }

            // The early return already excludes Hidden. This branch only keeps the when
            // exhaustive.
            TerminalWorkspacePresentation.Hidden -> Unit
        }

        if (managerVisible) {
            TerminalSessionManager(
                state = state,
                onDismiss = { managerVisible = false },
                onSelectSession = {
                    onSelectSession(it)
                    managerVisible = false
                },
                onCloseSession = {
                    managerVisible = false
                    pendingCloseSessionId = it
                },
                onCreateSession = onCreateSession,
            )
        }

        // The dialog shows only while the pending id matches a live session. This covers the
        // frames between a session disappearing and the effect clearing the id.
        state.sessions.firstOrNull { it.id == pendingCloseSessionId }?.let { session ->
            TerminalConfirmationDialog(
                title = stringResource(Res.string.terminal_close_session_title, terminalSessionLabel(session)),
                body = stringResource(Res.string.terminal_close_session_body),
                confirmLabel = stringResource(Res.string.terminal_confirm_close),
                onDismiss = { pendingCloseSessionId = null },
                onConfirm = {
                    pendingCloseSessionId = null
                    managerVisible = false
                    onCloseSession(session.id)
                },
            )
        }

        if (closeAllConfirmationVisible) {
            TerminalConfirmationDialog(
                title = stringResource(Res.string.terminal_close_all_title),
                body = stringResource(Res.string.terminal_close_all_body, state.sessions.size),
                confirmLabel = stringResource(Res.string.terminal_confirm_close_all),
                onDismiss = { closeAllConfirmationVisible = false },
                onConfirm = {
                    closeAllConfirmationVisible = false
                    onCloseAll()
                },
            )
        }
    }
}
