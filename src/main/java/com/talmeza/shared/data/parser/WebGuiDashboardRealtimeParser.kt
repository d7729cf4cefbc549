/*
 * Turns realtime dashboard payloads into fan speeds, system resource usage and per-port network
 * metrics. Each public parser first extracts a JSON object with parseNchanJsonObject. It then
 * reads positional arrays by fixed indices, through helpers that accept values either as JSON
 * numbers or as numeric strings. Missing or malformed entries become null, zero or an empty list
 * instead of throwing. Network rates arrive in bits per second and are divided by eight to give
 * bytes per second.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.dashboard.DashboardNetworkMetricSummary
import com.talmeza.shared.domain.dashboard.DashboardResourceUsageSummary
import com.talmeza.shared.domain.dashboard.DashboardSystemResourcesSummary
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import java.util.Locale
import kotlin.math.roundToInt

private const val BITS_PER_BYTE = 8.0

/**
 * Keeps only the digits of each "fan" entry, so "1,200 RPM" becomes 1200. Entries with no digits,
 * or whose digits read as zero, are dropped.
 */
fun parseWebGuiDashboardFanSpeeds(payload: String): List<Int> {
    val root = parseNchanJsonObject(payload) ?: return emptyList()
    return (root["fan"] as? JsonArray).orEmpty().mapNotNull { item ->
        stringValue(item)?.filter(Char::isDigit)?.toIntOrNull()?.takeIf { it > 0 }
    }
}

/**
 * "ram" is a single usage array whose index 3 may carry an explicit available amount. "sys" holds
 * three nested usage arrays read by position.
 */
fun parseWebGuiDashboardSystemResources(payload: String): DashboardSystemResourcesSummary? {
    val root = parseNchanJsonObject(payload) ?: return null
    val ram = root["ram"] as? JsonArray
    val sys = root["sys"] as? JsonArray
    return DashboardSystemResourcesSummary(
        memory = ram.toResourceUsage(adjustedAvailableDetailIndex = 3),
        bootDevice = sys.systemResourceUsage(0),
        logFileSystem = sys.systemResourceUsage(1),
        dockerStorage = sys.systemResourceUsage(2),
    ).takeIf {
        // Returns null when none of the four usages could be read, so callers never see an
        // all-empty summary.
        it.memory != null || it.bootDevice != null || it.logFileSystem != null || it.dockerStorage != null
    }
}

fun parseWebGuiDashboardNetworkMetrics(payload: String): List<DashboardNetworkMetricSummary> {
    val root = parseNchanJsonObject(payload) ?: return emptyList()
    val ports = root["port"] as? JsonArray ?: return emptyList()
    val modes = root["mode"] as? JsonArray
    val cumulativeBytes = root["rxtx"] as? JsonArray
    val summaries = root["stat"] as? JsonArray
    // Ports without a non-blank name are skipped, but the other arrays are still indexed by the
    // port's original position, so a skipped port does not shift later ones.
    return ports.mapIndexedNotNull { index, element ->
        val fields = element as? JsonArray ?: return@mapIndexedNotNull null
        val interfaceName = stringValue(fields.getOrNull(FIELD_NAME))?.takeIf(String::isNotBlank)
            ?: return@mapIndexedNotNull null
        // A missing or unreadable rate counts as zero bits per second.
        val downloadBits = doubleValue(fields.getOrNull(FIELD_RX_BITS_PER_SECOND)) ?: 0.0
        val uploadBits = doubleValue(fields.getOrNull(FIELD_TX_BITS_PER_SECOND)) ?: 0.0
        // "rxtx" and "stat" hold two entries per port: receive first, then transmit.
        val receiveSummary = parseNetworkStats(stringValue(summaries?.getOrNull(index * 2)))
        // For example, the port at index 2 reads "stat" entries 4 and 5 and "rxtx" entries 4 and
        // 5.
        val transmitSummary = parseNetworkStats(stringValue(summaries?.getOrNull(index * 2 + 1)))
        DashboardNetworkMetricSummary(
            name = interfaceName,
            operationalState = stringValue(modes?.getOrNull(index))?.let(::networkOperationalState),
            bytesReceived = longValue(cumulativeBytes?.getOrNull(index * 2)) ?: 0L,
            bytesSent = longValue(cumulativeBytes?.getOrNull(index * 2 + 1)) ?: 0L,
            receiveErrors = receiveSummary.errors,
            transmitErrors = transmitSummary.errors,
            receiveDropped = receiveSummary.drops,
            transmitDropped = transmitSummary.drops,
            receiveBytesPerSecond = (downloadBits / BITS_PER_BYTE).coerceAtLeast(0.0),
            transmitBytesPerSecond = (uploadBits / BITS_PER_BYTE).coerceAtLeast(0.0),
            utilizationPercent = null,
        )
    }
}

// Tries the whole payload, then any "data:" lines, then the outermost brace span; first JSON object wins.
private fun parseNchanJsonObject(payload: String): JsonObject? {
    val trimmed = payload.trim()
    if (trimmed.isEmpty()) return null
    // Candidates are parsed lazily in insertion order, so later ones are only tried when earlier
    // ones fail.
    val candidates = buildList {
        add(trimmed)
        trimmed.lineSequence()
            .map { it.trim() }
            .filter { it.startsWith("data:", ignoreCase = true) }
            .map { it.substringAfter(':').trim() }
            .forEach(::add)
        val objectStart = trimmed.indexOf('{')
        val objectEnd = trimmed.lastIndexOf('}')
        // This catches JSON framed by other text, such as an "event:" line followed by an
        // unprefixed object.
        if (objectStart >= 0 && objectEnd > objectStart) {
            add(trimmed.substring(objectStart, objectEnd + 1))
        }
    }
    // runCatching swallows parse errors, and arrays or primitives that parse are rejected by the
    // cast, so the search moves on.
    return candidates.asSequence().mapNotNull { candidate ->
        runCatching { REALTIME_JSON.parseToJsonElement(candidate) as? JsonObject }.getOrNull()
    }.firstOrNull()
}

/**
 * Yields null when the index is out of range or the entry is not an array.
 */
private fun JsonArray?.systemResourceUsage(index: Int): DashboardResourceUsageSummary? =
    (this?.getOrNull(index) as? JsonArray)?.toResourceUsage()

private fun JsonArray?.toResourceUsage(
    adjustedAvailableDetailIndex: Int? = null,
): DashboardResourceUsageSummary? {
    val usagePercent = percentValue(this?.getOrNull(FIELD_USAGE_PERCENT))
    // A placeholder of "-" or "--" counts as absent.
    val detail = ((this?.getOrNull(FIELD_USED_DETAIL)) as? JsonPrimitive)
        ?.contentOrNull
        ?.trim()
        ?.takeIf { it.isNotBlank() && it != "-" && it != "--" }
    // An explicit available amount is preferred. The sys entries pass no index, so they are always
    // estimated.
    val availableDetail = adjustedAvailableDetailIndex
        ?.let { ((this?.getOrNull(it)) as? JsonPrimitive)?.contentOrNull?.trim() }
        ?.takeIf { it.isNotBlank() && it != "-" && it != "--" }
        ?: approximateAvailableResourceDetail(detail, usagePercent)
    return DashboardResourceUsageSummary(usagePercent, detail, availableDetail)
        .takeIf { usagePercent != null || detail != null || availableDetail != null }
}

// Estimates the free amount from the used amount and its usage percentage, rounded to one decimal.
private fun approximateAvailableResourceDetail(detail: String?, usagePercent: Double?): String? {
    // A percentage of zero returns null, which avoids dividing by zero below.
    val used = usagePercent
        ?.takeIf { it > 0.0 }
        ?: return null
    // The number may use a comma as decimal separator, as in "4,5 GiB".
    val values = detail?.let { RESOURCE_SIZE_REGEX.matchEntire(it) } ?: return null
    val usedValue = values.groupValues.getOrNull(1)
        ?.replace(',', '.')
        ?.toDoubleOrNull()
        ?.takeIf(Double::isFinite)
        ?: return null
    // The greedy unit group can capture trailing spaces, which this trim removes.
    val unit = values.groupValues.getOrNull(2)?.trim().orEmpty()
    // For example, "4.5 GiB" at 30% gives 70 × 4.5 / 30 = 10.5, which is output as "~10.5 GiB".
    val availableValue = ((100.0 - used) * usedValue / used)
        .takeIf(Double::isFinite)
        ?.coerceAtLeast(0.0)
        ?: return null
    // Whole values drop the decimal: 8.0 gives 80 tenths and the text "8".
    val rounded = (availableValue * 10.0).roundToInt().let { tenths ->
        if (tenths % 10 == 0) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"
    }
    return buildString {
        append('~')
        append(rounded)
        if (unit.isNotBlank()) {
            append(' ')
            append(unit)
        }
    }
}

private val RESOURCE_SIZE_REGEX = Regex("""\s*([0-9]+(?:[.,][0-9]+)?)\s*(.*)\s*""")

/**
 * Accepts 42, "42" or "42 %". Out-of-range values are clamped, so "120%" becomes 100.0.
 */
private fun percentValue(value: JsonElement?): Double? =
    (value as? JsonPrimitive)
        ?.contentOrNull
        ?.trim()
        ?.removeSuffix("%")
        ?.trim()
        ?.toDoubleOrNull()
        ?.takeIf(Double::isFinite)
        ?.coerceIn(0.0, 100.0)

/**
 * Null or blank input returns ParsedNetworkStats() with its defaults. A counter with no match
 * reads as 0, so "Errors: 3" alone gives errors 3 and drops 0.
 */
private fun parseNetworkStats(source: String?): ParsedNetworkStats {
    if (source.isNullOrBlank()) return ParsedNetworkStats()
    val errors = NETWORK_ERRORS_REGEX.find(source)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
    val drops = NETWORK_DROPS_REGEX.find(source)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
    return ParsedNetworkStats(errors, drops)
}

private fun stringValue(element: JsonElement?): String? =
    (element as? JsonPrimitive)?.contentOrNull

private fun doubleValue(element: JsonElement?): Double? =
    (element as? JsonPrimitive)?.let { it.doubleOrNull ?: it.contentOrNull?.toDoubleOrNull() }

/**
 * Falls back to parsing the text as a double and truncating it, so "12.7" gives 12 and "1.9e3"
 * gives 1900.
 */
private fun longValue(element: JsonElement?): Long? =
    (element as? JsonPrimitive)?.let { it.longOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toLong() }

/**
 * Any marker found as a substring means "down". Every other text, including empty or unknown
 * modes, counts as "up".
 */
private fun networkOperationalState(mode: String): String {
    val normalized = mode.lowercase(Locale.ROOT)
    return if (NETWORK_DOWN_MARKERS.any { normalized.contains(it) }) "down" else "up"
}

private val REALTIME_JSON = Json { ignoreUnknownKeys = true }
private val NETWORK_ERRORS_REGEX = Regex("""(?i)Errors:\s*(\d+)""")
private val NETWORK_DROPS_REGEX = Regex("""(?i)Drops:\s*(\d+)""")
/**
 * Matched against the lowercased mode, so these markers must stay lowercase.
 */
private val NETWORK_DOWN_MARKERS = listOf("down", "not connected", "not set", "未连接", "断开")

/**
 * Positions inside each "port" entry. Indices 1 and 2 are not read here.
 */
private const val FIELD_NAME = 0
private const val FIELD_RX_BITS_PER_SECOND = 3
private const val FIELD_TX_BITS_PER_SECOND = 4
/**
 * Positions inside each resource usage array.
 */
private const val FIELD_USAGE_PERCENT = 0
private const val FIELD_USED_DETAIL = 1
