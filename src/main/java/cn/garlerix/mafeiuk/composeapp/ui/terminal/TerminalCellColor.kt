/*
 * A cell color is either the default, a palette index, or separate red, green and blue components.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

sealed interface TerminalCellColor {
    data object Default : TerminalCellColor
    data class Indexed(val index: Int) : TerminalCellColor
    data class Rgb(val red: Int, val green: Int, val blue: Int) : TerminalCellColor
}
