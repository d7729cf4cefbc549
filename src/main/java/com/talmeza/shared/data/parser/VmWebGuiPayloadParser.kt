/*
 * Maps VM identifiers to icon URLs by finding spans whose id starts with "vm-" and reading the src
 * of the first img inside each. Both the identifier and the URL are entity-decoded and trimmed.
 */
package com.talmeza.shared.data.parser

import kotlin.text.RegexOption

private val vmIconSpanRegex = Regex(
    pattern = """<span\b[^>]*\bid\s*=\s*['\"]vm-([^'\"]+)['\"][^>]*>(.*?)</span>""",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

private val imageSourceRegex = Regex(
    pattern = """<img\b[^>]*\bsrc\s*=\s*['\"]([^'\"]+)['\"]""",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

internal fun parseVmWebGuiIconUrls(payload: String): Map<String, String> =
    vmIconSpanRegex.findAll(payload)
        .mapNotNull { spanMatch ->
            val uuid = decodeMinimalHtmlEntities(spanMatch.groupValues[1]).trim()
                .takeIf(String::isNotBlank)
                ?: return@mapNotNull null
            val src = imageSourceRegex.find(spanMatch.groupValues[2])?.groupValues?.get(1)
                ?: return@mapNotNull null
            val iconUrl = decodeMinimalHtmlEntities(src).trim().takeIf(String::isNotBlank)
                ?: return@mapNotNull null
            uuid to iconUrl
        }
        .toMap()

/**
 * &amp; is decoded first here, so "&amp;lt;" ends up as "<".
 */
private fun decodeMinimalHtmlEntities(value: String): String =
    value
        .replace("&amp;", "&")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&apos;", "'")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
