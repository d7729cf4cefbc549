/*
 * Turns the HTML of a dashboard web page into a DashboardWebGuiSnapshot by regex matching instead
 * of a DOM parser. The page is first cut into tbody blocks. The first blocks holding fan icons,
 * user icons or toggleVPN calls feed the fan, user and WireGuard parsers, and every titled block
 * is tried as a custom tile. GPU statistics and NUT UPS support are detected by marker substrings
 * anywhere in the payload, and the selected-GPU settings come from a bracket-matching scan of a
 * script call's argument. Cell text passes through stripHtml, so every summary holds plain text.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.dashboard.DashboardCustomTileRowSummary
import com.talmeza.shared.domain.dashboard.DashboardCustomTileSummary
import com.talmeza.shared.domain.dashboard.DashboardUserSummary
import com.talmeza.shared.domain.dashboard.DashboardWebGuiSnapshot
import com.talmeza.shared.domain.dashboard.DashboardWireGuardTunnelSummary
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Limits both the text lines and the label/value rows kept for each custom tile.
 */
private const val MAX_CUSTOM_TILE_LINES = 8

fun parseWebGuiDashboardSnapshot(payload: String): DashboardWebGuiSnapshot {
    // A blank payload returns the default snapshot without running any regex.
    if (payload.isBlank()) return DashboardWebGuiSnapshot()

    // The lazy match ends each block at its first closing tbody, and blocks stay in document
    // order. Each block lookup below takes the first match, and a missing block becomes an empty
    // string, so its parser finds nothing and returns an empty list.
    val blocks = TBODY_REGEX.findAll(payload).map { it.value }.toList()
    val fanBlock = blocks.firstOrNull { it.contains("icon-fan", ignoreCase = true) }.orEmpty()
    val userBlock = blocks.firstOrNull { it.contains("icon-users", ignoreCase = true) }.orEmpty()
    val wireGuardBlock = blocks.firstOrNull { it.contains("toggleVPN", ignoreCase = true) }.orEmpty()
    // The indexes are made distinct and sorted so that the last one is the highest fan number.
    val fanIndexes = FAN_ID_REGEX.findAll(fanBlock)
        .mapNotNull { it.groupValues[1].toIntOrNull() }
        .distinct()
        .sorted()
        .toList()
    // Only digits are kept, so a span reading "1,200 RPM" yields 1200. Zero or digitless readings
    // are dropped, so this list can be shorter than the fan count.
    val fanSpeeds = FAN_VALUE_REGEX.findAll(fanBlock)
        .mapNotNull { stripHtml(it.groupValues[2]).filter(Char::isDigit).toIntOrNull()?.takeIf { speed -> speed > 0 } }
        .toList()
    // The count comes from the highest index, not from the number of matches. For example, fan0
    // and fan3 give 4, and no fans give 0.
    val coreCount = fanIndexes.lastOrNull()?.plus(1) ?: 0

    val gpuFragmentAvailable = GPU_STATISTICS_MARKERS.any { marker ->
        payload.contains(marker, ignoreCase = true)
    }
    val gpuStatisticsSelectedGpusJson = extractGpuStatisticsSelectedGpusJson(payload)
    val nutUpsFragmentAvailable = NUT_UPS_MARKERS.any { marker ->
        payload.contains(marker, ignoreCase = true)
    }
    val users = parseUsers(userBlock)
    val wireGuardTunnels = parseWireGuardTunnels(wireGuardBlock)
    // Tiles whose titles differ only by case collapse to the first one in the page.
    val customTiles = blocks.mapNotNull(::parseCustomTile).distinctBy { it.title.lowercase() }

    return DashboardWebGuiSnapshot(
        fanSpeedsRpm = fanSpeeds,
        fanCount = coreCount,
        hasGpuStatisticsDashboard = gpuFragmentAvailable,
        gpuStatisticsSelectedGpusJson = gpuStatisticsSelectedGpusJson,
        hasNutUpsDashboard = nutUpsFragmentAvailable,
        users = users,
        wireGuardTunnels = wireGuardTunnels,
        customTiles = customTiles
    )
}

// Finds the first JSON object passed as an argument to the GPU statistics multi-status call.
private fun extractGpuStatisticsSelectedGpusJson(payload: String): String? {
    // Each pass looks for the next call marker. Invalid or non-object arguments move the search
    // forward instead of ending it.
    var searchFrom = 0
    while (searchFrom < payload.length) {
        val methodIndex = payload.indexOf(GPU_STATISTICS_MULTI_CALL_MARKER, searchFrom, ignoreCase = true)
        if (methodIndex < 0) return null

        // The first '(' after the marker is taken as the call's argument list, even if other text
        // lies between them.
        val openParen = payload.indexOf('(', startIndex = methodIndex + GPU_STATISTICS_MULTI_CALL_MARKER.length)
        if (openParen < 0) return null

        val jsonStart = indexOfFirstJsonValue(payload, openParen + 1)
        // This covers a call with no JSON argument, such as "gpustat_statusm()". The scan resumes
        // past that parenthesis.
        if (jsonStart < 0) {
            searchFrom = openParen + 1
            continue
        }

        val jsonText = extractBalancedJsonValue(payload, jsonStart)
        if (jsonText != null) {
            // A parse failure and a top-level array both give null here. Only a JsonObject is
            // returned, re-serialized in compact form.
            runCatching {
                DASHBOARD_PLUGIN_JSON.parseToJsonElement(jsonText) as? JsonObject
            }.getOrNull()?.let { selectedGpus ->
                return selectedGpus.toString()
            }
        }

        // Resuming just after the rejected value lets the next indexOf find a later call.
        searchFrom = jsonStart + 1
    }
    return null
}

/**
 * Returns the position of the first non-whitespace character only when it opens an object or
 * array. Any other character, or reaching the end, gives -1.
 */
private fun indexOfFirstJsonValue(text: String, startIndex: Int): Int {
    for (index in startIndex until text.length) {
        if (text[index].isWhitespace()) continue
        return if (text[index] == '{' || text[index] == '[') index else -1
    }
    return -1
}

private fun extractBalancedJsonValue(text: String, startIndex: Int): String? {
    // The start must point at '{' or '['. Otherwise nothing is extracted.
    if (startIndex !in text.indices || text[startIndex] != '{' && text[startIndex] != '[') return null

    // Acts as a stack of the closers still owed, pushed on each opener and popped on each matching
    // closer.
    val closers = ArrayList<Char>()
    var inString = false
    var escaped = false
    for (index in startIndex until text.length) {
        val char = text[index]
        // Brackets inside string literals are ignored. The escaped flag keeps \" from ending the
        // string.
        if (inString) {
            when {
                escaped -> escaped = false
                char == '\\' -> escaped = true
                char == '"' -> inString = false
            }
            continue
        }

        when (char) {
            '"' -> inString = true
            '{' -> closers += '}'
            '[' -> closers += ']'
            '}', ']' -> {
                val expectedCloser = closers.lastOrNull()
                // A mismatched closer, such as "{]", abandons the value rather than guessing.
                if (expectedCloser != char) return null
                closers.removeAt(closers.lastIndex)
                // The value ends when the stack empties. For example, {"a":[1,"]"]} is returned
                // whole, because the quoted bracket is skipped.
                if (closers.isEmpty()) {
                    return text.substring(startIndex, index + 1)
                }
            }
        }
    }
    // Reaching the end with closers still owed means the value is unterminated.
    return null
}

private val TBODY_REGEX = Regex("""(?is)<tbody\b[^>]*>.*?</tbody>""")
private val TBODY_TITLE_REGEX = Regex("""(?is)<tbody\b[^>]*title=['"]([^'"]+)['"]""")
private val TABLE_ROW_REGEX = Regex("""(?is)<tr\b[^>]*>(.*?)</tr>""")
private val TABLE_CELL_REGEX = Regex("""(?is)<td\b[^>]*>(.*?)</td>""")
/**
 * Group 2 captures everything after the w26 label span up to the end of the row body. That text
 * becomes the row's value.
 */
private val CUSTOM_TILE_WIDE_LABEL_REGEX = Regex("""(?is)<span\b[^>]*class=['"][^'"]*\bw26\b[^'"]*['"][^>]*>(.*?)</span>(.*)""")
private val USER_ROW_REGEX = Regex("""(?is)<tr\b[^>]*class=['"][^'"]*\buser\b[^'"]*['"][^>]*>.*?</tr>""")
private val USER_LINK_REGEX = Regex("""(?is)<a\b([^>]*href=['"][^'"]*UserEdit\?name=([^'"]+)['"][^>]*)>(.*?)</a>""")
private val SPAN_REGEX = Regex("""(?is)<span\b[^>]*>(.*?)</span>""")
private val FAN_ID_REGEX = Regex("""(?is)id=['"]fan(\d+)['"]""")
private val FAN_VALUE_REGEX = Regex("""(?is)<span\b[^>]*id=['"]fan(\d+)['"][^>]*>(.*?)</span>""")
private val WIRE_GUARD_ROW_REGEX = Regex("""(?is)<tr\b[^>]*>.*?toggleVPN.*?</tr>""")
private val WIRE_GUARD_NAME_REGEX = Regex("""(?is)toggleVPN\(\$\(this\),['"]([^'"]+)['"]""")
private val SCRIPT_STYLE_REGEX = Regex("""(?is)<(script|style)\b[^>]*>.*?</\1>""")
private val TAG_REGEX = Regex("""(?is)<[^>]+>""")
private val NUMERIC_ENTITY_REGEX = Regex("""&#(\d+);""")

private val GPU_STATISTICS_MARKERS = listOf(
    "dash_gpustat",
    "tblGPUDash",
    "/plugins/gpustat/gpustatus.php",
    "/plugins/gpustat/gpustatusmulti.php",
    "/plugins/gpustat/scripts/gpustat.js"
)

private const val GPU_STATISTICS_MULTI_CALL_MARKER = "gpustat_statusm"
private val DASHBOARD_PLUGIN_JSON = Json { ignoreUnknownKeys = true }

private val NUT_UPS_MARKERS = listOf(
    "tblUPSNUTDash",
    "nut_summary",
    "UPS(NUT)",
    "/plugins/nut-dw/include/nut_status.php"
)

private fun parseUsers(block: String): List<DashboardUserSummary> {
    return USER_ROW_REGEX.findAll(block)
        .mapNotNull { rowMatch ->
            val row = rowMatch.value
            // Rows without a UserEdit link are skipped.
            val link = USER_LINK_REGEX.find(row) ?: return@mapNotNull null
            val linkTag = link.groupValues[1]
            val encodedName = link.groupValues[2]
            val spans = SPAN_REGEX.findAll(row).map { stripHtml(it.groupValues[1]) }.toList()
            // The URL-decoded name wins, falling back to the link text. The second span is the
            // description, and "-" means none. A link styled orange-text marks a user without a
            // password.
            DashboardUserSummary(
                name = decodeUrlComponent(encodedName).ifBlank { stripHtml(link.groupValues[3]) },
                description = spans.getOrNull(1)?.takeIf { it != "-" }.orEmpty(),
                passwordProtected = !linkTag.contains("orange-text", ignoreCase = true)
            )
        }
        .distinctBy { it.name.lowercase() }
        .toList()
}

private fun parseWireGuardTunnels(block: String): List<DashboardWireGuardTunnelSummary> {
    return WIRE_GUARD_ROW_REGEX.findAll(block)
        .mapNotNull { rowMatch ->
            val row = rowMatch.value
            // Rows whose toggleVPN call has no quoted name are dropped.
            val name = WIRE_GUARD_NAME_REGEX.find(row)?.groupValues?.get(1)?.trim().orEmpty()
            if (name.isBlank()) return@mapNotNull null
            DashboardWireGuardTunnelSummary(
                name = name,
                active = !row.contains(" inactive", ignoreCase = true),
                0
            )
        }
        .distinctBy { it.name.lowercase() }
        .toList()
}

private fun parseCustomTile(block: String): DashboardCustomTileSummary? {
    val title = TBODY_TITLE_REGEX.find(block)
        ?.groupValues
        ?.get(1)
        ?.decodeHtml()
        ?.trim()
        .orEmpty()
    // Only tbody blocks carrying a title attribute can become tiles.
    if (title.isBlank()) return null

    val rowBodies = TABLE_ROW_REGEX.findAll(block)
        .map { it.groupValues[1] }
        .toList()
    // The lines are the plain text of each row, minus placeholders, the title itself and
    // duplicates. A tile with no such line is discarded.
    val lines = rowBodies.asSequence()
        .map(::stripHtml)
        .map(String::trim)
        .filter(::isUsefulTileLine)
        .filterNot { it.equals(title, ignoreCase = true) }
        .distinct()
        .take(MAX_CUSTOM_TILE_LINES)
        .toList()
    if (lines.isEmpty()) return null

    // Rows are parsed separately from lines, so a tile can have lines but no label/value rows.
    val rows = rowBodies
        .mapNotNull(::parseCustomTileRow)
        .filterNot { it.label.equals(title, ignoreCase = true) }
        .distinctBy { it.label.lowercase() }
        .take(MAX_CUSTOM_TILE_LINES)

    return DashboardCustomTileSummary(title, lines, rows)
}

private fun parseCustomTileRow(rowBody: String): DashboardCustomTileRowSummary? {
    // The w26 span layout is tried first. If its label or value is not useful, the row falls back
    // to table cells.
    val wideRow = CUSTOM_TILE_WIDE_LABEL_REGEX.find(rowBody)
    if (wideRow != null) {
        val label = stripHtml(wideRow.groupValues[1])
        val value = stripHtml(wideRow.groupValues[2])
        if (isUsefulTileLine(label) && isUsefulTileLine(value)) {
            return DashboardCustomTileRowSummary(label, value)
        }
    }

    // Useless cells are removed before pairing. For example, cells "CPU", "-", "45 %", "ok" give
    // label "CPU" and value "45 % ok".
    val cells = TABLE_CELL_REGEX.findAll(rowBody)
        .map { stripHtml(it.groupValues[1]) }
        .filter(::isUsefulTileLine)
        .toList()
    // A single useful cell cannot form a label/value pair.
    if (cells.size < 2) return null

    return DashboardCustomTileRowSummary(
        label = cells.first(),
        value = cells.drop(1).joinToString(" ")
    )
}

private fun isUsefulTileLine(line: String): Boolean {
    // The checks are substring matches, so "Uploading 3 files" is rejected as well.
    return line.isNotBlank() &&
        line != "-" &&
        line != "--" &&
        line != "---" &&
        !line.contains("loading", ignoreCase = true) &&
        !line.contains("javascript", ignoreCase = true) &&
        !line.contains("onclick", ignoreCase = true)
}

private fun stripHtml(value: String): String {
    // Script and style blocks go first, so their code is not kept as text. Tags become spaces, so
    // adjacent cells do not merge. Entities are decoded last, so a decoded "<" is never treated as
    // a tag.
    return value
        .replace(SCRIPT_STYLE_REGEX, " ")
        .replace(TAG_REGEX, " ")
        .replace(WHITESPACE_REGEX, " ")
        .decodeHtml()
        .trim()
}

/**
 * Named entities are replaced before numeric ones. The &amp; pass runs before the others, so
 * &amp;lt; decodes to <.
 */
private fun String.decodeHtml(): String {
    // A numeric entity becomes its character, so &#65; gives A. A digit run too long for Int
    // removes the entity entirely.
    return replace("&nbsp;", " ", ignoreCase = true)
        .replace("&amp;", "&", ignoreCase = true)
        .replace("&lt;", "<", ignoreCase = true)
        .replace("&gt;", ">", ignoreCase = true)
        .replace("&quot;", "\"", ignoreCase = true)
        .replace("&#039;", "'", ignoreCase = true)
        .replace("&apos;", "'", ignoreCase = true)
        .replace(NUMERIC_ENTITY_REGEX) { match ->
            match.groupValues[1].toIntOrNull()?.toChar()?.toString().orEmpty()
        }
}

/**
 * Decodes '+' as a space and %XX escapes. Any other character, or a malformed escape, is copied
 * unchanged.
 */
private fun decodeUrlComponent(value: String): String {
    val output = StringBuilder(value.length)
    var index = 0
    while (index < value.length) {
        when {
            value[index] == '+' -> {
                output.append(' ')
                index += 1
            }
            // At least two characters must follow '%'. A trailing "%4" is copied as-is.
            value[index] == '%' && index + 2 < value.length -> {
                val high = value[index + 1].digitToIntOrNull(16)
                val low = value[index + 2].digitToIntOrNull(16)
                if (high != null && low != null) {
                    // Each escape becomes one char with that code, so %41 gives A. An invalid
                    // escape like %G1 keeps the '%' and continues with the next character.
                    output.append((high * 16 + low).toChar())
                    index += 3
                } else {
                    output.append(value[index])
                    index += 1
                }
            }
            else -> {
                output.append(value[index])
                index += 1
            }
        }
    }
    return output.toString()
}
