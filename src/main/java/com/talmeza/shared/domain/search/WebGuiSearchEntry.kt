/*
 * Describes one searchable page or setting and its target URL.
 */
package com.talmeza.shared.domain.search

data class WebGuiSearchEntry(
    val id: String,
    val title: String,
    val pageKey: String,
    val pageTitle: String,
    val settingText: String?,
    val targetUrl: String
) {
    /**
     * False for null, empty or blank settingText.
     */
    val isSetting: Boolean
        get() = !settingText.isNullOrBlank()
}
