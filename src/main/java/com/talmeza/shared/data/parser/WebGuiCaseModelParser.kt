/*
 * Pulls a case model name out of web GUI HTML, CSS or a text payload. For HTML, an img tag is
 * tried first and a case-* class second; CSS yields every case-* :before selector, and a payload
 * yields its first line. Every result passes through normalizeWebGuiCaseModel, which trims it and
 * keeps it only if it is 1 to 96 letters, digits, dots, underscores or hyphens.
 */
package com.talmeza.shared.data.parser

import kotlin.text.Regex
import kotlin.text.RegexOption

private val CASE_MODEL_IMAGE_REGEX =
    Regex(
        "<img\\b(?=[^>]*\\bid\\s*=\\s*['\\\"]mycase['\\\"])[^>]*\\bsrc\\s*=\\s*['\\\"]([^'\\\"]*/webGui/images/[^'\\\"]+)['\\\"][^>]*>",
        setOf(RegexOption.IGNORE_CASE),
    )

private val CASE_MODEL_CLASS_REGEX =
    Regex(
        "\\bclass\\s*=\\s*['\\\"][^'\\\"]*\\bcase-([A-Za-z0-9_-]+)\\b[^'\\\"]*['\\\"]",
        setOf(RegexOption.IGNORE_CASE),
    )

private val CASE_MODEL_SELECTOR_REGEX =
    Regex("""\.case-([A-Za-z0-9_-]+):before\s*\{""")

private val CASE_MODEL_VALUE_REGEX =
    Regex("""[A-Za-z0-9._-]{1,96}""")

fun parseWebGuiCaseModel(html: String): String? {
    if (html.isBlank()) return null

    // Example: src "/webGui/images/foo.png?v=2" loses its query and path, giving "foo.png".
    CASE_MODEL_IMAGE_REGEX.find(html)
        ?.groupValues
        ?.getOrNull(1)
        ?.substringBefore('?')
        ?.substringAfterLast('/')
        ?.normalizeWebGuiCaseModel()
        ?.let { return it }

    return CASE_MODEL_CLASS_REGEX.find(html)
        ?.groupValues
        ?.getOrNull(1)
        ?.normalizeWebGuiCaseModel()
}

fun parseWebGuiCaseModelOptions(css: String): List<String> {
    return CASE_MODEL_SELECTOR_REGEX.findAll(css)
        .mapNotNull { it.groupValues.getOrNull(1)?.normalizeWebGuiCaseModel() }
        .distinct()
        .toList()
}

fun parseWebGuiCaseModelConfig(payload: String): String? {
    return payload.lineSequence()
        .firstOrNull()
        ?.normalizeWebGuiCaseModel()
}

fun String.normalizeWebGuiCaseModel(): String? {
    val normalized = trim()
    if (normalized.isBlank()) return null
    return normalized.takeIf(CASE_MODEL_VALUE_REGEX::matches)
}
