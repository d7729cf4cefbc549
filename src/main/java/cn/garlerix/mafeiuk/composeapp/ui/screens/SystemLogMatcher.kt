/*
 * Pairs a category with the regexes that assign a log line to that category.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import kotlin.text.Regex

internal data class SystemLogMatcher(val category: SystemLogCategory, val patterns: List<Regex>)
