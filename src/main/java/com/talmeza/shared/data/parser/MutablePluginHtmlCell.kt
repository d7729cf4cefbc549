/*
 * Accumulates a cell's normalized text and its untouched raw HTML in separate buffers, then build
 * turns both into an immutable PluginHtmlCell with the text trimmed at both ends.
 */
package com.talmeza.shared.data.parser

internal class MutablePluginHtmlCell(
    val dataValue: String?
) {
    private val text = StringBuilder()
    private val rawHtml = StringBuilder()

    fun appendText(value: String) {
        appendNormalized(text, value)
    }

    /**
     * Adds at most one space and none at the start, so repeated separators never stack.
     */
    fun appendSeparator() {
        if (text.isNotEmpty() && text.last() != ' ') {
            text.append(' ')
        }
    }

    /**
     * Raw HTML is appended verbatim, with no normalization.
     */
    fun appendRaw(value: String) {
        rawHtml.append(value)
    }

    fun build(): PluginHtmlCell {
        return PluginHtmlCell(
            text = text.toString().trim(),
            dataValue = dataValue,
            rawHtml = rawHtml.toString()
        )
    }
}
