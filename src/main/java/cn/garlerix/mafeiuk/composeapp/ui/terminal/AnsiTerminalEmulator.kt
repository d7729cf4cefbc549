/*
 * Emulates a terminal screen by turning raw output bytes into a grid of styled cells that a UI can
 * render. write decodes the bytes to text, splits it into code points and feeds each one through a
 * small state machine in parserMode (Ground, Escape, CSI, OSC). That machine moves the cursor,
 * prints cells, scrolls and erases, and collects any reply bytes the program expects back. The
 * cursor, scroll region, current style, wrapPending flag and parser mode persist between calls, so
 * a sequence split across two writes is still completed. snapshot flattens scrollback plus screen
 * into render cells, and revision changes whenever write or resize has changed state.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

class AnsiTerminalEmulator(
    columns: Int,
    rows: Int,
    private val scrollbackLimit: Int = DEFAULT_SCROLLBACK_LINES,
) {
    /**
     * Sizes below one become one, so columnCount - 1 and rowCount - 1 are never negative; coerceIn
     * with an empty range would throw.
     */
    private var columnCount = columns.coerceAtLeast(1)
    private var rowCount = rows.coerceAtLeast(1)
    /**
     * Rows are separate list objects that scrolling and line insertion move between indices by
     * reference rather than copying cell by cell.
     */
    private var screen = blankScreen(rowCount, columnCount)
    /**
     * Oldest line first: pushScrollback appends at the end and trims from the front once
     * scrollbackLimit is exceeded.
     */
    private val scrollback = ArrayDeque<MutableList<MutableTerminalCell>>()
    private val utf8Decoder = StreamingUtf8Decoder()

    /**
     * Zero-based and kept within the screen by every cursor operation below.
     */
    private var cursorRow = 0
    private var cursorColumn = 0
    /**
     * A single slot shared by the escape save and restore and by CSI s and u; saving again
     * overwrites it, and no style is stored.
     */
    private var savedCursorRow = 0
    private var savedCursorColumn = 0
    /**
     * Inclusive row bounds of the scrolling region; lineFeed, reverseIndex, scrollUp/Down and line
     * insertion or deletion work only inside them.
     */
    private var scrollTop = 0
    private var scrollBottom = rowCount - 1
    /**
     * Applied to each printed cell and to cells blanked by blankCell, but not to whole lines made
     * by blankLine, which use the default style.
     */
    private var currentStyle = TerminalCellStyle()
    private var cursorVisible = true
    /**
     * Set after a character fills the last column: the cursor stays on that column, and the next
     * printable moves to a new line first. With 80 columns, a character at column 79 leaves the
     * cursor at 79 with this flag set.
     */
    private var wrapPending = false
    /**
     * Bumped once per non-empty write and once per actual size change, so equal revisions mean an
     * unchanged grid.
     */
    private var revision = 0L

    private var parserMode = ParserMode.Ground
    /**
     * Collects the parameter bytes between the CSI introducer and its final byte; cleared on
     * entry, on execution and when ESC interrupts.
     */
    private val csiBuffer = StringBuilder()
    /**
     * Non-null exactly while the alternate screen is showing; it also turns off scrollback capture
     * in scrollUp, resize and snapshot.
     */
    private var primaryScreen: SavedScreen? = null

    /**
     * Returns the reply bytes produced by status and attribute queries, in the order they were
     * met; an empty input returns at once and leaves revision unchanged.
     */
    fun write(bytes: ByteArray): List<ByteArray> {
        if (bytes.isEmpty()) return emptyList()
        val responses = mutableListOf<ByteArray>()
        processText(utf8Decoder.decode(bytes), responses)
        revision++
        return responses
    }

    fun resize(columns: Int, rows: Int) {
        val nextColumns = columns.coerceAtLeast(1)
        val nextRows = rows.coerceAtLeast(1)
        // Same size returns early, so revision does not change and nothing is pushed to
        // scrollback.
        if (nextColumns == columnCount && nextRows == rowCount) return

        val oldScreen = screen
        val oldRows = rowCount
        val oldColumns = columnCount
        val oldCursorRow = cursorRow

        columnCount = nextColumns
        rowCount = nextRows
        screen = blankScreen(rowCount, columnCount)

        // When rows shrink below the cursor, the top rows are dropped so the cursor row becomes
        // the last row. Example: 24 rows, cursor on row 20, new height 10 gives 20 - 10 + 1 = 11;
        // rows 11..20 become rows 0..9 and the cursor lands on 9.
        val oldStartRow = if (nextRows < oldRows && oldCursorRow >= nextRows) {
            oldCursorRow - nextRows + 1
        } else {
            0
        }
        // Caps the copy at both the rows left after the dropped ones and the new height; extra new
        // rows stay blank.
        val rowsToCopy = minOf(oldRows - oldStartRow, rowCount)
        repeat(rowsToCopy) { rowOffset ->
            val source = oldScreen[oldStartRow + rowOffset]
            val target = screen[rowOffset]
            // Lines are cut or padded with blanks, not rewrapped; cells are copied, so the new
            // screen shares nothing with the old one.
            repeat(minOf(oldColumns, columnCount)) { column ->
                target[column] = source[column].copy()
            }
        }
        // Rows dropped from the top go to scrollback only on the primary screen; on the alternate
        // screen they are lost.
        if (oldStartRow > 0 && primaryScreen == null) {
            repeat(oldStartRow) { pushScrollback(oldScreen[it]) }
        }

        // Keeps the cursor on the same text line. In the example above, 20 - 11 = 9.
        cursorRow = (oldCursorRow - oldStartRow).coerceIn(0, rowCount - 1)
        cursorColumn = cursorColumn.coerceIn(0, columnCount - 1)
        // The scroll region always resets to the full screen, since old bounds may not fit the new
        // height.
        scrollTop = 0
        scrollBottom = rowCount - 1
        wrapPending = false
        revision++
    }

    /**
     * Scrollback is left out while the alternate screen shows. The cursor row is shifted by the
     * scrollback count so it indexes into lines directly: with 2000 scrollback lines and cursor
     * row 3, the snapshot reports 2003.
     */
    fun snapshot(): TerminalRenderSnapshot {
        val scrollbackLines = if (primaryScreen == null) {
            scrollback.map(::renderLine)
        } else {
            emptyList()
        }
        val allLines = scrollbackLines + screen.map(::renderLine)
        return TerminalRenderSnapshot(
            lines = allLines,
            scrollbackLineCount = scrollbackLines.size,
            cursorRow = scrollbackLines.size + cursorRow,
            cursorColumn = cursorColumn,
            cursorVisible = cursorVisible,
            revision = revision,
        )
    }

    /**
     * Walks the text one code point at a time, so a supplementary character reaches the parser as
     * one value; a lone surrogate is passed on as its own char code.
     */
    private fun processText(text: String, responses: MutableList<ByteArray>) {
        var index = 0
        while (index < text.length) {
            val first = text[index]
            val codePoint: Int
            val printable: String
            if (first.isHighSurrogate() && index + 1 < text.length && text[index + 1].isLowSurrogate()) {
                // Combine the surrogate pair into a single supplementary code point
                val second = text[index + 1]
                // Standard UTF-16 decoding: 0xD83D with 0xDE00 gives 0x10000 + (0x3D shl 10) +
                // 0x200 = 0x1F600.
                codePoint = 0x10000 + ((first.code - 0xD800) shl 10) + (second.code - 0xDC00)
                // Both chars are kept so the cell holds the whole character, not half a pair.
                printable = "$first$second"
                index += 2
            } else {
                codePoint = first.code
                printable = first.toString()
                index++
            }
            processCodePoint(codePoint, printable, responses)
        }
    }

    /**
     * Dispatches on the state left by earlier input, which may come from an earlier write call.
     */
    private fun processCodePoint(codePoint: Int, printable: String, responses: MutableList<ByteArray>) {
        when (parserMode) {
            ParserMode.Ground -> processGround(codePoint, printable)
            ParserMode.Escape -> processEscape(codePoint)
            // The one byte after an escape intermediate is swallowed and parsing returns to
            // Ground; nothing is executed.
            ParserMode.EscapeIntermediate -> parserMode = ParserMode.Ground
            ParserMode.Csi -> processCsiByte(codePoint, responses)
            // OSC payloads are dropped unread; only their terminators are looked for.
            ParserMode.Osc -> processOscByte(codePoint)
            // Only ESC followed by 0x5C ends the OSC; any other byte after ESC is dropped and the
            // OSC string continues.
            ParserMode.OscEscape -> parserMode = if (codePoint == 0x5C) ParserMode.Ground else ParserMode.Osc
        }
    }

    /**
     * Handles bytes outside any escape sequence: a few C0 controls move the cursor, control codes
     * below SPACE that are not listed are ignored, and everything else is printed.
     */
    private fun processGround(codePoint: Int, printable: String) {
        when (codePoint) {
            ESC -> parserMode = ParserMode.Escape
            BEL -> Unit
            BACKSPACE -> {
                cursorColumn = (cursorColumn - 1).coerceAtLeast(0)
                wrapPending = false
            }
            TAB -> {
                // Jumps to the next multiple of TAB_WIDTH, capped at the last column. Example:
                // column 13 goes to 16; column 78 of 80 would reach 80 and is capped to 79.
                cursorColumn = (((cursorColumn / TAB_WIDTH) + 1) * TAB_WIDTH).coerceAtMost(columnCount - 1)
                wrapPending = false
            }
            // None of these return to column 0; only CARRIAGE_RETURN does that.
            LINE_FEED, VERTICAL_TAB, FORM_FEED -> lineFeed()
            CARRIAGE_RETURN -> {
                cursorColumn = 0
                wrapPending = false
            }
            else -> {
                if (codePoint >= SPACE) {
                    putPrintable(printable, codePointWidth(codePoint))
                }
            }
        }
    }

    /**
     * The mode is reset to Ground first, so every branch that sets no other mode ends the sequence
     * here, and unknown bytes are simply dropped.
     */
    private fun processEscape(codePoint: Int) {
        parserMode = ParserMode.Ground
        when (codePoint) {
            0x5B -> {
                csiBuffer.clear()
                parserMode = ParserMode.Csi
            }
            0x5D -> parserMode = ParserMode.Osc
            0x37 -> saveCursor()
            0x38 -> restoreCursor()
            0x44 -> lineFeed()
            // Next line: column 0 and then a line feed, which scrolls if the cursor is on
            // scrollBottom.
            0x45 -> {
                cursorColumn = 0
                lineFeed()
            }
            0x4D -> reverseIndex()
            0x63 -> reset()
            // These bytes start a sequence with one more byte, which EscapeIntermediate discards.
            0x20, 0x23, 0x25, 0x28, 0x29, 0x2A, 0x2B, 0x2D, 0x2E, 0x2F ->
                parserMode = ParserMode.EscapeIntermediate
            else -> Unit
        }
    }

    /**
     * Final bytes 0x40..0x7E run the command, ESC abandons the sequence and starts a new escape,
     * and 0x30..0x3F are kept as parameters. Any other byte is ignored while the sequence stays
     * open.
     */
    private fun processCsiByte(codePoint: Int, responses: MutableList<ByteArray>) {
        when {
            codePoint in CSI_FINAL_START..CSI_FINAL_END -> {
                val rawParameters = csiBuffer.toString()
                executeCsi(codePoint.toChar(), rawParameters, responses)
                csiBuffer.clear()
                parserMode = ParserMode.Ground
            }
            codePoint == ESC -> {
                csiBuffer.clear()
                parserMode = ParserMode.Escape
            }
            codePoint in CSI_PARAMETER_START..CSI_INTERMEDIATE_END -> {
                csiBuffer.append(codePoint.toChar())
            }
        }
    }

    private fun processOscByte(codePoint: Int) {
        when (codePoint) {
            BEL -> parserMode = ParserMode.Ground
            ESC -> parserMode = ParserMode.OscEscape
            else -> Unit
        }
    }

    /**
     * Parses the parameters and runs one CSI command. Example: "?25" with final 'h' gives
     * privateMode true and parameters [25]; "" gives [null]; "5;" gives [5, null]. Non-numeric or
     * too-large values become null, and csiParameter replaces them with a default.
     */
    private fun executeCsi(finalByte: Char, rawParameters: String, responses: MutableList<ByteArray>) {
        // Only a leading '?' marks private mode; the other prefix characters are stripped but
        // treated as public.
        val privateMode = rawParameters.startsWith('?')
        val parameterText = rawParameters.dropWhile { it == '?' || it == '>' || it == '!' || it == '<' }
        val parameters = parameterText.split(';').map { it.toIntOrNull() }
        // Every CSI, including 'm', cancels a pending wrap.
        wrapPending = false

        when (finalByte) {
            'A' -> cursorRow = (cursorRow - csiParameter(parameters, 0)).coerceAtLeast(scrollTop)
            'B' -> cursorRow = (cursorRow + csiParameter(parameters, 0).coerceAtMost(rowCount)).coerceAtMost(scrollBottom)
            'C' -> cursorColumn = (cursorColumn + csiParameter(parameters, 0).coerceAtMost(columnCount)).coerceAtMost(columnCount - 1)
            'D' -> cursorColumn = (cursorColumn - csiParameter(parameters, 0)).coerceAtLeast(0)
            'E' -> {
                // The count is capped at rowCount before adding, so a parameter near Int.MAX_VALUE
                // cannot overflow the sum. Subtracting in 'A' and 'F' needs no cap because
                // cursorRow is never negative.
                cursorRow = (cursorRow + csiParameter(parameters, 0).coerceAtMost(rowCount)).coerceAtMost(scrollBottom)
                cursorColumn = 0
            }
            'F' -> {
                cursorRow = (cursorRow - csiParameter(parameters, 0)).coerceAtLeast(scrollTop)
                cursorColumn = 0
            }
            'G' -> cursorColumn = (csiParameter(parameters, 0) - 1).coerceIn(0, columnCount - 1)
            'H', 'f' -> {
                // The parameters are one-based and absolute: the scroll region does not limit 'H'
                // or 'd'.
                cursorRow = (csiParameter(parameters, 0) - 1).coerceIn(0, rowCount - 1)
                cursorColumn = (csiParameter(parameters, 1) - 1).coerceIn(0, columnCount - 1)
            }
            'J' -> eraseDisplay(csiParameter(parameters, 0, default = 0))
            'K' -> eraseLine(csiParameter(parameters, 0, default = 0))
            'L' -> insertLines(csiParameter(parameters, 0))
            'M' -> deleteLines(csiParameter(parameters, 0))
            '@' -> insertCharacters(csiParameter(parameters, 0))
            'P' -> deleteCharacters(csiParameter(parameters, 0))
            'X' -> eraseCharacters(csiParameter(parameters, 0))
            'S' -> scrollUp(csiParameter(parameters, 0))
            'T' -> scrollDown(csiParameter(parameters, 0))
            'd' -> cursorRow = (csiParameter(parameters, 0) - 1).coerceIn(0, rowCount - 1)
            'm' -> applyGraphicRendition(parameters)
            'r' -> setScrollRegion(parameters)
            's' -> saveCursor()
            'u' -> restoreCursor()
            'h', 'l' -> setMode(parameters, enabled = finalByte == 'h', privateMode = privateMode)
            'n' -> {
                // Status queries default to 0, which answers nothing; only 5 and 6 produce
                // replies.
                when (csiParameter(parameters, 0, default = 0)) {
                    5 -> responses += "\u001b[0n".encodeToByteArray()
                    // A one-based cursor position report: cursor row 0, column 4 gives ESC[1;5R.
                    6 -> responses += "\u001b[${cursorRow + 1};${cursorColumn + 1}R".encodeToByteArray()
                }
            }
            'c' -> responses += "\u001b[?1;2c".encodeToByteArray()
            else -> Unit
        }
    }

    /**
     * Returns default for a missing index or a null value; an explicit 0 is returned as 0, so for
     * example CSI 0A does not move the cursor.
     */
    private fun csiParameter(parameters: List<Int?>, index: Int, default: Int = 1): Int =
        parameters.getOrNull(index) ?: default

    /**
     * Writes one character at the cursor. A pending wrap, or a wide character that would start in
     * the last column, first moves to column 0 of the next line.
     */
    private fun putPrintable(text: String, width: Int) {
        if (wrapPending || (width == 2 && cursorColumn == columnCount - 1)) {
            cursorColumn = 0
            lineFeed()
        }
        screen[cursorRow][cursorColumn] = MutableTerminalCell(text = text, style = currentStyle)
        // The right half of a wide character is marked continuation with empty text, so a renderer
        // can skip it.
        if (width == 2 && cursorColumn + 1 < columnCount) {
            screen[cursorRow][cursorColumn + 1] =
                MutableTerminalCell(text = "", style = currentStyle, continuation = true)
        }
        // With 80 columns, a wide character at column 78 fills 78 and 79; nextColumn is 80, so the
        // cursor stays at 79 with wrapPending set.
        val nextColumn = cursorColumn + width
        if (nextColumn >= columnCount) {
            cursorColumn = columnCount - 1
            wrapPending = true
        } else {
            cursorColumn = nextColumn
        }
    }

    /**
     * Scrolls only when the cursor is exactly on scrollBottom; below the region the cursor moves
     * down until the last row and never scrolls.
     */
    private fun lineFeed() {
        wrapPending = false
        if (cursorRow == scrollBottom) {
            scrollUp(1)
        } else {
            cursorRow = (cursorRow + 1).coerceAtMost(rowCount - 1)
        }
    }

    /**
     * Mirror of lineFeed: scrolls the region down only when the cursor is on scrollTop.
     */
    private fun reverseIndex() {
        wrapPending = false
        if (cursorRow == scrollTop) {
            scrollDown(1)
        } else {
            cursorRow = (cursorRow - 1).coerceAtLeast(0)
        }
    }

    private fun scrollUp(lines: Int) {
        // The count is clamped to between 1 and the region height, so 0 still scrolls once, and a
        // huge count clears the region without looping further.
        repeat(lines.coerceIn(1, scrollBottom - scrollTop + 1)) {
            // Lines go to scrollback only when the whole primary screen scrolls; a partial region
            // or the alternate screen discards them.
            if (scrollTop == 0 && scrollBottom == rowCount - 1 && primaryScreen == null) {
                pushScrollback(screen[scrollTop])
            }
            for (row in scrollTop until scrollBottom) {
                screen[row] = screen[row + 1]
            }
            screen[scrollBottom] = blankLine(columnCount)
        }
    }

    private fun scrollDown(lines: Int) {
        // Rows pushed off the bottom of the region are discarded; scrollback is never touched
        // here.
        repeat(lines.coerceIn(1, scrollBottom - scrollTop + 1)) {
            for (row in scrollBottom downTo scrollTop + 1) {
                screen[row] = screen[row - 1]
            }
            screen[scrollTop] = blankLine(columnCount)
        }
    }

    /**
     * 0 erases from the cursor to the end, 1 from the start through the cursor, 2 the whole
     * screen, and 3 only the scrollback; other modes are ignored.
     */
    private fun eraseDisplay(mode: Int) {
        when (mode) {
            0 -> {
                eraseLineFrom(cursorRow, cursorColumn, columnCount - 1)
                for (row in cursorRow + 1 until rowCount) {
                    clearLine(row)
                }
            }
            1 -> {
                for (row in 0 until cursorRow) {
                    clearLine(row)
                }
                eraseLineFrom(cursorRow, 0, cursorColumn)
            }
            2 -> for (row in screen.indices) clearLine(row)
            3 -> scrollback.clear()
        }
    }

    private fun eraseLine(mode: Int) {
        when (mode) {
            0 -> eraseLineFrom(cursorRow, cursorColumn, columnCount - 1)
            1 -> eraseLineFrom(cursorRow, 0, cursorColumn)
            2 -> clearLine(cursorRow)
        }
    }

    /**
     * Erases count cells from the cursor without shifting. Example: cursor 5, count 3 blanks
     * columns 5..7; the end is capped at the last column.
     */
    private fun eraseCharacters(count: Int) {
        eraseLineFrom(cursorRow, cursorColumn, (cursorColumn + count.coerceIn(1, columnCount) - 1).coerceAtMost(columnCount - 1))
    }

    /**
     * Shifts the rest of the row right; cells pushed past the last column are lost. Example: 10
     * columns, cursor 7, count 5 gives amount 3, so the shift loop is empty and columns 7..9 are
     * blanked.
     */
    private fun insertCharacters(count: Int) {
        val amount = count.coerceAtLeast(1).coerceAtMost(columnCount - cursorColumn)
        val row = screen[cursorRow]
        for (column in columnCount - 1 downTo cursorColumn + amount) {
            row[column] = row[column - amount]
        }
        repeat(amount) { row[cursorColumn + it] = blankCell() }
    }

    /**
     * Shifts the rest of the row left and fills the freed cells at the right end with blanks in
     * currentStyle.
     */
    private fun deleteCharacters(count: Int) {
        val amount = count.coerceAtLeast(1).coerceAtMost(columnCount - cursorColumn)
        val row = screen[cursorRow]
        for (column in cursorColumn until columnCount - amount) {
            row[column] = row[column + amount]
        }
        repeat(amount) { row[columnCount - 1 - it] = blankCell() }
    }

    /**
     * Works only when the cursor is inside the scroll region; lines pushed past scrollBottom are
     * dropped, not saved to scrollback.
     */
    private fun insertLines(count: Int) {
        if (cursorRow !in scrollTop..scrollBottom) return
        val amount = count.coerceAtLeast(1).coerceAtMost(scrollBottom - cursorRow + 1)
        repeat(amount) {
            for (row in scrollBottom downTo cursorRow + 1) {
                screen[row] = screen[row - 1]
            }
            screen[cursorRow] = blankLine(columnCount)
        }
    }

    /**
     * Lines below the cursor move up within the region, and blank lines enter at scrollBottom.
     */
    private fun deleteLines(count: Int) {
        if (cursorRow !in scrollTop..scrollBottom) return
        val amount = count.coerceAtLeast(1).coerceAtMost(scrollBottom - cursorRow + 1)
        repeat(amount) {
            for (row in cursorRow until scrollBottom) {
                screen[row] = screen[row + 1]
            }
            screen[scrollBottom] = blankLine(columnCount)
        }
    }

    /**
     * One-based inclusive bounds; a missing bottom means the last row. Example: "3;10" on 24 rows
     * gives rows 2..9.
     */
    private fun setScrollRegion(parameters: List<Int?>) {
        val top = ((parameters.getOrNull(0) ?: 1) - 1).coerceIn(0, rowCount - 1)
        val bottom = ((parameters.getOrNull(1) ?: rowCount) - 1).coerceIn(0, rowCount - 1)
        // A region must span at least two rows, or the command is ignored. When it is accepted,
        // the cursor goes to absolute 0,0.
        if (top < bottom) {
            scrollTop = top
            scrollBottom = bottom
            cursorRow = 0
            cursorColumn = 0
        }
    }

    private fun setMode(parameters: List<Int?>, enabled: Boolean, privateMode: Boolean) {
        // Public modes are ignored entirely, so CSI 25h does nothing.
        if (!privateMode) return
        for (mode in parameters.filterNotNull()) {
            when (mode) {
                25 -> cursorVisible = enabled
                // All three numbers behave the same way; the cursor is saved with the screen, not
                // through saveCursor.
                47, 1047, 1049 -> {
                    if (enabled) {
                        enterAlternateScreen()
                    } else {
                        leaveAlternateScreen()
                    }
                }
            }
        }
    }

    /**
     * Saves a deep copy of the primary screen and its cursor and region, then shows a blank
     * full-size screen. A second enter while already on the alternate screen is ignored, so the
     * first saved copy is kept.
     */
    private fun enterAlternateScreen() {
        if (primaryScreen != null) return
        primaryScreen = SavedScreen(
            screen = screen.map { row -> row.map { it.copy() }.toMutableList() }.toMutableList(),
            cursorRow = cursorRow,
            cursorColumn = cursorColumn,
            scrollTop = scrollTop,
            scrollBottom = scrollBottom,
        )
        screen = blankScreen(rowCount, columnCount)
        cursorRow = 0
        cursorColumn = 0
        scrollTop = 0
        scrollBottom = rowCount - 1
        wrapPending = false
    }

    private fun leaveAlternateScreen() {
        // Does nothing if the alternate screen is not showing.
        val saved = primaryScreen ?: return
        // The saved rows are copied into a screen of the current size, since a resize may have
        // happened while the alternate screen was showing.
        screen = blankScreen(rowCount, columnCount).also { fresh ->
            saved.screen.take(rowCount).forEachIndexed { row, line ->
                line.take(columnCount).forEachIndexed { column, cell -> fresh[row][column] = cell }
            }
        }
        cursorRow = saved.cursorRow.coerceIn(0, rowCount - 1)
        cursorColumn = saved.cursorColumn.coerceIn(0, columnCount - 1)
        scrollTop = saved.scrollTop.coerceIn(0, rowCount - 1)
        // The bottom is clamped to no less than scrollTop, so the region stays ordered even after
        // a shrink.
        scrollBottom = saved.scrollBottom.coerceIn(scrollTop, rowCount - 1)
        primaryScreen = null
        wrapPending = false
    }

    /**
     * Handles SGR. An empty or fully empty parameter list means reset, and an empty field inside a
     * list counts as 0: "1;;31" means bold, then reset, then red. Unknown codes are ignored.
     */
    private fun applyGraphicRendition(parameters: List<Int?>) {
        val values = if (parameters.isEmpty() || parameters.all { it == null }) {
            listOf(0)
        } else {
            parameters.map { it ?: 0 }
        }
        var index = 0
        while (index < values.size) {
            when (val code = values[index]) {
                0 -> currentStyle = TerminalCellStyle()
                1 -> currentStyle = currentStyle.copy(bold = true)
                22 -> currentStyle = currentStyle.copy(bold = false)
                7 -> currentStyle = currentStyle.copy(inverse = true)
                27 -> currentStyle = currentStyle.copy(inverse = false)
                39 -> currentStyle = currentStyle.copy(foreground = TerminalCellColor.Default)
                49 -> currentStyle = currentStyle.copy(background = TerminalCellColor.Default)
                in 30..37 -> currentStyle = currentStyle.copy(foreground = TerminalCellColor.Indexed(code - 30))
                in 40..47 -> currentStyle = currentStyle.copy(background = TerminalCellColor.Indexed(code - 40))
                in 90..97 -> currentStyle = currentStyle.copy(foreground = TerminalCellColor.Indexed(code - 90 + 8))
                in 100..107 -> currentStyle = currentStyle.copy(background = TerminalCellColor.Indexed(code - 100 + 8))
                // Extended colour: 5 takes one index clamped to 0..255, and 2 takes three RGB
                // values. "38;2;255;128;0" sets an RGB foreground, and index moves from 0 to 4,
                // then to 5 after the loop's increment.
                38, 48 -> {
                    val foreground = code == 38
                    when (values.getOrNull(index + 1)) {
                        5 -> {
                            values.getOrNull(index + 2)?.let { color ->
                                val indexedColor = TerminalCellColor.Indexed(color.coerceIn(0, 255))
                                currentStyle = if (foreground) {
                                    currentStyle.copy(foreground = indexedColor)
                                } else {
                                    currentStyle.copy(background = indexedColor)
                                }
                            }
                            // The two values are skipped even when the colour index is missing.
                            index += 2
                        }
                        2 -> {
                            val red = values.getOrNull(index + 2)
                            val green = values.getOrNull(index + 3)
                            val blue = values.getOrNull(index + 4)
                            if (red != null && green != null && blue != null) {
                                val rgbColor = TerminalCellColor.Rgb(
                                    red.coerceIn(0, 255),
                                    green.coerceIn(0, 255),
                                    blue.coerceIn(0, 255),
                                )
                                currentStyle = if (foreground) {
                                    currentStyle.copy(foreground = rgbColor)
                                } else {
                                    currentStyle.copy(background = rgbColor)
                                }
                            }
                            // Incomplete RGB sets no colour, but four values are still skipped.
                            // Any other sub-mode consumes only the 38 or 48.
                            index += 4
                        }
                    }
                }
            }
            index++
        }
    }

    private fun saveCursor() {
        savedCursorRow = cursorRow
        savedCursorColumn = cursorColumn
    }

    /**
     * Clamped because a resize may have shrunk the screen since the save.
     */
    private fun restoreCursor() {
        cursorRow = savedCursorRow.coerceIn(0, rowCount - 1)
        cursorColumn = savedCursorColumn.coerceIn(0, columnCount - 1)
        wrapPending = false
    }

    /**
     * A full reset: drops the scrollback and any saved primary screen, so the alternate screen is
     * left without restoring it. The parser is already in Ground from processEscape.
     */
    private fun reset() {
        screen = blankScreen(rowCount, columnCount)
        scrollback.clear()
        primaryScreen = null
        cursorRow = 0
        cursorColumn = 0
        savedCursorRow = 0
        savedCursorColumn = 0
        currentStyle = TerminalCellStyle()
        cursorVisible = true
        scrollTop = 0
        scrollBottom = rowCount - 1
        wrapPending = false
    }

    /**
     * A fresh default-style line, unlike blankCell, which uses currentStyle.
     */
    private fun clearLine(row: Int) {
        screen[row] = blankLine(columnCount)
    }

    /**
     * An empty range does nothing; otherwise columns are clamped to the row, and the blanks take
     * currentStyle.
     */
    private fun eraseLineFrom(row: Int, start: Int, endInclusive: Int) {
        if (start > endInclusive) return
        for (column in start.coerceAtLeast(0)..endInclusive.coerceAtMost(columnCount - 1)) {
            screen[row][column] = blankCell()
        }
    }

    /**
     * Carries the current style, so erased areas show the active background colour, for example.
     */
    private fun blankCell(): MutableTerminalCell = MutableTerminalCell(style = currentStyle)

    /**
     * Stores copies, so later changes to the screen row cannot reach scrollback. A limit of 0 or
     * less keeps nothing.
     */
    private fun pushScrollback(line: MutableList<MutableTerminalCell>) {
        scrollback.addLast(line.map { it.copy() }.toMutableList())
        while (scrollback.size > scrollbackLimit) {
            scrollback.removeFirst()
        }
    }

    /**
     * Builds new render cells, so snapshots share no mutable cell objects with the emulator.
     */
    private fun renderLine(line: List<MutableTerminalCell>): List<TerminalRenderCell> =
        line.map { TerminalRenderCell(text = it.text, style = it.style, continuation = it.continuation) }

    /**
     * One column of the grid. The default is a single space in the default style; continuation
     * marks the empty right half of a wide character.
     */
    private data class MutableTerminalCell(
        val text: String = " ",
        val style: TerminalCellStyle = TerminalCellStyle(),
        val continuation: Boolean = false,
    )

    /**
     * The primary screen state held while the alternate screen shows, and restored and resized by
     * leaveAlternateScreen.
     */
    private data class SavedScreen(
        val screen: MutableList<MutableList<MutableTerminalCell>>,
        val cursorRow: Int,
        val cursorColumn: Int,
        val scrollTop: Int,
        val scrollBottom: Int,
    )

    private enum class ParserMode {
        Ground,
        Escape,
        EscapeIntermediate,
        Csi,
        Osc,
        OscEscape,
    }

    private companion object {
        /**
         * Default cap on scrollback lines, used when the constructor is given no limit.
         */
        const val DEFAULT_SCROLLBACK_LINES = 2000
        const val BEL = 0x07
        const val BACKSPACE = 0x08
        const val TAB = 0x09
        const val LINE_FEED = 0x0A
        const val VERTICAL_TAB = 0x0B
        const val FORM_FEED = 0x0C
        const val CARRIAGE_RETURN = 0x0D
        const val ESC = 0x1B
        const val SPACE = 0x20
        const val TAB_WIDTH = 8
        /**
         * CSI parameter bytes run from 0x30 to 0x3F; final bytes run from 0x40 to 0x7E.
         */
        const val CSI_PARAMETER_START = 0x30
        const val CSI_INTERMEDIATE_END = 0x3F
        const val CSI_FINAL_START = 0x40
        const val CSI_FINAL_END = 0x7E

        /**
         * Blank cells in the default style, used for new screens, scrolled-in lines and cleared
         * lines.
         */
        fun blankLine(columns: Int): MutableList<MutableTerminalCell> =
            MutableList(columns) { MutableTerminalCell() }

        fun blankScreen(rows: Int, columns: Int): MutableList<MutableList<MutableTerminalCell>> =
            MutableList(rows) { blankLine(columns) }

        // Wide (East Asian and emoji) code points occupy two terminal columns
        fun codePointWidth(codePoint: Int): Int =
            when (codePoint) {
                in 0x1100..0x115F,
                in 0x2329..0x232A,
                in 0x2E80..0xA4CF,
                in 0xAC00..0xD7A3,
                in 0xF900..0xFAFF,
                in 0xFE10..0xFE19,
                in 0xFE30..0xFE6F,
                in 0xFF00..0xFF60,
                in 0xFFE0..0xFFE6,
                in 0x1F300..0x1FAFF,
                in 0x20000..0x3FFFD -> 2
                else -> 1
            }
    }
}
