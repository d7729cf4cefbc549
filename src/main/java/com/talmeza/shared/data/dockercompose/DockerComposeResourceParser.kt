/*
 * Turns a JSON stats response into resource samples keyed by normalized container id. parse checks
 * the result field, reads the snapshot's raw text line by line, splits each line on semicolons
 * into fixed columns and hands each column to the top-level helpers. Every helper cleans its input
 * with sanitizeStatsValue first. CPU is scaled by the thread count, and the snapshot time is
 * converted from seconds to milliseconds.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal class DockerComposeResourceParser(
    private val json: Json,
) {
    /**
     * Returns null when the body is not a JSON object or result is not "success", an empty map
     * when snapshot is missing or JSON null, and otherwise one entry per line with a usable id.
     */
    fun parse(
        body: String,
        cpuThreadCount: Int,
        nowEpochMillis: Long,
    ): Map<String, DockerComposeResourceSample>? {
        // Malformed JSON and a non-object root both throw inside runCatching and end as null.
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
        // A missing result gives null content, which never equals "success", so it counts as
        // failure.
        if (root["result"]?.jsonPrimitive?.contentOrNull.equals("success", ignoreCase = true).not()) return null
        val snapshot = root["snapshot"]?.takeUnless { it is JsonNull }?.jsonObject ?: return emptyMap()
        // A missing raw field is read as empty text rather than failing the whole parse.
        val raw = snapshot["raw"]?.jsonPrimitive?.contentOrNull.orEmpty()
        // Snapshot timestamp is in seconds.
        val capturedAt = snapshot["ts"]?.jsonPrimitive?.longOrNull
            ?.takeIf { it > 0L }
            ?.times(1000L)
            ?: nowEpochMillis
        // A thread count of zero or less is treated as 1 so the CPU division cannot divide by
        // zero.
        val cpuDivisor = cpuThreadCount.coerceAtLeast(1)

        return buildMap {
            raw.lineSequence().forEach { line ->
                val parts = line.split(';')
                val id = normalizeContainerId(parts.getOrNull(0)) ?: return@forEach
                val memory = parseValuePair(parts.getOrNull(2))
                val network = parseValuePair(parts.getOrNull(4))
                val disk = parseValuePair(parts.getOrNull(5))

                // Raw CPU can exceed 100 across threads, e.g. 350% with 4 threads gives 87.5, then
                // is clamped to 0 to 100.
                val cpuPercentRaw = sanitizeStatsValue(parts.getOrNull(1))
                    .removeSuffix("%")
                    .trim()
                    .toDoubleOrNull()
                // A negative or unparsable column falls back to used/limit, e.g. 512 MiB of 2 GiB
                // gives 25.0.
                val memoryPercent = sanitizeStatsValue(parts.getOrNull(3))
                    .removeSuffix("%")
                    .trim()
                    .toDoubleOrNull()
                    ?.takeIf { it >= 0.0 }
                    ?: memory.percent()

                // A later line with the same id replaces the earlier entry.
                put(
                    id,
                    DockerComposeResourceSample(
                        containerId = id,
                        cpuPercent = cpuPercentRaw?.div(cpuDivisor)?.coerceIn(0.0, 100.0),
                        memoryUsedBytes = memory.first,
                        memoryLimitBytes = memory.second,
                        memoryPercent = memoryPercent,
                        networkInputBytes = network.first,
                        networkOutputBytes = network.second,
                        diskReadBytes = disk.first,
                        diskWriteBytes = disk.second,
                        capturedAtEpochMillis = capturedAt,
                    ),
                )
            }
        }
    }
}

private val ANSI_ESCAPE_REGEX = Regex("")
private val CONTROL_CHARACTER_REGEX = Regex("")
private val TRAILING_ERASE_REGEX = Regex("")
private val CONTAINER_ID_REGEX = Regex("")
private val BYTE_VALUE_REGEX = Regex("", RegexOption.IGNORE_CASE)

/**
 * Public entry point so code outside the module can match ids the same way parse keys them.
 */
fun normalizeDockerComposeContainerId(value: String?): String? = normalizeContainerId(value)

/**
 * Keeps the first id-pattern match, or the whole cleaned text if none, lower-cased; blank results
 * give null and the line is skipped.
 */
internal fun normalizeContainerId(value: String?): String? {
    val clean = sanitizeStatsValue(value)
    return (CONTAINER_ID_REGEX.find(clean)?.value ?: clean)
        .trim()
        .lowercase()
        .takeIf(String::isNotEmpty)
}

/**
 * Splits into at most two parts, each parsed separately, so either side can be null on its own.
 */
internal fun parseValuePair(value: String?): Pair<Long?, Long?> {
    val parts = sanitizeStatsValue(value).split(*charArrayOf(), limit = 2)
    return parseByteValue(parts.getOrNull(0)) to parseByteValue(parts.getOrNull(1))
}

/**
 * Null if either side is missing or the total is zero or less.
 */
internal fun Pair<Long?, Long?>.percent(): Double? {
    val used = first ?: return null
    val total = second ?: return null
    if (total <= 0L) return null
    return (used.toDouble() / total.toDouble()) * 100.0
}

/**
 * Group 1 is the amount, group 2 the unit; "kb"-style units are decimal, "kib"-style binary, and
 * any other unit means plain bytes.
 */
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
    // Truncates the fraction, e.g. 1.5 "gib" gives 1610612736; negative results become 0.
    return (amount * multiplier).toLong().coerceAtLeast(0L)
}

/**
 * Null becomes empty text; the three patterns are stripped in this order before trimming.
 */
internal fun sanitizeStatsValue(value: String?): String {
    return (value ?: "")
        .replace(ANSI_ESCAPE_REGEX, "")
        .replace(CONTROL_CHARACTER_REGEX, "")
        .replace(TRAILING_ERASE_REGEX, "")
        .trim()
}
