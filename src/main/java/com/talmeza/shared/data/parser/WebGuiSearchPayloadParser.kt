/*
 * Turns a JSON array of web GUI search entries into WebGuiSearchEntry values with target URLs.
 * Each value holds a page key, optionally followed by ** and a setting text. Entries with a blank
 * label, value or page key are dropped, and duplicates are removed by value plus label.
 * buildWebGuiSearchTargetUrl places the page under a parent path and adds a text fragment for the
 * setting.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.data.dto.search.WebGuiSearchEntryDto
import com.talmeza.shared.domain.search.WebGuiSearchEntry

import io.ktor.http.encodeURLParameter

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull

private const val SEARCH_SETTING_SEPARATOR = "**"
private const val WEB_GUI_SEARCH_ROOTS = "Dashboard/Settings/Tools"
private const val WEB_GUI_DEFAULT_PARENT = "Settings"

fun parseWebGuiSearchPayload(payload: String, baseUrl: String, json: Json): List<WebGuiSearchEntry> {
    val root = json.parseToJsonElement(payload)
    // A literal null payload yields an empty list instead of failing list decoding.
    if (root is JsonNull) return emptyList()
    val dtos = json.decodeFromJsonElement(
        ListSerializer(WebGuiSearchEntryDto.serializer()),
        root,
    )
    return dtos
        .mapNotNull { dto -> dto.toSearchEntry(baseUrl) }
        .distinctBy { entry -> entry.id }
}

private fun WebGuiSearchEntryDto.toSearchEntry(baseUrl: String): WebGuiSearchEntry? {
    val normalizedLabel = label.trim()
    val normalizedValue = value.trim()
    if (normalizedLabel.isEmpty() || normalizedValue.isEmpty()) return null

    val valueParts = normalizedValue.split(SEARCH_SETTING_SEPARATOR, limit = 2)
    val pageKey = valueParts.first().trim()
    if (pageKey.isEmpty()) return null

    val settingText = valueParts.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }
    // Example: label "Port (Network)" gives "Network"; a label that does not end with ")" falls
    // back to the page key.
    val ownerTitle = normalizedLabel
        .substringAfterLast('(', "")
        .removeSuffix(")")
        .trim()
        .takeIf { it.isNotEmpty() && normalizedLabel.endsWith(')') }
        ?: pageKey
    val displayTitle = settingText ?: normalizedLabel
    val targetUrl = buildWebGuiSearchTargetUrl(baseUrl, pageKey, settingText)

    // The NUL character joins value and label, so that different pairs cannot produce the same id.
    return WebGuiSearchEntry(
        id = "$normalizedValue\u0000$normalizedLabel",
        title = displayTitle,
        pageKey = pageKey,
        pageTitle = ownerTitle,
        settingText = settingText,
        targetUrl = targetUrl,
    )
}

fun buildWebGuiSearchTargetUrl(baseUrl: String, pageKey: String, settingText: String?): String {
    val normalizedBaseUrl = baseUrl.trimEnd('/')
    // Drops the page key from the root list; if nothing was removed, the default parent is used.
    val pageParent = WEB_GUI_SEARCH_ROOTS
        .replace("$pageKey/", "")
        .takeIf { it != WEB_GUI_SEARCH_ROOTS }
        ?: WEB_GUI_DEFAULT_PARENT
    // Example: setting "Use SSL" becomes "#:~:text=Use%20SSL"; null or blank text adds no
    // fragment.
    val fragment = settingText
        ?.takeIf(String::isNotBlank)
        ?.let { it.encodeURLParameter(spaceToPlus = false) }
        ?.let { "#:~:text=$it" }
        .orEmpty()
    return "$normalizedBaseUrl/$pageParent/$pageKey$fragment"
}
