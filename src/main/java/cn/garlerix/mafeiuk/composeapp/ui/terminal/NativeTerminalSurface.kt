/*
 * Shows terminal sessions in Compose and turns keyboard input back into bytes for each session.
 * TerminalWorkspaceHost collects output events into the shared render state, sends any replies
 * back, limits the workspace to the presentations its mode allows, and routes workspace callbacks
 * to the action source. NativeTerminalSurface measures one monospace cell and derives the column
 * and row count from it, which it reports through onResize. It draws the renderer's snapshot with
 * TerminalScreen and captures typing in a hidden text field whose edits are diffed into bytes.
 * Ctrl arming and soft keyboard visibility are host state that every surface shares.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.common.PlatformBackHandler
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import org.jetbrains.compose.resources.Font
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.noto_sans_mono

private const val TerminalCursorBlank = "\u00A0"
/**
 * Half-period of the cursor blink: the cursor toggles after each delay of this length.
 */
private const val TerminalCursorBlinkMillis = 550L

private val SurfaceBackground = Color(0xFF0C1016)
private val SurfaceForeground = Color(0xFFE5E9EF)
private val SurfaceCursor = Color(0xFFFF7A26)
private val SurfaceCursorText = Color(0xFF11151B)
private val TerminalFontSize = 12.sp
private val TerminalLineHeight = 17.sp
/**
 * These paddings are totals for both sides: the LazyColumn puts half on each side, and the grid
 * size calculation subtracts the whole amount.
 */
private val TerminalHorizontalPadding = 24.dp
private val TerminalVerticalPadding = 16.dp
/**
 * The measured width is an integer pixel count, so dividing a 64-glyph run spreads the rounding
 * error, leaving at most 1/64 px per cell instead of up to 1 px.
 */
private val TerminalCellMeasureSample = "0".repeat(64)

@Composable
internal fun rememberTerminalWorkspaceRenderState(): TerminalWorkspaceRenderState {
    // There are no keys, so the render state lives as long as this call site stays in composition.
    return remember { TerminalWorkspaceRenderState() }
}

@Composable
internal fun TerminalWorkspaceHost(
    state: TerminalWorkspaceState,
    events: Flow<TerminalWorkspaceEvent>,
    activeServerId: String?,
    actionSource: CommonAppActionSource,
    renderState: TerminalWorkspaceRenderState,
    mode: TerminalWorkspaceHostMode,
    collectEvents: Boolean,
    pageLayout: Boolean = false,
    onMinimized: () -> Unit = {},
    onRestored: () -> Unit = {},
    onClosed: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    var ctrlArmed by remember { mutableStateOf(false) }
    var showSoftKeyboard by remember { mutableStateOf(false) }
    // This is keyed on renderState, so a new render state starts the minimized launcher at its
    // default position again.
    var minimizedLauncherPosition by remember(renderState) { mutableStateOf<Offset?>(null) }
    // Each mode passes through only the presentations it owns and maps every other one to Hidden.
    // EventsOnly therefore never shows workspace UI, even though it may still collect events.
    val displayedState = when (mode) {
        TerminalWorkspaceHostMode.EventsOnly -> state.copy(
            presentation = TerminalWorkspacePresentation.Hidden,
        )
        TerminalWorkspaceHostMode.WorkspaceOnly -> {
            if (
                state.presentation == TerminalWorkspacePresentation.Window ||
                state.presentation == TerminalWorkspacePresentation.Fullscreen
            ) {
                state
            } else {
                state.copy(presentation = TerminalWorkspacePresentation.Hidden)
            }
        }
        TerminalWorkspaceHostMode.MinimizedOnly -> {
            if (state.presentation == TerminalWorkspacePresentation.Minimized) {
                state
            } else {
                state.copy(presentation = TerminalWorkspacePresentation.Hidden)
            }
        }
    }

    // When collectEvents is false the effect ends at once. Changing any key cancels the running
    // collection and starts a new one. Preferences events are ignored here.
    LaunchedEffect(events, collectEvents, renderState) {
        if (!collectEvents) return@LaunchedEffect
        events.collect { event ->
            when (event) {
                // Output feeds the session's emulator; the replies it produces (cursor and
                // device status reports) go back to the same session.
                is TerminalWorkspaceEvent.Output -> {
                    renderState.write(event.sessionId, event.bytes).forEach { reply ->
                        actionSource.sendTerminalInput(event.sessionId, reply)
                    }
                }
                is TerminalWorkspaceEvent.Preferences -> Unit
            }
        }
    }
    // This is keyed on the list of session ids, so renderState.retain runs again only when
    // sessions are added, removed or reordered.
    LaunchedEffect(state.sessions.map { it.id }, collectEvents, renderState) {
        if (collectEvents) {
            renderState.retain(state.sessions.mapTo(mutableSetOf()) { it.id })
        }
    }
    // This reads the real presentation, not displayedState. Minimizing or hiding drops the
    // keyboard request and any armed Ctrl, so restoring neither pops the keyboard nor applies a
    // stale Ctrl.
    LaunchedEffect(state.presentation) {
        if (
            state.presentation == TerminalWorkspacePresentation.Minimized ||
            state.presentation == TerminalWorkspacePresentation.Hidden
        ) {
            showSoftKeyboard = false
            ctrlArmed = false
        }
    }
    // This is enabled only while the workspace is visible. From Fullscreen, back only leaves
    // fullscreen, and a second back then minimizes the window.
    PlatformBackHandler(
        enabled = displayedState.presentation == TerminalWorkspacePresentation.Window ||
            displayedState.presentation == TerminalWorkspacePresentation.Fullscreen,
    ) {
        if (state.presentation == TerminalWorkspacePresentation.Fullscreen) {
            actionSource.setTerminalFullscreen(false)
        } else {
            actionSource.minimizeTerminalWorkspace()
            onMinimized()
        }
    }
    // Ctrl applies only when ctrlSequence maps the input. Multi-byte input is sent unchanged and
    // Ctrl stays armed, and it is disarmed only after a mapped byte is sent.
    fun sendInput(sessionId: String, bytes: ByteArray) {
        if (bytes.isEmpty()) return
        val payload = if (ctrlArmed) ctrlSequence(bytes) else null
        actionSource.sendTerminalInput(sessionId, payload ?: bytes)
        if (ctrlArmed && payload != null) ctrlArmed = false
    }

    TerminalWorkspace(
        state = displayedState,
        ctrlArmed = ctrlArmed,
        showSoftKeyboard = showSoftKeyboard,
        onCreateSession = { activeServerId?.let(actionSource::createTerminalSession) },
        onSelectSession = actionSource::selectTerminalSession,
        onMinimize = {
            actionSource.minimizeTerminalWorkspace()
            onMinimized()
        },
        onRestore = {
            actionSource.restoreTerminalWorkspace()
            onRestored()
        },
        onSetFullscreen = actionSource::setTerminalFullscreen,
        onCloseSession = actionSource::closeTerminalSession,
        onCloseAll = {
            renderState.clear()
            actionSource.closeAllTerminalSessions()
            onClosed()
        },
        onReconnect = { sessionId ->
            renderState.reset(sessionId)
            actionSource.reconnectTerminalSession(sessionId)
        },
        onSendInput = ::sendInput,
        onToggleCtrl = { ctrlArmed = !ctrlArmed },
        onToggleKeyboard = { showSoftKeyboard = !showSoftKeyboard },
        minimizedLauncherPosition = minimizedLauncherPosition,
        onMinimizedLauncherPositionChanged = { minimizedLauncherPosition = it },
        pageLayout = pageLayout,
        terminalSurface = { session, keyboardVisible ->
            NativeTerminalSurface(
                session = session,
                renderer = renderState.renderer(session),
                showSoftKeyboard = keyboardVisible,
                onShowSoftKeyboard = { showSoftKeyboard = true },
                onSoftKeyboardDismissed = { showSoftKeyboard = false },
                onSendInput = { bytes -> sendInput(session.id, bytes) },
                onResize = { columns, rows ->
                    renderState.resize(session.id, columns, rows)
                    actionSource.resizeTerminal(session.id, columns, rows)
                },
            )
        },
        modifier = modifier,
    )
}

/**
 * Draws one session and captures its input. A tap opens the soft keyboard, and a 1 dp transparent
 * text field receives typing while the screen is drawn behind it. Each edit to the field is diffed
 * against the text already sent, and removals and insertions become bytes for onSendInput. The
 * grid size comes from the measured cell and the available space, and it is reported whenever it
 * changes.
 */
@Composable
private fun NativeTerminalSurface(
    session: TerminalSessionState,
    renderer: TerminalSessionRenderer,
    showSoftKeyboard: Boolean,
    onShowSoftKeyboard: () -> Unit,
    onSoftKeyboardDismissed: () -> Unit,
    onSendInput: (ByteArray) -> Unit,
    onResize: (Int, Int) -> Unit,
) {
    val density = LocalDensity.current
    val textStyle = rememberTerminalTextStyle()
    val textMeasurer = rememberTextMeasurer()
    // These states are keyed on session.id, so switching sessions gives a fresh focus requester
    // and an empty input buffer.
    val focusRequester = remember(session.id) { FocusRequester() }
    val interactionSource = remember(session.id) { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    var inputValue by remember(session.id) { mutableStateOf(TextFieldValue()) }
    // This is the field text already sent to the session, and each new value is diffed against it.
    var transmittedInputText by remember(session.id) { mutableStateOf("") }
    var imeWasVisible by remember(session.id) { mutableStateOf(false) }
    // The bottom inset in pixels, where 0 means the IME is not shown. The effect below uses it to
    // detect that the keyboard was dismissed.
    val imeBottom = WindowInsets.ime.getBottom(density)
    val measuredCell = textMeasurer.measure(
        text = TerminalCellMeasureSample,
        style = textStyle,
        softWrap = false,
        maxLines = 1,
    )
    // Monospace glyph advance is uniform, so one cell is the sample width divided by its length.
    val cellWidthPx = (measuredCell.size.width.toFloat() / TerminalCellMeasureSample.length).coerceAtLeast(1f)
    // The cell height is the measured line height, which follows the style's lineHeight rather
    // than the glyph box.
    val cellHeightPx = measuredCell.size.height.toFloat().coerceAtLeast(1f)
    val cellWidth = with(density) { cellWidthPx.toDp() }
    val cellHeight = with(density) { cellHeightPx.toDp() }

    // Both values reset together. If only one were cleared, the next diff would send spurious
    // deletes or resend old text.
    fun clearInputBuffer() {
        inputValue = TextFieldValue()
        transmittedInputText = ""
    }

    // Focus and the keyboard are requested again after the IME action, so the keyboard stays up
    // for the next command.
    fun sendImeEnter() {
        onSendInput(terminalImeEnterPayload())
        clearInputBuffer()
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // The callback fires only on a change from visible to hidden. Because imeWasVisible starts
    // false, a zero inset on first composition reports nothing. A keyboard closed by the system
    // therefore clears the host's flag.
    LaunchedEffect(imeBottom, showSoftKeyboard, session.id) {
        when {
            imeBottom > 0 -> imeWasVisible = true
            imeWasVisible -> {
                imeWasVisible = false
                if (showSoftKeyboard) onSoftKeyboardDismissed()
            }
        }
    }
    LaunchedEffect(showSoftKeyboard, session.id) {
        // Read-only sessions never take focus or show the keyboard.
        if (showSoftKeyboard && !session.readOnly) {
            focusRequester.requestFocus()
            keyboardController?.show()
        } else {
            keyboardController?.hide()
            focusManager.clearFocus()
        }
    }

    // Tapping anywhere asks for the keyboard, with no ripple. Tapping is disabled for read-only
    // sessions.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(SurfaceBackground)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !session.readOnly,
                onClick = onShowSoftKeyboard,
            ),
    ) {
        // For example, a 400 dp width with 24 dp padding at density 2 gives 752 px. With a cell
        // width of 14.4 px that is 52.2, floored to 52 columns. The result is never below 20
        // columns or 6 rows.
        val columns = (with(density) { (maxWidth - TerminalHorizontalPadding).toPx() } / cellWidthPx).toInt()
            .coerceAtLeast(20)
        val rows = (with(density) { (maxHeight - TerminalVerticalPadding).toPx() } / cellHeightPx).toInt()
            .coerceAtLeast(6)
        // This runs only when the column count, row count or session changes, not on every
        // recomposition.
        LaunchedEffect(columns, rows, session.id) { onResize(columns, rows) }
        TerminalScreen(
            snapshot = renderer.snapshot,
            cellWidth = cellWidth,
            cellHeight = cellHeight,
            textStyle = textStyle,
            modifier = Modifier.fillMaxSize(),
        )
        if (!session.readOnly) {
            // The text is transparent at 1 sp and the field is 1 dp square, so it only receives
            // input and is never seen.
            BasicTextField(
                value = inputValue,
                onValueChange = { next ->
                    inputValue = next
                    val edit = terminalTextEdit(transmittedInputText, next.text)
                    transmittedInputText = next.text
                    repeat(edit.removedCodePointCount) { onSendInput(byteArrayOf(127)) }
                    if (edit.insertedText.isNotEmpty()) {
                        // Newlines in pasted or IME text are sent as carriage returns.
                        onSendInput(edit.insertedText.replace("\n", "\r").encodeToByteArray())
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(1.dp)
                    .size(1.dp)
                    .focusRequester(focusRequester)
                    .onPreviewKeyEvent { event ->
                        when {
                            // Only key-down events are handled. Key-up and any other keys fall
                            // through to the field.
                            event.type != KeyEventType.KeyDown -> false
                            // A hardware Enter sends the same payload as the IME Go action and
                            // clears the buffer, but it does not re-request the keyboard.
                            event.key == Key.Enter -> {
                                onSendInput(terminalImeEnterPayload())
                                clearInputBuffer()
                                true
                            }
                            // An empty field produces no value change, so backspace is forwarded directly.
                            event.key == Key.Backspace && inputValue.text.isEmpty() -> {
                                onSendInput(byteArrayOf(127))
                                true
                            }
                            else -> false
                        }
                    },
                textStyle = TextStyle(color = Color.Transparent, fontSize = 1.sp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(
                    onGo = { sendImeEnter() },
                ),
                singleLine = true,
                cursorBrush = SolidColor(Color.Transparent),
            )
        }
    }
}

/**
 * Both the IME Go action and the hardware Enter key send this single byte.
 */
internal fun terminalImeEnterPayload(): ByteArray = byteArrayOf(13)

/**
 * Returns the smallest edit that turns previous into current by trimming the common prefix and
 * suffix. For example, "hello" to "help" gives a prefix of 3 and a suffix of 0, so it removes 2
 * code points and inserts "p". For "abc" to "axc" it removes 1 and inserts "x".
 */
internal fun terminalTextEdit(previous: String, current: String): TerminalTextEdit {
    var prefix = 0
    val commonLength = min(previous.length, current.length)
    while (prefix < commonLength && previous[prefix] == current[prefix]) prefix++
    // A surrogate pair is never split, so a changed astral character is removed and sent whole.
    if (prefix > 0 && previous[prefix - 1].isHighSurrogate()) prefix--
    var suffix = 0
    // The suffix is bounded by each string's length minus the prefix, so the prefix and suffix
    // never overlap.
    while (
        suffix < previous.length - prefix &&
        suffix < current.length - prefix &&
        previous[previous.lastIndex - suffix] == current[current.lastIndex - suffix]
    ) suffix++
    if (suffix > 0 && previous[previous.length - suffix].isLowSurrogate()) suffix--
    return TerminalTextEdit(
        removedCodePointCount = codePointCount(previous.substring(prefix, previous.length - suffix)),
        insertedText = current.substring(prefix, current.length - suffix),
    )
}

/**
 * A surrogate pair counts as one code point. An unpaired surrogate counts as one on its own.
 */
private fun codePointCount(value: String): Int {
    var count = 0
    var index = 0
    while (index < value.length) {
        index += if (
            value[index].isHighSurrogate() &&
            index + 1 < value.length &&
            value[index + 1].isLowSurrogate()
        ) {
            2
        } else {
            1
        }
        count++
    }
    return count
}

/**
 * Draws a snapshot as a selectable list of fixed-height lines, with a blinking block cursor laid
 * over the cursor row. The list scrolls to the first screen line after scrollback whenever the
 * snapshot changes.
 */
@Composable
private fun TerminalScreen(
    snapshot: TerminalRenderSnapshot,
    cellWidth: Dp,
    cellHeight: Dp,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val listState = rememberLazyListState()
    var cursorBlinkVisible by remember { mutableStateOf(true) }

    // Every new revision jumps back to the live screen, so a position the user scrolled to is not
    // kept. The index is capped at lastIndex so it stays in range.
    LaunchedEffect(snapshot.revision, snapshot.lines.size, snapshot.scrollbackLineCount) {
        if (snapshot.lines.isNotEmpty()) {
            listState.scrollToItem(snapshot.scrollbackLineCount.coerceAtMost(snapshot.lines.lastIndex))
        }
    }
    // Any cursor move or new revision restarts the effect, which shows the cursor solid first. The
    // loop then toggles it every 550 ms until the next restart cancels it.
    LaunchedEffect(
        snapshot.cursorVisible,
        snapshot.cursorRow,
        snapshot.cursorColumn,
        snapshot.revision,
    ) {
        cursorBlinkVisible = true
        if (!snapshot.cursorVisible) return@LaunchedEffect
        while (isActive) {
            delay(TerminalCursorBlinkMillis)
            cursorBlinkVisible = !cursorBlinkVisible
        }
    }
    SelectionContainer(modifier = modifier) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = TerminalHorizontalPadding / 2,
                    vertical = TerminalVerticalPadding / 2,
                ),
        ) {
            // Rows are keyed by index, so each row position keeps its own remembered layout across
            // revisions.
            itemsIndexed(snapshot.lines, key = { index, _ -> index }) { index, cells ->
                var lineLayout by remember { mutableStateOf<TextLayoutResult?>(null) }
                // A fixed row height keeps rows on the grid that was used to compute the row
                // count.
                Box(modifier = Modifier.height(cellHeight)) {
                    Text(
                        text = terminalLine(cells),
                        softWrap = false,
                        maxLines = 1,
                        onTextLayout = { lineLayout = it },
                        style = textStyle,
                    )
                    val layout = lineLayout
                    // The cursor needs the line's layout to place it, so it appears one layout
                    // pass after the row is first shown.
                    if (
                        index == snapshot.cursorRow &&
                        snapshot.cursorVisible &&
                        cursorBlinkVisible &&
                        layout != null
                    ) {
                        val geometry = terminalCursorGeometry(cells, snapshot.cursorColumn, layout, density, cellWidth)
                        TerminalCursorCell(
                            cell = cells.getOrNull(snapshot.cursorColumn),
                            offsetX = geometry.offsetX,
                            cellWidth = geometry.width,
                            cellHeight = cellHeight,
                            textStyle = textStyle,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a cell column to pixel positions in the laid-out line. A cell's display text can be longer
 * than one char, so the offsets are summed. For example, with cells "a", a surrogate pair and "b",
 * column 2 starts at char 3 and ends at char 4.
 */
private fun terminalCursorGeometry(
    cells: List<TerminalRenderCell>,
    column: Int,
    layout: TextLayoutResult,
    density: Density,
    cellWidth: Dp,
): TerminalCursorGeometry {
    // The column is clamped to 0..cells.size. A column equal to cells.size makes end equal to
    // start.
    val safeColumn = column.coerceIn(0, cells.size)
    val start = cells.take(safeColumn).sumOf { terminalCellDisplayText(it, false).length }
        .coerceAtMost(layout.layoutInput.text.length)
    val end = if (safeColumn < cells.size) {
        (start + terminalCellDisplayText(cells[safeColumn], false).length).coerceAtMost(layout.layoutInput.text.length)
    } else {
        start
    }
    val startPx = layout.getCursorRect(start).left
    val endPx = layout.getCursorRect(end).left
    // A zero width, such as a cursor past the last cell, falls back to the measured cell width.
    val width = with(density) { (endPx - startPx).coerceAtLeast(0f).toDp() }.takeIf { it > 0.dp } ?: cellWidth
    return TerminalCursorGeometry(with(density) { startPx.toDp() }, width)
}

/**
 * Each cell gets its own span. Default colors resolve to the surface foreground and a transparent
 * background.
 */
private fun terminalLine(cells: List<TerminalRenderCell>): AnnotatedString = buildAnnotatedString {
    cells.forEach { cell ->
        val foregroundColor = cell.style.foreground.resolve(SurfaceForeground)
        val backgroundColor = cell.style.background.resolve(Color.Transparent)
        val foreground: Color
        val background: Color
        // With inverse, a cell that has no background color takes the surface background as its
        // text color, so the text stays readable on the swapped-in foreground.
        if (cell.style.inverse) {
            foreground = if (backgroundColor == Color.Transparent) SurfaceBackground else backgroundColor
            background = foregroundColor
        } else {
            foreground = foregroundColor
            background = backgroundColor
        }
        val start = length
        val text = terminalCellDisplayText(cell, cursor = false)
        append(text)
        addStyle(
            SpanStyle(
                color = foreground,
                fontWeight = if (cell.style.bold) FontWeight.Bold else FontWeight.Normal,
                background = background,
            ),
            start,
            length,
        )
    }
}

/**
 * Draws the cursor block over the cell, repeating the cell's text in the cursor colors. A missing
 * cell, past the end of the line, is drawn blank.
 */
@Composable
private fun TerminalCursorCell(
    cell: TerminalRenderCell?,
    offsetX: Dp,
    cellWidth: Dp,
    cellHeight: Dp,
    textStyle: TextStyle,
) {
    val text = cell?.let { terminalCellDisplayText(it, cursor = true) } ?: TerminalCursorBlank
    Text(
        text = text,
        modifier = Modifier
            .offset(x = offsetX)
            .size(width = cellWidth, height = cellHeight)
            .background(SurfaceCursor),
        color = SurfaceCursorText,
        softWrap = false,
        maxLines = 1,
        style = textStyle,
    )
}

@Composable
private fun rememberTerminalTextStyle(): TextStyle {
    // Both weights come from the same font resource, so bold text keeps the same cell width.
    val regularFont = Font(Res.font.noto_sans_mono, FontWeight.Normal)
    val boldFont = Font(Res.font.noto_sans_mono, FontWeight.Bold)
    val fontFamily = remember(regularFont, boldFont) {
        FontFamily(regularFont, boldFont)
    }
    return remember(fontFamily) {
        TextStyle(
            fontFamily = fontFamily,
            fontSize = TerminalFontSize,
            lineHeight = TerminalLineHeight,
        )
    }
}

/**
 * A cursor over a continuation cell or a whitespace-only cell shows TerminalCursorBlank. Outside
 * the cursor, continuation and empty cells become a single space, so every cell adds at least one
 * char to the line.
 */
internal fun terminalCellDisplayText(cell: TerminalRenderCell, cursor: Boolean): String = when {
    cursor && (cell.continuation || cell.text.isBlank()) -> TerminalCursorBlank
    cell.continuation || cell.text.isEmpty() -> " "
    else -> cell.text
}

/**
 * Default uses the fallback for the caller, which is why a default foreground and a default
 * background resolve differently.
 */
private fun TerminalCellColor.resolve(fallback: Color): Color = when (this) {
    TerminalCellColor.Default -> fallback
    is TerminalCellColor.Indexed -> indexedTerminalColor(index)
    is TerminalCellColor.Rgb -> Color(red, green, blue)
}

/**
 * Indexes 0 to 15 use the fixed table, 16 to 231 a 6x6x6 cube, and 232 to 255 a gray ramp.
 * Anything else falls back to the surface foreground.
 */
private fun indexedTerminalColor(index: Int): Color = when (index) {
    0 -> Color(0xFF1B1F27)
    1 -> Color(0xFFFF5F56)
    2 -> Color(0xFF27C93F)
    3 -> Color(0xFFFFBD2E)
    4 -> Color(0xFF5E9CFF)
    5 -> Color(0xFFC678DD)
    6 -> Color(0xFF56B6C2)
    7 -> Color(0xFFD7DCE4)
    8 -> Color(0xFF69717E)
    9 -> Color(0xFFFF7B72)
    10 -> Color(0xFF56D364)
    11 -> Color(0xFFE3B341)
    12 -> Color(0xFF79C0FF)
    13 -> Color(0xFFD2A8FF)
    14 -> Color(0xFF76E3EA)
    15 -> Color(0xFFF7F8FA)
    in 16..231 -> {
        // For example, index 196 gives cube 180, which is red 5, green 0 and blue 0, and so color
        // 255,0,0.
        val cube = index - 16
        val red = cube / 36
        val green = cube % 36 / 6
        val blue = cube % 6
        Color(
            red = red.colorCubeComponent(),
            green = green.colorCubeComponent(),
            blue = blue.colorCubeComponent(),
        )
    }
    in 232..255 -> {
        // The ramp runs from 8 at index 232 up to 238 at index 255, in steps of 10.
        val gray = 8 + (index - 232) * 10
        Color(gray, gray, gray)
    }
    else -> SurfaceForeground
}

/**
 * Step 0 is 0, and each step from 1 to 5 maps to 95, 135, 175, 215 and 255.
 */
private fun Int.colorCubeComponent(): Int = if (this == 0) 0 else 55 + this * 40

// Maps a single input byte to its Ctrl-modified control code, or null when no control code applies.
private fun ctrlSequence(bytes: ByteArray): ByteArray? {
    if (bytes.size != 1) return null
    val value = bytes[0].toInt() and 0xFF
    // Lower-case letters are folded to upper case, so 'c' and 'C' both map to 3 through 67 and
    // 0x1F.
    val key = if (value in 'a'.code..'z'.code) value - 32 else value
    // Only '@' through 0x7F map, and 0x7F gives 31. Digits and most punctuation return null and
    // are then sent unmodified.
    return if (key in '@'.code..0x7F) byteArrayOf((key and 0x1F).toByte()) else null
}
