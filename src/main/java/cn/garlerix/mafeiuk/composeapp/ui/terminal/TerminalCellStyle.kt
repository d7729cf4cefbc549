/*
 * Combines a cell's foreground and background colors with bold and inverse flags. By default both
 * colors are Default and both flags are off.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

data class TerminalCellStyle(
    val foreground: TerminalCellColor = TerminalCellColor.Default,
    val background: TerminalCellColor = TerminalCellColor.Default,
    val bold: Boolean = false,
    val inverse: Boolean = false,
)
