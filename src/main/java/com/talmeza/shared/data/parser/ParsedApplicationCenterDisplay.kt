/*
 * Carries paging numbers together with a list of RestrictedHtmlNode elements.
 */
package com.talmeza.shared.data.parser

internal data class ParsedApplicationCenterDisplay(
    val pageNumber: Int,
    val pageSize: Int,
    val totalApps: Int,
    val holders: List<RestrictedHtmlNode.Element>
)
