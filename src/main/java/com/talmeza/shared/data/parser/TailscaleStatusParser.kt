/*
 * Turns Tailscale status HTML, sometimes wrapped in a JSON object's "html" field, into peer,
 * pending-node, info and ping results, using regular expressions instead of a DOM parser. Each
 * public parse method follows the same path: jsonHtml unwraps the envelope, table picks a table,
 * rows splits it into raw cell HTML, and text, lines and flag convert the cells. Any row or table
 * whose shape does not match makes the whole result null rather than a partial list. The class
 * keeps no state, and its patterns are compiled once in the companion.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleLock
import com.talmeza.shared.domain.tailscale.TailscaleLockState
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePendingNode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Parser for the WebGUI Tailscale status pages and their JSON envelopes.
 */
internal class TailscaleStatusParser {
    fun parsePeers(payload: String): List<TailscalePeer>? {
        val html = jsonHtml(payload) ?: return null
        val table = table(html, "statusTable") ?: return null
        val rows = rows(table)

        // The return null inside the lambda is a non-local return from parsePeers, so a single row
        // without exactly 10 cells or without a device name discards every row.
        return rows.map { cells ->
            if (cells.size != 10) {
                return null
            }
            val device = text(cells[0]).takeIf { it.isNotBlank() } ?: return null

            TailscalePeer(
                device,
                lines(cells[1]),
                text(cells[2]),
                text(cells[3]),
                text(cells[4]),
                text(cells[5]),
                text(cells[6]),
                text(cells[7]),
                text(cells[8]),
                Regex("""pingHost\(\s*["']([^"']+)["']\s*\)""").find(cells[9])
                    ?.groupValues?.get(1)?.let(::decode),
            )
        }
    }

    fun parsePendingNodes(payload: String): List<TailscalePendingNode>? {
        val html = jsonHtml(payload) ?: return null
        val table = table(html, "lockTable") ?: return null

        val rows = rows(table).map { cells ->
            if (cells.size != 3) {
                return null
            }
            val key = text(cells[2])
            // Only an input that is both a checkbox and named #arg[] counts, so other inputs in
            // the cell are ignored.
            val checkbox = INPUT.findAll(cells[0]).firstOrNull { match ->
                FORM_SUBMISSION_ARRAY.containsMatchIn(match.value) &&
                    CHECKBOX_TYPE.containsMatchIn(match.value)
            } ?: return null
            val submittedKey = ARG_VALUE.find(checkbox.value)?.groupValues?.get(1)?.let(::decode)
            // The key must be "nodekey:" plus 64 hex digits and must equal the decoded checkbox
            // value, so a row whose text and submitted value disagree is rejected.
            if (!isNodeKey(key) || submittedKey != key || text(cells[1]).isBlank()) {
                return null
            }
            TailscalePendingNode(text(cells[1]), key)
        }

        // Duplicate keys reject the whole list, while a table with no data rows yields an empty
        // list rather than null.
        return if (rows.distinctBy { it.key }.size == rows.size) rows else null
    }

    fun parseInfo(html: String): TailscaleInfo? {
        // rows drops header rows, so the heading is read from the first td row, in English or
        // Chinese.
        val table = TABLE.findAll(html).firstOrNull { match ->
            val heading = rows(match.value).firstOrNull()?.firstOrNull()?.let(::text)?.lowercase()
            heading in setOf("tailscale version", "tailscale 版本")
        }?.value ?: return null
        val rows = rows(table)
        // Nine rows is the basic layout; thirteen adds the lock rows 9 to 12, each read with
        // getOrNull.
        if (rows.size !in setOf(9, 13) || rows.any { it.size != 2 }) {
            return null
        }
        val authenticated = flag(text(rows[7][1]))
        val lockEnabled = rows.getOrNull(9)?.get(1)?.let(::text)?.let(::flag)
        val lockSigned = rows.getOrNull(10)?.get(1)?.let(::text)?.let(::flag)
        // Signed is checked before enabled. With authenticated "yes", enabled "yes" and signed
        // "no", the result is SIGNED. In a 9-row table both lock values are null, so the result is
        // UNKNOWN.
        val lockState = when {
            authenticated == false -> TailscaleLockState.DISABLED
            authenticated != true -> TailscaleLockState.UNKNOWN
            lockSigned == true -> TailscaleLockState.SIGNING
            lockEnabled == true -> TailscaleLockState.SIGNED
            lockEnabled == false -> TailscaleLockState.UNSIGNED
            else -> TailscaleLockState.UNKNOWN
        }
        val lockKey = rows.getOrNull(11)?.get(1)?.let(::text)?.takeIf { it.isNotBlank() }
        val lockStorage = rows.getOrNull(12)?.get(1)?.let(::text)?.takeIf { it.isNotBlank() }
        // The fields map to rows by position. Row 7 feeds only the lock state.
        return TailscaleInfo(
            text(rows[0][1]),
            lines(rows[1][1]),
            flag(text(rows[2][1])),
            flag(text(rows[3][1])),
            flag(text(rows[4][1])),
            text(rows[5][1]),
            lines(rows[6][1]),
            flag(text(rows[8][1])),
            TailscaleLock(lockState, lockKey, lockStorage),
        )
    }

    fun parsePing(payload: String): String? {
        // Blank payloads, an empty JSON object and payloads with script, form, html or body tags
        // give null.
        if (payload.isBlank() || payload.trim() == "{}" || FORBIDDEN_HTML.containsMatchIn(payload)) {
            return null
        }
        return lines(payload).joinToString("\n").takeIf { it.isNotBlank() }
    }

    private fun jsonHtml(payload: String): String? =
        runCatching {
            val root = Json.parseToJsonElement(payload).jsonObject
            root["html"]?.jsonPrimitive?.contentOrNull
        }.getOrNull()

    private fun table(html: String, id: String): String? =
        TABLE.findAll(html).firstOrNull { match ->
            Regex("""\bid\s*=\s*['"]${Regex.escape(id)}['"]""", RegexOption.IGNORE_CASE)
                .containsMatchIn(match.value.substringBefore('>'))
        }?.value

    private fun rows(html: String): List<List<String>> {
        // Without a tbody the whole input is scanned, and rows with no td cells are dropped.
        val body = Regex("""<tbody\b[^>]*>(.*?)</tbody>""", OPTIONS).find(html)?.groupValues?.get(1)
            ?: html
        return ROW.findAll(body).filterNot { match ->
            match.value.contains("<th", ignoreCase = true)
        }.map { row ->
            CELL.findAll(row.groupValues[1]).map { it.groupValues[1] }.toList()
        }.filter(List<String>::isNotEmpty).toList()
    }

    private fun lines(html: String): List<String> =
        html.split(Regex("""<br\s*/?>""", RegexOption.IGNORE_CASE)).map(::text).filter(String::isNotBlank)

    /**
     * Tags are stripped before entities are decoded, so an encoded &lt;b&gt; survives as the
     * literal text <b>.
     */
    private fun text(html: String): String =
        decode(html.replace(Regex("<[^>]*>"), "")).replace(Regex("\\s+"), " ").trim()

    /**
     * &amp; is replaced last so that "&amp;lt;" becomes "&lt;" and is not decoded twice into "<".
     */
    private fun decode(value: String): String =
        value.replace("&nbsp;", " ")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
            .replace("&amp;", "&")

    /**
     * Anything other than the listed words gives null, which callers treat as unknown.
     */
    private fun flag(value: String): Boolean? = when (value.trim().lowercase()) {
        "yes", "true", "是" -> true
        "no", "false", "否" -> false
        else -> null
    }

    companion object {
        /**
         * DOT_MATCHES_ALL lets lazy matches span line breaks, and each one ends at the first
         * matching closing tag.
         */
        private val OPTIONS = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        private val TABLE = Regex("""<table\b[^>]*>.*?</table>""", OPTIONS)
        private val ROW = Regex("""<tr\b[^>]*>(.*?)</tr>""", OPTIONS)
        private val CELL = Regex("""<td\b[^>]*>(.*?)</td>""", OPTIONS)
        private val INPUT = Regex("""<input\b[^>]*>""", OPTIONS)
        private val FORM_SUBMISSION_ARRAY = Regex(
            """\bname\s*=\s*['"]#arg\[\]['"]""", RegexOption.IGNORE_CASE,
        )
        private val CHECKBOX_TYPE = Regex(
            """\btype\s*=\s*['"]checkbox['"]""", RegexOption.IGNORE_CASE,
        )
        private val ARG_VALUE = Regex(
            """\bvalue\s*=\s*['"]([^'"]+)['"]""", RegexOption.IGNORE_CASE,
        )
        private val FORBIDDEN_HTML = Regex("""<(?:script|form|html|body)\b""", RegexOption.IGNORE_CASE)

        /**
         * The whole string must match, with a lowercase prefix and exactly 64 hex digits.
         */
        fun isNodeKey(key: String): Boolean = Regex("nodekey:[0-9a-fA-F]{64}").matches(key)
    }
}
