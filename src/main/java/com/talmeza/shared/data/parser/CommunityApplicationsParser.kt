package com.talmeza.shared.data.parser

import io.ktor.http.Url
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

private val LEGACY_DISPLAY_NUMBER_REGEX = Regex("[0-9][0-9,]*")

internal val LEGACY_CHANGE_MAX_REGEX = Regex("""changeMax\s*\(\s*([0-9]+)\s*\)""")

internal fun JsonObject.objectValue(name: String): JsonObject? {
    return this[name] as? JsonObject
}

internal fun JsonObject.arrayValue(name: String): JsonArray? {
    return this[name] as? JsonArray
}

internal fun JsonObject.stringValue(name: String): String? {
    return this[name]?.stringValue()
}

internal fun JsonObject.intValue(name: String): Int? {
    return this[name]?.intValue()
}

internal fun JsonObject.longValue(name: String): Long? {
    return this[name]?.longValue()
}

internal fun JsonElement.stringValue(): String? {
    return (this as? JsonPrimitive)?.contentOrNull
}

private fun JsonElement.intValue(): Int? {
    val primitive = this as? JsonPrimitive ?: return null
    return primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
}

internal fun JsonElement.longValue(): Long? {
    val primitive = this as? JsonPrimitive ?: return null
    return primitive.longOrNull ?: primitive.contentOrNull?.toLongOrNull()
}

internal fun String.matchesStatus(vararg values: String): Boolean {
    val normalized = trim().lowercase()
    return values.any { value -> normalized.contains(value.lowercase()) }
}

internal fun String.normalizeSectionId(): String {
    return lowercase()
        .replace(Regex(""), "-")
        .trim(*charArrayOf())
        .ifBlank { "section" }
}

internal fun parseLegacyDisplayTotal(value: String): Int? {
    return LEGACY_DISPLAY_NUMBER_REGEX.findAll(value)
        .mapNotNull { match -> match.value.replace(",", "").toIntOrNull() }
        .lastOrNull()
}

private fun isAllowedIconUrl(value: String): Boolean {
    val normalized = value.trim()
    return normalized.startsWith("https://", ignoreCase = true) || normalized.startsWith("http://", ignoreCase = true)
}

internal fun String.normalizeApplicationCenterIconReference(): String? {
    val normalized = trim()
        .replace("", "&")
    if (normalized.isBlank() || normalized.any { it.isWhitespace() }) return null

    val fileName = normalized
        .substringBefore('#')
        .substringBefore('?')
        .trimEnd(*charArrayOf())
        .substringAfterLast('/')
    if (fileName.equals("question.png", ignoreCase = true)) {
        return null
    }

    return normalized.takeIf {
        it.startsWith("//") ||
            it.startsWith("https://", ignoreCase = true) ||
            it.startsWith("http://", ignoreCase = true)
    }
}

// Only http(s) URLs with a host and without embedded credentials are accepted.
internal fun isAllowedSupportUrl(value: String): Boolean {
    val normalized = value.trim()
    if (!isAllowedIconUrl(normalized) || normalized.any { it.isWhitespace() }) return false
    val parsed = runCatching { Url(normalized) }.getOrNull() ?: return false
    return parsed.host.isNotBlank() && parsed.user.isNullOrBlank() && parsed.password.isNullOrBlank()
}
