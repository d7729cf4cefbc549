/*
 * Builds one PluginHtmlRow from HTML tokens fed in document order through onStartTag, onEndTag and
 * onText, then build. Each td opens a new cell that receives raw markup and decoded text until its
 * closing tag. The icon and launch path come from the first cell, and the support URL and display
 * name from the second. The plugin id comes from a remove or update input anywhere. Icon, launch
 * path, support URL and id each keep the first non-null value found.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId

internal class PluginHtmlRowBuilder {
    /**
     * There is one entry per td start tag, and a cell's position here is the index the extraction
     * rules test.
     */
    private val cells = mutableListOf<MutablePluginHtmlCell>()
    var pluginId: PluginId? = null
        private set
    var iconPath: String? = null
        private set
    var launchPath: String? = null
        private set
    var supportUrl: String? = null
        private set
    private var currentCell: MutablePluginHtmlCell? = null
    /**
     * This is true while inside an accepted external link in cell 1. It keeps that link's text out
     * of both the cell text and the display name.
     */
    private var excludedAnchor = false
    /**
     * This counts the display-name tags currently open in cell 1, and text joins displayText only
     * while it is above zero.
     */
    private var displayTagDepth = 0
    private val displayText = StringBuilder()

    fun onStartTag(token: HtmlToken.StartTag) {
        // Raw markup is appended before a td creates its cell, so a td tag lands in the previous
        // unclosed cell, not its own.
        currentCell?.appendRaw(value = token.raw)
        when (token.name) {
            "td" -> {
                currentCell = MutablePluginHtmlCell(dataValue = token.attributes["data"])
                cells += requireNotNull(currentCell)
            }
            "p", "br", "h1", "h2", "h3", "h4", "h5", "h6", "li", "div" -> {
                currentCell?.appendSeparator()
            }
        }
        // This is -1 before any td. It stays on the last cell after its td closes, so tags between
        // cells still count toward that index.
        val cellIndex = cells.lastIndex
        if (cellIndex == 0) {
            if (token.name == "img") {
                iconPath = iconPath ?: token.attributes["src"]?.let { src ->
                    src.safeSameOriginPngPath()
                }
            }
            if (token.name == "a") {
                launchPath = launchPath ?: token.attributes["href"]?.let { href ->
                    href.safeSameOriginPath()
                }
            }
        }
        if (cellIndex == 1 && token.name == "a") {
            // Only links passing safeExternalHttpUrl are excluded, and other anchors' text stays
            // in the description.
            val href = token.attributes["href"]?.let { value -> value.safeExternalHttpUrl() }
            // An external support link is kept out of the description text.
            if (href != null) {
                supportUrl = supportUrl ?: href
                excludedAnchor = true
            }
        }
        if (cellIndex == 1 && token.name in DISPLAY_NAME_TAGS) {
            displayTagDepth++
        }
        if (token.name == "input") {
            val classes = token.attributes["class"]
                    .orEmpty()
                    .splitAsciiWhitespace()
            // Splitting the class attribute lets values such as "btn remove" match.
            if (classes.any(predicate = { it == "remove" || it == "update" })) {
                pluginId = pluginId
                        ?: token.attributes["data"]?.let(PluginId::fromInstalledValue)
            }
        }
    }

    fun onEndTag(token: HtmlToken.EndTag) {
        currentCell?.appendRaw(value = token.raw)
        // Any closing anchor ends the exclusion, not only the one that started it.
        if (token.name == "a") {
            excludedAnchor = false
        }
        // The zero guard stops stray closing tags from pushing the depth negative, which would
        // delay collecting later display text.
        if (token.name in DISPLAY_NAME_TAGS && displayTagDepth > 0) {
            displayTagDepth--
        }
        if (token.name in BLOCK_TAGS) {
            currentCell?.appendSeparator()
        }
        if (token.name == "td") {
            // Text after a closing td reaches no cell until the next td opens.
            currentCell = null
        }
    }

    fun onText(token: HtmlToken.Text) {
        currentCell?.appendRaw(value = token.raw)
        // The raw markup is already recorded, so only the visible text of an excluded link is
        // dropped.
        if (excludedAnchor) {
            return
        }
        // Entities are decoded once, and the same text feeds both the cell and the display name.
        val text = decodeHtmlEntities(value = token.raw)
        currentCell?.appendText(value = text)
        if (displayTagDepth > 0) {
            appendNormalized(displayText, value = text)
        }
    }

    fun build(): PluginHtmlRow {
        // The display name comes from displayText, not from the cell text, so the row keeps both.
        return PluginHtmlRow(cells = cells.map { it.build() }, pluginId = pluginId, iconPath = iconPath,
                launchPath = launchPath, supportUrl = supportUrl,
                displayName = displayText.toString().normalizedOrNull(),
            )
    }
}
