/*
 * Immutable frame of the terminal grid for drawing: cell rows plus cursor placement and a revision
 * counter.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

data class TerminalRenderSnapshot(
    val lines: List<List<TerminalRenderCell>>,
    val scrollbackLineCount: Int,
    val cursorRow: Int,
    val cursorColumn: Int,
    val cursorVisible: Boolean,
    val revision: Long,
)
