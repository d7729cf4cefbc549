/*
 * Renders a terminal workspace overlay that shows one of two things, chosen by the presentation in
 * TerminalWorkspaceState. In minimized mode it is a draggable launcher button. In window or
 * fullscreen mode it is a frame holding a header, session tabs, the caller's terminal surface, a
 * connection overlay and an accessory key row. Session data comes in only through the state
 * object, and every user action goes out through callbacks. The only state held here is which
 * overlay is open (session sheet, single-close confirmation, close-all confirmation) and whether
 * the launcher is being dragged. Accessory keys turn commands into bytes through
 * terminalAccessoryPayload and send them with the active session's id. The caller owns the
 * launcher position: the code here computes bounds, clamps, docks and hides through
 * onPositionChanged, and draws whatever position comes back.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import melnoto.composeapp.generated.resources.ic_nav_terminal
import androidx.compose.runtime.rememberUpdatedState
import kotlin.math.roundToInt
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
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
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.DrawableResource
import androidx.compose.foundation.layout.BoxScope
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import melnoto.composeapp.generated.resources.terminal_connecting
import melnoto.composeapp.generated.resources.terminal_connection_failed
import melnoto.composeapp.generated.resources.terminal_disconnected
import melnoto.composeapp.generated.resources.terminal_reconnect
import melnoto.composeapp.generated.resources.*
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import melnoto.composeapp.generated.resources.ic_terminal_keyboard
import melnoto.composeapp.generated.resources.terminal_restore
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import melnoto.composeapp.generated.resources.action_close_terminal
import melnoto.composeapp.generated.resources.action_new_terminal_session
import melnoto.composeapp.generated.resources.terminal_sessions_limit
import melnoto.composeapp.generated.resources.terminal_sessions_title
import melnoto.composeapp.generated.resources.terminal_status_connecting
import cn.garlerix.mafeiuk.composeapp.ui.common.AppConfirmationDialog
import melnoto.composeapp.generated.resources.terminal_cancel
import melnoto.composeapp.generated.resources.terminal_session_name

/**
 * These colours are constants and are not read from the app theme, so the terminal frame keeps the
 * same dark look whatever theme is active. The brand and status colours used further down do come
 * from the theme.
 */
private val TerminalBackground = Color(0xFF0C1016)
private val TerminalChrome = Color(0xFF151B24)
private val TerminalControl = Color(0xFF202833)
private val TerminalBorder = Color(0xFF303A48)
private val TerminalText = Color(0xFFF4F7FA)
private val TerminalMuted = Color(0xFF96A0AE)

/**
 * Turns one accessory command into the bytes written to a session. Plain characters are encoded as
 * UTF-8 text, and navigation keys use escape sequences that start with ESC. The when has no else,
 * so a new TerminalAccessoryCommand will not compile until it gets a payload here.
 */
internal fun terminalAccessoryPayload(command: TerminalAccessoryCommand): ByteArray = when (command) {
    // Escape and Tab go out as raw control bytes (ASCII 27 and 9), not as text, so they reach the
    // remote program exactly as a hardware key would send them.
    TerminalAccessoryCommand.Escape -> byteArrayOf(27)
    TerminalAccessoryCommand.Tab -> byteArrayOf(9)
    TerminalAccessoryCommand.Slash -> "/".encodeToByteArray()
    TerminalAccessoryCommand.Minus -> "-".encodeToByteArray()
    // PageUp, PageDown and Delete use the CSI number-tilde form (5, 6 and 3). Home and End below
    // use the shorter CSI H and CSI F forms.
    TerminalAccessoryCommand.PageUp -> "\u001B[5~".encodeToByteArray()
    TerminalAccessoryCommand.PageDown -> "\u001B[6~".encodeToByteArray()
    TerminalAccessoryCommand.Home -> "\u001B[H".encodeToByteArray()
    TerminalAccessoryCommand.End -> "\u001B[F".encodeToByteArray()
    TerminalAccessoryCommand.Delete -> "\u001B[3~".encodeToByteArray()
    // Enter sends a single carriage return (13), not a line feed.
    TerminalAccessoryCommand.Enter -> byteArrayOf(13)
    // The four arrows use CSI A to D: Up is A, Down is B, Right is C and Left is D. Each one is
    // three bytes once encoded.
    TerminalAccessoryCommand.Left -> "\u001B[D".encodeToByteArray()
    TerminalAccessoryCommand.Up -> "\u001B[A".encodeToByteArray()
    TerminalAccessoryCommand.Down -> "\u001B[B".encodeToByteArray()
    TerminalAccessoryCommand.Right -> "\u001B[C".encodeToByteArray()
}

/**
 * Top-level workspace. It keeps the three overlay flags, picks the launcher or the window from
 * state.presentation, and routes overlay actions so that at most one step of the close flow is on
 * screen. When there are no sessions or the presentation is Hidden, it draws nothing, but it still
 * runs the reset effect first.
 */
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
    minimizedLauncherPosition: Offset?,
    onMinimizedLauncherPositionChanged: (Offset) -> Unit,
    terminalSurface: @Composable (TerminalSessionState, Boolean) -> Unit,
    pageLayout: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // True while the session-manager bottom sheet is open. It is set only by the header's session
    // pill and cleared by dismiss, select, close request or confirm.
    var managerVisible by remember { mutableStateOf(false) }
    // Id of the session waiting for close confirmation. Null means no dialog. A non-null id that
    // no longer matches a session also shows nothing, because the dialog is found by lookup.
    var pendingCloseSessionId by remember { mutableStateOf<String?>(null) }
    // True while the close-all confirmation is open. It is set only from the header's close icon.
    var closeAllConfirmationVisible by remember { mutableStateOf(false) }
    // This list is rebuilt on every recomposition. LaunchedEffect compares keys with equals, and
    // List equality is structural, so the effect restarts only when the ids or their order
    // actually change.
    val sessionIds = state.sessions.map { it.id }
    // Drop overlays that no longer apply once the workspace hides or its sessions change.
    LaunchedEffect(state.presentation, sessionIds) {
        // Hidden or empty clears every flag. This way, showing the workspace again cannot bring
        // back a sheet or dialog left open from before.
        if (state.presentation == TerminalWorkspacePresentation.Hidden || sessionIds.isEmpty()) {
            managerVisible = false
            pendingCloseSessionId = null
            closeAllConfirmationVisible = false
        } else if (pendingCloseSessionId !in sessionIds) {
            // A pending id whose session was closed by other means is dropped. The manager and
            // close-all flags are kept here, so a session list change alone does not close them.
            pendingCloseSessionId = null
        }
    }
    // This return comes after the LaunchedEffect on purpose. The effect is still composed in the
    // pass where the workspace turns Hidden or loses its last session, so it can reset the flags.
    if (state.sessions.isEmpty() || state.presentation == TerminalWorkspacePresentation.Hidden) return

    // Children are stacked in call order. The launcher or window is drawn first, then the manager
    // sheet, then the single-close dialog, then the close-all dialog, each above the one before.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (state.presentation) {
            // Minimized shows only the floating launcher. Its position is stored by the caller and
            // passed back in, so it survives this composable leaving and re-entering.
            TerminalWorkspacePresentation.Minimized -> TerminalMinimizedLauncher(
                state = state,
                onRestore = onRestore,
                position = minimizedLauncherPosition,
                onPositionChanged = onMinimizedLauncherPositionChanged,
                modifier = Modifier.fillMaxSize(),
            )

            // Window and Fullscreen share one frame. With pageLayout true, a window fills the page
            // like fullscreen but keeps its minimize button and the enter-fullscreen icon, because
            // fullscreen itself stays false.
            TerminalWorkspacePresentation.Window, TerminalWorkspacePresentation.Fullscreen -> {
                val fullscreen = state.presentation == TerminalWorkspacePresentation.Fullscreen
                TerminalWindow(
                    state = state,
                    fullscreen = fullscreen,
                    fillPage = pageLayout || fullscreen,
                    ctrlArmed = ctrlArmed,
                    showSoftKeyboard = showSoftKeyboard,
                    onOpenManager = { managerVisible = true },
                    onCreateSession = onCreateSession,
                    onSelectSession = onSelectSession,
                    onMinimize = onMinimize,
                    onSetFullscreen = onSetFullscreen,
                    onRequestCloseAll = { closeAllConfirmationVisible = true },
                    onReconnect = onReconnect,
                    onSendInput = onSendInput,
                    onToggleCtrl = onToggleCtrl,
                    onToggleKeyboard = onToggleKeyboard,
                    terminalSurface = terminalSurface,
                )
            }

            // This case is already ruled out by the early return above. The branch keeps the when
            // covering every presentation.
            TerminalWorkspacePresentation.Hidden -> Unit
        }

        // The manager's callbacks wrap the caller's. Selecting a session forwards the id and then
        // closes the sheet. Requesting a close hides the sheet and stores the id, which opens the
        // confirmation below, so the sheet and that dialog never show together.
        if (managerVisible) {
            TerminalSessionManager(
                state = state,
                onDismiss = { managerVisible = false },
                onSelectSession = {
                    onSelectSession(it)
                    managerVisible = false
                },
                onRequestCloseSession = {
                    managerVisible = false
                    pendingCloseSessionId = it
                },
                onCreateSession = onCreateSession,
            )
        }

        // The dialog is found by looking the id up in the current sessions. If the session
        // disappears before the reset effect runs, nothing is drawn in between. On confirm, local
        // state is cleared before onCloseSession runs, so the caller changes the session list with
        // the dialog already gone.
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

        // The session count is passed as a format argument to the body text. With three open
        // sessions, for example, the string gets 3. The dialog is hidden before onCloseAll runs.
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

// Small state accessors for the manager, pending-close and close-all dialog
// flags, and the confirm handlers that close a session or all sessions.
private fun isManagerVisible(managerVisible: MutableState<Boolean>): Boolean = managerVisible.value

/**
 * Writes the shared MutableState directly, so any composable reading the same state object
 * recomposes.
 */
private fun setManagerVisible(managerVisible: MutableState<Boolean>, visible: Boolean) {
    managerVisible.value = visible
}

/**
 * Returns null when no close is pending. This mirrors how the inline lookup treats the flag.
 */
private fun getPendingCloseSessionId(pendingCloseSessionId: MutableState<String?>): String? = pendingCloseSessionId.value

private fun setPendingCloseSessionId(
    pendingCloseSessionId: MutableState<String?>,
    sessionId: String?,
) {
    pendingCloseSessionId.value = sessionId
}

private fun isCloseAllConfirmationVisible(closeAllConfirmationVisible: MutableState<Boolean>): Boolean = closeAllConfirmationVisible.value

private fun setCloseAllConfirmationVisible(
    closeAllConfirmationVisible: MutableState<Boolean>,
    visible: Boolean,
) {
    closeAllConfirmationVisible.value = visible
}

/**
 * Hides the manager, then clears the pending id, then calls onCloseSession. Both overlays are gone
 * before the caller acts on the session list. The inline confirm in TerminalWorkspace clears the
 * same two values, in the other order.
 */
private fun onCloseSessionConfirmed(
    onCloseSession: (String) -> Unit,
    session: TerminalSessionState,
    managerVisible: MutableState<Boolean>,
    pendingCloseSessionId: MutableState<String?>,
) {
    setManagerVisible(managerVisible, false)
    setPendingCloseSessionId(pendingCloseSessionId, null)
    onCloseSession(session.id)
}

/**
 * Hides the close-all dialog before calling onCloseAll. The caller therefore never sees the dialog
 * still up while it tears the sessions down.
 */
private fun onCloseAllConfirmed(
    onCloseAll: () -> Unit,
    closeAllConfirmationVisible: MutableState<Boolean>,
) {
    setCloseAllConfirmationVisible(closeAllConfirmationVisible, false)
    onCloseAll()
}

/**
 * Stacks, top to bottom, the header, the tab strip, a body that takes all remaining height through
 * weight(1f), and the accessory row. The outer frame is either a floating card or a full-page
 * panel, and both variants move their bottom edge above the on-screen keyboard.
 */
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
    // The corner radius drops to 0 when the frame fills the page, so its edges meet the screen
    // edges. The same shape is used for the shadow, the clip and the border.
    val shape = RoundedCornerShape(if (fillPage) 0.dp else 14.dp)
    val density = LocalDensity.current
    // The keyboard counts as visible when its bottom inset is above 0 px. This is measured in
    // pixels through the current density.
    val imeVisible = WindowInsets.ime.getBottom(density) > 0
    // A floating window keeps fixed margins: 14dp on the sides, 82dp on top and 104dp at the
    // bottom. When the keyboard shows, the bottom margin shrinks to 8dp and the keyboard inset is
    // added on top of it. In the fillPage branch, safeDrawing already includes the keyboard inset
    // and windowInsetsPadding consumes it, so the extra ime padding adds nothing there.
    val imeAwareFrameModifier =
        (
            if (fillPage) {
                Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing)
            } else {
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
                modifier.windowInsetsPadding(WindowInsets.ime)
            } else {
                modifier
            }
        }
    // Modifier order matters here. The shadow comes before the clip so it is drawn outside the
    // rounded outline, and the border comes after the background so it is painted over it. A
    // page-filling frame gets no shadow.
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
        // Tabs only select a session. Closing one goes through the manager sheet.
        TerminalSessionTabs(state = state, onSelectSession = onSelectSession)
        // activeSession can be null even when sessions exist. In that case the body stays empty
        // and no accessory row is shown.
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
                // The Boolean tells the surface whether to use the soft keyboard. It is forced to
                // false for read-only sessions, whatever the global toggle says.
                terminalSurface(active, showSoftKeyboard && !active.readOnly)
                // The overlay is drawn after the surface inside the same Box, so status text and
                // the reconnect button sit on top of the terminal output.
                TerminalConnectionOverlay(session = active, onReconnect = { onReconnect(active.id) })
            }
        }
        // Read-only sessions get no accessory row, so none of its keys can send input to them.
        if (active != null && !active.readOnly) {
            TerminalAccessoryRow(
                sessionId = active.id,
                ctrlArmed = ctrlArmed,
                showSoftKeyboard = showSoftKeyboard,
                onSendInput = onSendInput,
                onToggleCtrl = onToggleCtrl,
                onToggleKeyboard = onToggleKeyboard,
            )
        }
    }
}

/**
 * A small 24dp square text button. When disabled, its background drops to 45% alpha, its label to
 * 35% alpha, and the click is turned off through clickable(enabled), not by ignoring it.
 */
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

// Forwards the active session's id to the reconnect callback.
private fun terminalWindowReconnect(onReconnect: (String) -> Unit, activeSession: TerminalSessionState) {
    // Only the id is passed on. Which session is retried is decided entirely by the caller.
    onReconnect(activeSession.id)
}

/**
 * A 48dp bar. On the left are the title and a capsule showing the active session's status dot and
 * the session count; tapping the capsule opens the manager. A weighted spacer pushes the action
 * icons to the right edge.
 */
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
        // A 999dp corner radius is far more than the capsule's height, so the ends stay fully
        // round however tall the content makes it.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(TerminalControl)
                .clickable(onClick = onOpenManager)
                .padding(horizontal = 10.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dot follows the active session only. With no active session, terminalStatusColor
            // gets null and shows the critical colour.
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(terminalStatusColor(state.activeSession?.status)),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(Res.string.terminal_session_count, state.sessions.size),
                color = TerminalText,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            // The chevron icon is turned a quarter-turn clockwise by a graphics layer. This
            // changes how it is drawn, not how it is laid out.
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
        // The spacer takes all free width, so the icons stay right-aligned whether the capsule
        // text is long or short.
        Spacer(Modifier.weight(1f))
        // The new-session icon disappears entirely at capacity, rather than being shown disabled.
        if (!state.isAtCapacity) {
            TerminalHeaderIcon(
                icon = Res.drawable.ic_home_plus,
                contentDescription = stringResource(Res.string.terminal_new_session),
                onClick = onCreateSession,
            )
        }
        // Minimize is hidden in fullscreen. In that mode the only way out is the fullscreen
        // toggle.
        if (!fullscreen) {
            TerminalHeaderIcon(
                icon = Res.drawable.ic_home_minus,
                contentDescription = stringResource(Res.string.terminal_minimize),
                onClick = onMinimize,
            )
        }
        // The icon and its description both swap with the mode. The click lambda is remembered per
        // callback and per fullscreen value, so it keeps the same identity across recompositions
        // and always asks for the opposite of the mode it was built for.
        TerminalHeaderIcon(
            icon = if (fullscreen) {
                Res.drawable.ic_terminal_fullscreen_exit
            } else {
                Res.drawable.ic_terminal_fullscreen_enter
            },
            contentDescription = stringResource(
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
        // This icon only opens the close-all confirmation. Nothing is closed until that dialog is
        // confirmed.
        TerminalHeaderIcon(
            icon = Res.drawable.ic_authweb_close,
            contentDescription = stringResource(Res.string.terminal_close_all),
            onClick = onRequestCloseAll,
        )
    }
}

/**
 * A 36dp touch target around a 17dp icon. Its background matches the chrome colour, so the button
 * blends into the bar until pressed.
 */
@Composable
private fun TerminalHeaderIcon(
    icon: DrawableResource,
    contentDescription: String,
    onClick: () -> Unit,
) {
    AppIconButton(
        onClick = onClick,
        modifier = Modifier.size(36.dp),
        backgroundColor = TerminalChrome,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            tint = TerminalText,
            modifier = Modifier.size(17.dp),
        )
    }
}

/**
 * A 42dp horizontally scrolling strip with one tab per session, in list order. Background and
 * padding come after the scroll modifier, so they belong to the scrolled content and move with the
 * tabs.
 */
@Composable
private fun TerminalSessionTabs(
    state: TerminalWorkspaceState,
    onSelectSession: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .horizontalScroll(rememberScrollState())
            .background(TerminalChrome)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The selected tab is found by comparing against activeSessionId. If that id matches no
        // session, no tab is highlighted.
        state.sessions.forEach { session ->
            val selected = session.id == state.activeSessionId
            // Each tab fills the strip's height, so the whole column is tappable, not just the
            // label.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onSelectSession(session.id) }
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = terminalSessionLabel(session),
                    color = if (selected) TerminalText else TerminalMuted,
                    fontSize = 11.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(5.dp))
                // Underline indicator, only coloured for the active session
                Box(
                    modifier = Modifier
                        .width(28.dp)
                        .height(2.dp)
                        .clip(CircleShape)
                        .background(if (selected) UnraidTheme.colors.brandPrimary else Color.Transparent)
                )
            }
        }
    }
}

/**
 * Passes the session's id on and nothing else. The selection logic lives with the caller.
 */
private fun selectSession(onSelectSession: (String) -> Unit, session: TerminalSessionState) {
    onSelectSession(session.id)
}

/**
 * This is a BoxScope extension so it can centre itself inside the body Box that holds the terminal
 * surface. Preparing and Connecting share one message. Disconnected and Failed each have their own
 * message and also get a reconnect button.
 */
@Composable
private fun BoxScope.TerminalConnectionOverlay(
    session: TerminalSessionState,
    onReconnect: () -> Unit,
) {
    // Nothing is drawn while the session is connected.
    val message = when (session.status) {
        TerminalSessionStatus.Preparing,
        TerminalSessionStatus.Connecting,
        -> stringResource(Res.string.terminal_connecting)

        TerminalSessionStatus.Disconnected -> stringResource(Res.string.terminal_disconnected)
        TerminalSessionStatus.Failed -> stringResource(Res.string.terminal_connection_failed)
        TerminalSessionStatus.Connected -> null
    } ?: return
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
        // Reconnect appears only in the two stopped states, so none is offered while a connection
        // is still being prepared or made.
        if (session.status == TerminalSessionStatus.Disconnected || session.status == TerminalSessionStatus.Failed) {
            AppTextButton(
                onClick = onReconnect,
            ) {
                Text(stringResource(Res.string.terminal_reconnect))
            }
        }
    }
}

// Accessory key row shown above the terminal: text and arrow keys plus the
// keyboard toggle. Each key sends its payload to the given session.
@Composable
private fun TerminalAccessoryRow(
    sessionId: String,
    ctrlArmed: Boolean,
    showSoftKeyboard: Boolean,
    onSendInput: (String, ByteArray) -> Unit,
    onToggleCtrl: () -> Unit,
    onToggleKeyboard: () -> Unit,
) {
    // stringResource can only run in composable scope, and the keyboard key uses this text inside
    // a non-composable semantics block. So it is resolved once here and passed down as a plain
    // String.
    val keyboardDescription = stringResource(Res.string.terminal_keyboard_toggle)
    // The row is 88dp tall. After 4dp padding top and bottom and a 2dp gap, each of the two key
    // rows gets (88 - 8 - 2) / 2 = 39dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .background(TerminalChrome)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Both rows hold eight keys, each with weight 1f. Every key is an equal share of the
        // width, and the columns of the two rows line up.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_escape),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Escape)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_slash),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Slash)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_page_up),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.PageUp)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_home),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Home)) }
            // The arrow keys share one icon and only change rotation: 270 for Up, 180 for Left, 90
            // for Down and 0 for Right.
            TerminalArrowKey(
                rotation = 270f,
                description = stringResource(Res.string.terminal_key_up),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Up)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_end),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.End)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_delete),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Delete)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_enter),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Enter)) }
        }
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_tab),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Tab)) }
            // Ctrl sends no bytes. It flips the caller's ctrlArmed flag, and its selected look
            // mirrors that flag. How an armed Ctrl changes later input is decided outside this
            // row.
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_control),
                selected = ctrlArmed,
                modifier = Modifier.weight(1f),
                onClick = onToggleCtrl,
            )
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_minus),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Minus)) }
            TerminalTextKey(
                label = stringResource(Res.string.terminal_key_page_down),
                selected = false,
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.PageDown)) }
            TerminalArrowKey(
                rotation = 180f,
                description = stringResource(Res.string.terminal_key_left),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Left)) }
            TerminalArrowKey(
                rotation = 90f,
                description = stringResource(Res.string.terminal_key_down),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Down)) }
            TerminalArrowKey(
                rotation = 0f,
                description = stringResource(Res.string.terminal_key_right),
                modifier = Modifier.weight(1f),
            ) { onSendInput(sessionId, terminalAccessoryPayload(TerminalAccessoryCommand.Right)) }
            // This key sends nothing to the session either. It toggles the caller's soft-keyboard
            // flag, and the same flag reaches the terminal surface through TerminalWindow.
            TerminalKeyboardKey(
                selected = showSoftKeyboard,
                description = keyboardDescription,
                modifier = Modifier.weight(1f),
                onClick = onToggleKeyboard,
            )
        }
    }
}

/**
 * Icon-only key. The icon's own description is null, and the semantics on the button carry the
 * label so screen readers announce it once. When selected, the background is tinted with the brand
 * colour at 18% alpha and the icon takes the full brand colour.
 */
@Composable
private fun TerminalKeyboardKey(
    selected: Boolean,
    description: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AppIconButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = 1.dp)
            .clip(CircleShape)
            .background(
                if (selected) {
                    UnraidTheme.colors.brandPrimary.copy(alpha = 0.18f)
                } else {
                    Color.Transparent
                },
            )
            .semantics { contentDescription = description },
        backgroundColor = TerminalChrome,
    ) {
        Icon(
            painter = painterResource(Res.drawable.ic_terminal_keyboard),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = if (selected) UnraidTheme.colors.brandPrimary else TerminalMuted,
        )
    }
}

/**
 * A 58dp round button floating over the safe drawing area. It can be dragged anywhere inside
 * bounds computed from its size and margins, snaps to the left or right edge when released, and is
 * tucked half off-screen after idling. It shows the session count, coloured by the active
 * session's status, and tapping it calls onRestore.
 */
@Composable
private fun TerminalMinimizedLauncher(
    state: TerminalWorkspaceState,
    onRestore: () -> Unit,
    position: Offset?,
    onPositionChanged: (Offset) -> Unit,
    modifier: Modifier = Modifier,
) {
    val restoreDescription = stringResource(Res.string.terminal_restore)
    // These sizes and margins are in dp and are converted to pixels below, once the density and
    // viewport size are known. Every bound used for dragging and docking comes from them.
    val launcherSize = 58.dp
    val horizontalMargin = 12.dp
    val topMargin = 12.dp
    val bottomClearance = 94.dp
    val autoHideDelayMillis = 2_500L
    val dockAnimationMillis = 180
    // One drag flag is shared by the drag callbacks, the auto-hide effect and both animation
    // specs, so all three respond to a drag starting or ending.
    val isDragging = remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        val density = LocalDensity.current
        val launcherSizePx = with(density) { launcherSize.toPx() }
        val viewportWidthPx = with(density) { maxWidth.toPx() }
        val viewportHeightPx = with(density) { maxHeight.toPx() }
        val minX = with(density) { horizontalMargin.toPx() }
        // For example, a 400dp-wide viewport at density 2 is 800px wide, with a 116px launcher and
        // minX of 24. That gives maxX = 800 - 116 - 24 = 660. coerceAtLeast keeps maxX at or above
        // minX on very narrow viewports, because coerceIn below throws when its range is empty.
        val maxX = (viewportWidthPx - launcherSizePx - minX).coerceAtLeast(minX)
        val minY = with(density) { topMargin.toPx() }
        // Continuing the example, a 700dp-tall area is 1400px and the 94dp bottom clearance is
        // 188px. That gives maxY = 1400 - 116 - 188 = 1096, with minY = 24. The same coerceAtLeast
        // guard applies.
        val maxY = (viewportHeightPx - launcherSizePx - with(density) { bottomClearance.toPx() }).coerceAtLeast(minY)
        // Until it is moved, the launcher sits docked at the bottom right.
        val initialPosition = Offset(maxX, maxY)
        // Hidden means half the launcher slides past the edge it is docked to.
        val hiddenLeftX = -launcherSizePx / 2f
        // With the example numbers, hiddenLeftX is -58 and hiddenRightX is 742. A launcher at 742
        // spans 742 to 858 px, so its right half lies past the 800px edge.
        val hiddenRightX = viewportWidthPx - launcherSizePx / 2f
        // A null position from the caller means the launcher has never been placed, so the docked
        // bottom-right default is used.
        val resolvedPosition = position ?: initialPosition
        // The pointerInput block restarts only when its keys change. Its drag callbacks read
        // position through this holder so they see the caller's latest value, not the one captured
        // when the detector started.
        val currentPosition by rememberUpdatedState(position)

        // A viewport change (rotation, keyboard) pulls the launcher back inside the new bounds.
        LaunchedEffect(minX, maxX, minY, maxY) {
            // The keys are only the four bounds. The effect runs on first composition and whenever
            // the bounds change, but a position change alone does not rerun it.
            TerminalWorkspaceMinimizedLauncherClampPosition(
                position, initialPosition, onPositionChanged, minX, maxX, minY, maxY,
            ).invoke(this)
        }
        // A launcher left docked at an edge slides half out of view after a short idle time.
        LaunchedEffect(resolvedPosition, isDragging.value) {
            // Any new position, or the drag starting or ending, restarts this effect.
            // LaunchedEffect cancels the previous coroutine, so any wait in progress is dropped
            // and a new idle period begins.
            TerminalWorkspaceMinimizedLauncherAutoHide(
                resolvedPosition, minX, hiddenLeftX, maxX, hiddenRightX, autoHideDelayMillis, onPositionChanged, isDragging,
            ).invoke(this)
        }
        // During a drag, the tween lasts 0 ms, so the launcher follows the finger with no lag.
        // Otherwise, moves such as docking, snapping back and hiding animate over 180 ms. Y uses
        // the same rule.
        val animatedX by animateFloatAsState(
            targetValue = resolvedPosition.x,
            animationSpec = tween(if (isDragging.value) 0 else dockAnimationMillis),
            label = "terminalLauncherX",
        )
        val animatedY by animateFloatAsState(
            targetValue = resolvedPosition.y,
            animationSpec = tween(if (isDragging.value) 0 else dockAnimationMillis),
            label = "terminalLauncherY",
        )
        // The offset lambda reads the animated values during placement. Clicks and drags share the
        // button: a press that never passes the drag detector's touch slop stays a click and
        // restores the workspace.
        Box(
            modifier = Modifier
                .offset { IntOffset(animatedX.roundToInt(), animatedY.roundToInt()) }
                .size(launcherSize)
                .shadow(8.dp, CircleShape)
                .clip(CircleShape)
                .background(TerminalChrome)
                .border(0.5.dp, TerminalBorder, CircleShape)
                .pointerInput(minX, maxX, minY, maxY, launcherSizePx, viewportWidthPx) {
                    // The keys are the bounds, the launcher size and the viewport width, so the
                    // detector restarts with new values when the layout changes. The drag flag and
                    // the position are read through state objects and need no keys. Each drag step
                    // adds the movement to the caller's latest position and clamps it inside the
                    // bounds. Both a drag ending and a drag being cancelled dock the launcher.
                    detectDragGestures(
                        onDragStart = { _ ->
                            isDragging.value = true
                            val start = currentPosition ?: initialPosition
                            // A hidden launcher first snaps back to the nearer docked edge.
                            if (start.x < minX || start.x > maxX) {
                                // A hidden launcher is first moved back inside the bounds, on its
                                // own side. With the example numbers, one at -58 has its centre at
                                // 0, which is at most 400, so it snaps to minX 24. One at 742 has
                                // its centre at 800, so it snaps to maxX 660.
                                onPositionChanged(
                                    start.copy(x = if (start.x + launcherSizePx / 2f <= viewportWidthPx / 2f) minX else maxX),
                                )
                            }
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            val start = currentPosition ?: initialPosition
                            onPositionChanged(
                                Offset(
                                    x = (start.x + dragAmount.x).coerceIn(minX, maxX),
                                    y = (start.y + dragAmount.y).coerceIn(minY, maxY),
                                ),
                            )
                        },
                        onDragEnd = {
                            dockToNearestEdge(
                                currentPosition, initialPosition, onPositionChanged, launcherSizePx,
                                viewportWidthPx, minX, maxX, minY, maxY, isDragging,
                            )
                        },
                        onDragCancel = {
                            dockToNearestEdge(
                                currentPosition, initialPosition, onPositionChanged, launcherSizePx,
                                viewportWidthPx, minX, maxX, minY, maxY, isDragging,
                            )
                        },
                    )
                }
                .clickable(onClickLabel = restoreDescription, onClick = onRestore)
                .semantics { contentDescription = restoreDescription },
            contentAlignment = Alignment.Center,
        ) {
            // The icon's description is null because the Box's semantics already carry the restore
            // label.
            Icon(
                painter = painterResource(Res.drawable.ic_nav_terminal),
                contentDescription = null,
                tint = TerminalText,
                modifier = Modifier.size(24.dp),
            )
            // The number of open sessions sits in the corner of the launcher.
            Text(
                text = state.sessions.size.toString(),
                modifier = Modifier.align(Alignment.BottomEnd).padding(end = 9.dp, bottom = 7.dp),
                color = terminalStatusColor(state.activeSession?.status),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Ends a drag: the launcher docks to the side its centre is nearer to, inside the vertical bounds.
 */
internal fun dockToNearestEdge(
    position: Offset?,
    initialPosition: Offset,
    onPositionChanged: (Offset) -> Unit,
    launcherSizePx: Float,
    viewportWidthPx: Float,
    minX: Float,
    maxX: Float,
    minY: Float,
    maxY: Float,
    isDragging: MutableState<Boolean>,
) {
    // The drag flag is cleared before the new position is sent. The animation spec is back to 180
    // ms when that position arrives, so the move to the edge animates instead of jumping.
    isDragging.value = false
    // With no stored position, the default bottom-right spot is treated as the release point.
    val current = position ?: initialPosition
    // For example, a launcher at x = 300 with a 116px size has its centre at 358, which is at most
    // 400, so it docks at minX. A centre exactly on the midline also goes left. A y of 1200 would
    // be clamped to maxY 1096.
    onPositionChanged(
        Offset(
            x = if (current.x + launcherSizePx / 2f <= viewportWidthPx / 2f) minX else maxX,
            y = current.y.coerceIn(minY, maxY),
        ),
    )
}

// Bottom sheet over a dimmed scrim that lists the open terminal sessions,
// with actions to switch to, close or create a session.
@Composable
private fun TerminalSessionManager(
    state: TerminalWorkspaceState,
    onDismiss: () -> Unit,
    onSelectSession: (String) -> Unit,
    onRequestCloseSession: (String) -> Unit,
    onCreateSession: () -> Unit,
) {
    // The dimmed backdrop covers the whole screen, and tapping it dismisses the sheet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.34f))
            .clickable(onClick = onDismiss),
    ) {
        // The sheet is pinned to the bottom with only its top corners rounded. It pads for the
        // bottom safe drawing inset only, so its content clears the system bar at the screen
        // bottom.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(UnraidTheme.colors.card)
                .clickable(enabled = false, onClick = {})
                .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom))
                .padding(start = 18.dp, top = 12.dp, end = 18.dp, bottom = 18.dp),
        ) {
            // This handle bar is drawn for looks only. No drag gesture is attached to it.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(4.dp)
                    .width(36.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.textTertiary.copy(alpha = 0.45f)),
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = stringResource(Res.string.terminal_sessions_title),
                style = MaterialTheme.typography.titleLarge,
                color = UnraidTheme.colors.textPrimary,
                fontWeight = FontWeight.Bold,
            )
            // The limit figure is a literal passed into the string resource. It is not read from
            // state or from isAtCapacity.
            Text(
                text = stringResource(Res.string.terminal_sessions_limit, 4),
                modifier = Modifier.padding(top = 3.dp, bottom = 14.dp),
                style = MaterialTheme.typography.bodySmall,
                color = UnraidTheme.colors.textSecondary,
            )
            // One row per session, in list order. The second line falls back to the connecting
            // text while serverName is empty or only whitespace, because ifBlank treats both the
            // same way.
            state.sessions.forEach { session ->
                val meta = session.serverName.ifBlank { stringResource(Res.string.terminal_status_connecting) }
                // Tapping a row selects that session. Through the wrapper in TerminalWorkspace,
                // this also closes the sheet.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(UnraidTheme.colors.cardSubtle)
                        .clickable { onSelectSession(session.id) }
                        .padding(start = 12.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(terminalStatusColor(session.status)),
                    )
                    Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                        Text(
                            text = terminalSessionLabel(session),
                            color = UnraidTheme.colors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = meta,
                            color = UnraidTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    // This button only requests a close. The wrapper hides the sheet and opens the
                    // confirmation dialog, so nothing closes without a second tap.
                    AppTextButton(
                        onClick = { onRequestCloseSession(session.id) },
                    ) {
                        Text(stringResource(Res.string.action_close_terminal))
                    }
                }
            }
            // The create button is left out at capacity. onCreateSession is passed through
            // unchanged, so the sheet stays open after a session is created.
            if (!state.isAtCapacity) {
                AppSoftButton(
                    onClick = onCreateSession,
                    modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                ) {
                    Text(stringResource(Res.string.action_new_terminal_session))
                }
            }
        }
    }
}

/**
 * Both confirmations in this file close sessions. So this wrapper fixes the cancel label, always
 * enables confirm, and colours it with the theme's critical status colour.
 */
@Composable
private fun TerminalConfirmationDialog(
    title: String,
    body: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AppConfirmationDialog(
        title = title,
        message = body,
        confirmLabel = confirmLabel,
        dismissLabel = stringResource(Res.string.terminal_cancel),
        confirmEnabled = true,
        confirmColor = UnraidTheme.colors.statusCritical,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}

@Composable
private fun terminalSessionLabel(
    session: TerminalSessionState,
): String {
    // The label is built only from the session's ordinal field through a format string, so two
    // sessions with the same ordinal would get the same label.
    return stringResource(Res.string.terminal_session_name, session.ordinal)
}

@Composable
internal fun terminalStatusColor(
    status: TerminalSessionStatus?,
): Color {
    // A null status, meaning no active session, is grouped with Failed and Disconnected under the
    // critical colour. The when covers every status with no else, so a new status will not compile
    // until it gets a colour.
    return when (status) {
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
