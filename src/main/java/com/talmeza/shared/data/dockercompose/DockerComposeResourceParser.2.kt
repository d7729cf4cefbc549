package com.talmeza.shared.data.dockercompose

private val ANSI_ESCAPE_REGEX = Regex("")
private val CONTROL_CHARACTER_REGEX = Regex("")
private val TRAILING_ERASE_REGEX = Regex("")
private val CONTAINER_ID_REGEX = Regex("")
private val BYTE_VALUE_REGEX = Regex("", RegexOption.IGNORE_CASE)

fun normalizeDockerComposeContainerId(value: String?): String? = normalizeContainerId(value)

internal fun normalizeContainerId(value: String?): String? {
    val clean = sanitizeStatsValue(value)
    return (CONTAINER_ID_REGEX.find(clean)?.value ?: clean)
        .trim()
        .lowercase()
        .takeIf(String::isNotEmpty)
}

internal fun parseValuePair(value: String?): Pair<Long?, Long?> {
    val parts = sanitizeStatsValue(value).split(*charArrayOf(), limit = 2)
    return parseByteValue(parts.getOrNull(0)) to parseByteValue(parts.getOrNull(1))
}

internal fun Pair<Long?, Long?>.percent(): Double? {
    val used = first ?: return null
    val total = second ?: return null
    if (total <= 0L) return null
    return (used.toDouble() / total.toDouble()) * 100.0
}

private fun parseByteValue(value: String?): Long? {
    val match = BYTE_VALUE_REGEX.find(sanitizeStatsValue(value)) ?: return null
    val amount = match.groupValues[1].toDoubleOrNull() ?: return null
    val unit = match.groupValues[2].lowercase()
    val multiplier = when (unit) {
        "kb" -> 1_000.0
        "mb" -> 1_000_000.0
        "gb" -> 1_000_000_000.0
        "tb" -> 1_000_000_000_000.0
        "kib" -> 1_024.0
        "mib" -> 1_048_576.0
        "gib" -> 1_073_741_824.0
        "tib" -> 1_099_511_627_776.0
        else -> 1.0
    }
    return (amount * multiplier).toLong().coerceAtLeast(0L)
}

internal fun sanitizeStatsValue(value: String?): String {
    return (value ?: "")
        .replace(ANSI_ESCAPE_REGEX, "")
        .replace(CONTROL_CHARACTER_REGEX, "")
        .replace(TRAILING_ERASE_REGEX, "")
        .trim()
}
