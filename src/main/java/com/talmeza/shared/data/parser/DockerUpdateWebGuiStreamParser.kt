/*
 * Turns a WebGUI page that arrives in byte chunks into update events. consume appends each chunk
 * to a byte buffer that persists between calls, and drain scans it: findNextCall finds the next
 * call marker, parseCall cuts out its quoted arguments, and toStreamEvent decodes them with
 * decodeJavaScriptString and normalizeLogText. Scanning works on raw bytes, and text is decoded
 * only once a whole argument has been cut out. After the last chunk, finish skips a call that can
 * no longer complete and emits any complete calls behind it; once a completion marker is seen,
 * Completed is emitted and every later consume or finish returns nothing.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.docker.DockerUpdateStreamEvent

/**
 * Upper bound on bytes kept between chunks: 512 * 1024 = 524,288; drain trims older bytes beyond
 * it.
 */
private const val MAX_PARSER_BUFFER_BYTES = 512 * 1024
private const val SINGLE_QUOTE = '\''.code.toByte()
private const val DOUBLE_QUOTE = '"'.code.toByte()
private const val COMMA = ','.code.toByte()
private const val CLOSE_PAREN = ')'.code.toByte()
private const val BACKSLASH = '\\'.code.toByte()
internal val SCRIPT_OPEN = "<script".encodeToByteArray()
internal const val SCRIPT_OPEN_END = '>'.code.toByte()
internal val SCRIPT_CLOSE = "</script>".encodeToByteArray()
/**
 * Any of these byte sequences marks the end of the work; the two done() forms differ only in the
 * attribute's quote style.
 */
private val COMPLETION_MARKERS = listOf(
    "#iframe-popup').dialog('close')".encodeToByteArray(),
    "onclick=\"done()\"".encodeToByteArray(),
    "onclick='done()'".encodeToByteArray(),
)
/**
 * Matches ANSI CSI sequences: ESC and '[', parameter bytes 0x30–0x3F, intermediate bytes 0x20–0x2F
 * and one final byte 0x40–0x7E, as in ESC[32m.
 */
private val ANSI_ESCAPE_REGEX = Regex("\\u001B\\[[0-?]*[ -/]*[@-~]")
private val BREAK_TAG_REGEX = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)
private val BLOCK_END_TAG_REGEX = Regex("</(?:p|div|li|pre)\\s*>", RegexOption.IGNORE_CASE)
private val HTML_TAG_REGEX = Regex("<[^>]+>")
private val HTML_DECIMAL_ENTITY_REGEX = Regex("&#(\\d+);")
private val HTML_HEX_ENTITY_REGEX = Regex("&#x([0-9a-fA-F]+);")
private val MULTIPLE_NEWLINES_REGEX = Regex("\\n{2,}")

// Picks the call marker that occurs earliest at or after fromIndex.
internal fun findNextCall(buffer: ByteArray, fromIndex: Int): DockerUpdateCall? {
    var selected: DockerUpdateCall? = null
    for (type in DockerUpdateCallType.entries) {
        val index = buffer.indexOf(type.marker, fromIndex)
        // A tie is impossible because no marker is a prefix of another, so two types never match
        // at one index; in "progress('a','b');addLog('x')" PROGRESS at 0 beats ADD_LOG at 18.
        if (index >= 0 && (selected == null || index < selected.start)) {
            selected = DockerUpdateCall(type, index)
        }
    }
    return selected
}

// Reads the quoted arguments of a call; returns null while the call is still incomplete or malformed.
internal fun parseCall(buffer: ByteArray, call: DockerUpdateCall): ParsedDockerUpdateCall? {
    var cursor = call.start + call.type.marker.size
    val arguments = ArrayList<ByteArray>()
    for (argumentIndex in 0 until call.type.argumentCount) {
        cursor = buffer.skipAsciiWhitespace(cursor)
        if (cursor >= buffer.size) return null
        val quote = buffer[cursor]
        // Either quote style may open an argument, and the same byte must close it; anything
        // unquoted yields null.
        if (quote != SINGLE_QUOTE && quote != DOUBLE_QUOTE) return null
        val valueStart = cursor + 1
        cursor = valueStart
        while (cursor < buffer.size) {
            val byte = buffer[cursor]
            // A backslash skips the byte after it, so an escaped quote such as \' does not end the
            // argument; the jump may pass the end, which the size check below catches.
            if (byte == BACKSLASH) {
                cursor += 2
                continue
            }
            if (byte == quote) break
            cursor++
        }
        // No closing quote yet: the argument may still be arriving, so this counts as incomplete.
        if (cursor >= buffer.size) return null
        arguments += buffer.copyOfRange(valueStart, cursor)
        cursor++
        cursor = buffer.skipAsciiWhitespace(cursor)
        if (argumentIndex < call.type.argumentCount - 1) {
            if (cursor >= buffer.size || buffer[cursor] != COMMA) return null
            cursor++
        }
    }
    cursor = buffer.skipAsciiWhitespace(cursor)
    // For addLog('hi') at index 0 the quote sits at 7, the text at 8–9, the closing quote at 10
    // and ')' at 11, so endExclusive is 12.
    if (cursor < buffer.size && buffer[cursor] == CLOSE_PAREN) {
        return ParsedDockerUpdateCall(arguments, cursor + 1)
    }
    return null
}

internal fun ByteArray.skipAsciiWhitespace(fromIndex: Int): Int {
    var index = fromIndex
    while (index < size && this[index].toInt().toChar().isWhitespace()) {
        index++
    }
    return index
}

private fun ByteArray.indexOf(pattern: ByteArray, fromIndex: Int = 0): Int {
    if (pattern.isEmpty()) return fromIndex.coerceAtMost(size)
    val lastStart = size - pattern.size
    // When fewer than pattern.size bytes remain after fromIndex the range is empty and -1 results;
    // matching is byte-exact and case-sensitive.
    for (index in fromIndex.coerceAtLeast(0)..lastStart) {
        var matched = true
        for (patternIndex in pattern.indices) {
            if (this[index + patternIndex] != pattern[patternIndex]) {
                matched = false
                break
            }
        }
        if (matched) return index
    }
    return -1
}

internal fun ByteArray.indexOfByte(value: Byte, fromIndex: Int = 0): Int {
    for (index in fromIndex.coerceAtLeast(0) until size) {
        if (this[index] == value) return index
    }
    return -1
}

internal fun ByteArray.indexOfAsciiIgnoreCase(pattern: ByteArray, fromIndex: Int = 0): Int {
    if (pattern.isEmpty()) return fromIndex.coerceAtMost(size)
    val lastStart = size - pattern.size
    for (index in fromIndex.coerceAtLeast(0)..lastStart) {
        var matched = true
        for (patternIndex in pattern.indices) {
            // Only A–Z are folded, so "</SCRIPT>" and "</script>" both match.
            if (!this[index + patternIndex].asciiEqualsIgnoreCase(pattern[patternIndex])) {
                matched = false
                break
            }
        }
        if (matched) return index
    }
    return -1
}

internal fun ByteArray.matchesAt(pattern: ByteArray, index: Int): Boolean {
    // Bounds are checked first, so a pattern that would run past the end gives false instead of
    // throwing.
    if (index < 0 || index + pattern.size > size) return false
    return pattern.indices.all { patternIndex -> this[index + patternIndex] == pattern[patternIndex] }
}

internal fun ByteArray.containsOnlyScriptSeparators(start: Int, endExclusive: Int): Boolean {
    for (index in start until endExclusive) {
        val value = this[index].toInt().toChar()
        if (!value.isWhitespace() && value != ';') return false
    }
    return true
}

private fun Byte.asciiEqualsIgnoreCase(other: Byte): Boolean {
    fun Byte.lowerAscii(): Int {
        // Masking with 0xff makes the byte unsigned, so non-ASCII bytes compare exactly; 'S' (83)
        // becomes 115, the code of 's'.
        val value = toInt() and 0xff
        return if (value in 'A'.code..'Z'.code) value + 32 else value
    }
    return lowerAscii() == other.lowerAscii()
}

internal fun findCompletionMarker(buffer: ByteArray): Int {
    // Markers are tried in list order and the first one present wins, not the one at the lowest
    // index; each search covers the whole buffer.
    for (marker in COMPLETION_MARKERS) {
        val index = buffer.indexOf(marker)
        if (index >= 0) return index
    }
    return -1
}

private fun decodeJavaScriptString(value: String): String {
    val result = StringBuilder(value.length)
    var index = 0
    while (index < value.length) {
        val current = value[index]
        if (current == '\\' && index + 1 < value.length) {
            val escaped = value[index + 1]
            when (escaped) {
                '"', '\'', '/', '\\' -> {
                    result.append(escaped)
                    index += 2
                }
                'b' -> {
                    result.append('\b')
                    index += 2
                }
                'f' -> {
                    result.append('\u000C')
                    index += 2
                }
                'n' -> {
                    result.append('\n')
                    index += 2
                }
                'r' -> {
                    result.append('\r')
                    index += 2
                }
                't' -> {
                    result.append('\t')
                    index += 2
                }
                'u' -> {
                    val decoded = value.decodeHexEscape(index + 2, 4)
                    if (decoded == null) {
                        result.append(escaped)
                        index += 2
                    } else {
                        result.append(decoded.first)
                        index = decoded.second
                    }
                }
                'x' -> {
                    // \x takes two hex digits, so "\x41" becomes 'A' (0x41 = 65) and scanning
                    // resumes after the digits.
                    val decoded = value.decodeHexEscape(index + 2, 2)
                    if (decoded == null) {
                        result.append(escaped)
                        index += 2
                    } else {
                        result.append(decoded.first)
                        index = decoded.second
                    }
                }
                else -> {
                    result.append(escaped)
                    index += 2
                }
            }
            continue
        }
        result.append(current)
        index++
    }
    return result.toString()
}

// Returns the decoded character together with the index just past the escape.
private fun String.decodeHexEscape(start: Int, length: Int): Pair<Char, Int>? {
    val end = start + length
    if (end > this.length) return null
    val code = substring(start, end).toIntOrNull(16) ?: return null
    return code.toChar() to end
}

internal fun normalizeLogText(value: String): String {
    // Order matters: <br> and block end tags turn into newlines before all other tags are
    // stripped, and entities are decoded after stripping, so "&lt;b&gt;" survives as the text
    // "<b>".
    var text = value
        .replace(ANSI_ESCAPE_REGEX, "")
        .replace(BREAK_TAG_REGEX, "\n")
        .replace(BLOCK_END_TAG_REGEX, "\n")
        .replace(HTML_TAG_REGEX, "")
        .replace("&nbsp;", " ", ignoreCase = true)
        .replace("&amp;", "&", ignoreCase = true)
        .replace("&lt;", "<", ignoreCase = true)
        .replace("&gt;", ">", ignoreCase = true)
        .replace("&quot;", "\"", ignoreCase = true)
        .replace("&#39;", "'", ignoreCase = true)
        .replace("&#x27;", "'", ignoreCase = true)
    // Numeric entities are decoded after "&amp;" has already been replaced, so "&amp;#65;" also
    // ends up as "A".
    text = text.replace(HTML_DECIMAL_ENTITY_REGEX) { match ->
        match.groupValues[1].toIntOrNull()?.toChar()?.toString() ?: match.value
    }
    text = text.replace(HTML_HEX_ENTITY_REGEX) { match ->
        match.groupValues[1].toIntOrNull(16)?.toChar()?.toString() ?: match.value
    }.replace('\r', '\n')
    // CR becomes LF before runs are collapsed, so "a<br>\r\nb" turns into "a\n\n\nb" and then
    // "a\nb".
    return text.replace(MULTIPLE_NEWLINES_REGEX, "\n")
}

/** Longest marker minus one byte: enough tail to keep a marker split across two chunks. */
private val MAX_MARKER_TAIL_BYTES =
    (COMPLETION_MARKERS + DockerUpdateCallType.entries.map { it.marker }).maxOf { it.size } - 1

/**
 * Reads the WebGUI page streamed while a container is updated or created. The page reports its
 * work through inline script calls, addLog('text'), addToID('layer','text') and
 * progress('layer','text'), and ends with a completion marker. Chunks may split a call anywhere,
 * so an unfinished call stays buffered until the rest arrives.
 */
class DockerUpdateWebGuiStreamParser {
    /**
     * Unscanned bytes: after each drain the buffer starts at a pending call or at the kept tail.
     */
    private var buffer = ByteArray(0)
    private var completed = false

    fun consume(chunk: ByteArray): List<DockerUpdateStreamEvent> {
        if (chunk.isEmpty() || completed) return emptyList()
        buffer += chunk
        return drain(endOfStream = false)
    }

    /** Flushes what is still buffered once the body has ended. */
    fun finish(): List<DockerUpdateStreamEvent> {
        if (completed) return emptyList()
        val events = drain(endOfStream = true)
        // The buffer is cleared but completed stays false, so consume still accepts chunks
        // afterwards.
        buffer = ByteArray(0)
        return events
    }

    /**
     * Scans from index 0 because earlier drains already trimmed consumed bytes; events come out in
     * buffer order, with Completed last.
     */
    private fun drain(endOfStream: Boolean): List<DockerUpdateStreamEvent> {
        val events = mutableListOf<DockerUpdateStreamEvent>()
        val completionIndex = findCompletionMarker(buffer)
        // Calls written after the completion marker are not reported.
        val limit = if (completionIndex >= 0) completionIndex else buffer.size
        var cursor = 0
        var pendingStart = -1
        while (true) {
            val call = findNextCall(buffer, cursor)?.takeIf { it.start < limit } ?: break
            val parsed = parseCall(buffer, call)
            if (parsed == null) {
                // A call whose script is not closed yet may be finished by a later chunk; one
                // already followed by </script>, or cut off by the end of the stream, is skipped
                // (the page's own function definitions, e.g. "function addLog(text)", land here).
                val closed = buffer.indexOfAsciiIgnoreCase(SCRIPT_CLOSE, call.start) >= 0
                if (!closed && !endOfStream && completionIndex < 0) {
                    pendingStart = call.start
                    break
                }
                // Skipping only past the marker lets a call that starts inside the skipped text
                // still be found.
                cursor = call.start + call.type.marker.size
                continue
            }
            parsed.toStreamEvent(call.type)?.let(events::add)
            cursor = parsed.endExclusive
        }
        if (completionIndex >= 0) {
            completed = true
            buffer = ByteArray(0)
            events += DockerUpdateStreamEvent.Completed
            return events
        }
        // The longest marker is 31 bytes, so the tail is 30: with 1,000 bytes and cursor 400,
        // bytes from 970 are kept; with cursor 990, from 990, so no parsed call is seen twice.
        val keepFrom = if (pendingStart >= 0) pendingStart else maxOf(cursor, buffer.size - MAX_MARKER_TAIL_BYTES)
        buffer = buffer.copyOfRange(keepFrom.coerceIn(0, buffer.size), buffer.size)
        // Keeps only the newest bytes, which drops the start of a pending call longer than the cap
        // so it can no longer be parsed.
        if (buffer.size > MAX_PARSER_BUFFER_BYTES) {
            buffer = buffer.copyOfRange(buffer.size - MAX_PARSER_BUFFER_BYTES, buffer.size)
        }
        return events
    }

    private fun ParsedDockerUpdateCall.toStreamEvent(type: DockerUpdateCallType): DockerUpdateStreamEvent? {
        // parseCall returns exactly argumentCount arguments, so values[0] and, for the
        // two-argument types, values[1] always exist.
        val values = arguments.map { decodeJavaScriptString(it.decodeToString()) }
        return when (type) {
            // Blank log lines carry nothing to show.
            DockerUpdateCallType.ADD_LOG -> normalizeLogText(values[0]).trim()
                .takeIf { it.isNotEmpty() }
                ?.let { DockerUpdateStreamEvent.LogLine(it) }
            // Here and for PROGRESS the id is only trimmed, not normalized; a blank id drops the
            // event, while an empty text is still reported.
            DockerUpdateCallType.ADD_TO_ID -> values[0].trim().takeIf { it.isNotEmpty() }
                ?.let { DockerUpdateStreamEvent.LayerState(it, normalizeLogText(values[1]).trim()) }
            DockerUpdateCallType.PROGRESS -> values[0].trim().takeIf { it.isNotEmpty() }
                ?.let { DockerUpdateStreamEvent.LayerProgress(it, normalizeLogText(values[1]).trim()) }
        }
    }
}
