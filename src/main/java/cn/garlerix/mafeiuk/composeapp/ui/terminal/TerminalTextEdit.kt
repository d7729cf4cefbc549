/*
 * Pairs a count of code points to remove with the text to insert in their place.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

internal data class TerminalTextEdit(
    val removedCodePointCount: Int,
    val insertedText: String,
)
