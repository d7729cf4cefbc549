/*
 * Holds one table cell's decoded text, its td data attribute and raw markup.
 */
package com.talmeza.shared.data.parser

internal data class PluginHtmlCell(
    val text: String,
    val dataValue: String?,
    val rawHtml: String,
)
