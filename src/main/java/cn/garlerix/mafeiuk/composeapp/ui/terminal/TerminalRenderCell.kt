/*
 * Pairs a cell's text with its style. The continuation flag marks a cell as a continuation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

data class TerminalRenderCell(
    val text: String,
    val style: TerminalCellStyle,
    val continuation: Boolean = false,
)
