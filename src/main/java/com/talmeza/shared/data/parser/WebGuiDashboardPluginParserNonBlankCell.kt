package com.talmeza.shared.data.parser

/**
 * Predicate that keeps only values with at least one non-whitespace character.
 */
internal object WebGuiDashboardPluginParserNonBlankCell : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
