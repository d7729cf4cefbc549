/*
 * Splits a byte stream of server-sent events into blocks ended by a blank line (LF LF or CRLF
 * CRLF) and turns each block's data lines into log-line events or a single completion event.
 * consume appends each chunk to a shared buffer, cuts out every complete block and keeps the
 * unfinished tail for the next call. Once the completion marker is seen, the buffer is cleared and
 * later chunks yield nothing.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent

private const val DONE_MARKER = "_DONE_"

private val LF_LF = byteArrayOf(10, 10)

private val CRLF_CRLF = byteArrayOf(13, 10, 13, 10)

internal class PluginNchanStreamParser {
    private var buffer = ByteArray(0)
    private var completionEmitted = false

    fun consume(chunk: ByteArray): List<PluginNchanStreamEvent> {
        if (chunk.isEmpty() || completionEmitted) return emptyList()
        buffer += chunk
        val events = mutableListOf<PluginNchanStreamEvent>()
        while (!completionEmitted) {
            // Stops when no complete block remains; the leftover bytes wait for the next chunk.
            val boundary = findSseBoundary(buffer) ?: break
            val block = buffer.copyOfRange(0, boundary.start).decodeToString()
            buffer = buffer.copyOfRange(boundary.endExclusive, buffer.size)
            events += parseSseBlock(block)
        }
        // Keeps only the newest bytes, so an oversized unfinished block loses its start.
        trimBuffer()
        return events
    }

    // Any unfinished block still buffered is dropped and not parsed.
    fun finish(): List<PluginNchanStreamEvent> = emptyList()

    private fun parseSseBlock(block: String): List<PluginNchanStreamEvent> {
        val dataLines = block.split('\n')
            .mapNotNull { rawLine ->
                val line = rawLine.removeSuffix("\r")
                // The stripped carriage return is put back so the joined message still ends with
                // it, e.g. "data: 50%\r" becomes "50%\r".
                if (line.startsWith("data:")) line.removePrefix("data:").removePrefix(" ") + if (rawLine.endsWith('\r')) "\r" else ""
                else null
            }
        if (dataLines.isEmpty()) return emptyList()

        val message = dataLines.joinToString("\n")
        // trimEnd lets "_DONE_" followed by trailing whitespace or a carriage return still count
        // as completion.
        if (message.trimEnd() == DONE_MARKER) {
            completionEmitted = true
            buffer = ByteArray(0)
            return listOf(PluginNchanStreamEvent.Completed)
        }

        // A trailing carriage return marks the last line as a replacement for the previous one.
        val replaceLast = message.endsWith('\r')
        val visibleText = message.trimEnd()
        if (visibleText.isBlank()) return emptyList()
        // Blank lines are dropped, so only the last kept line can carry replaceLast.
        val lines = visibleText.lineSequence().filter(String::isNotBlank).toList()
        return lines.mapIndexed { index, text ->
            PluginNchanStreamEvent.LogLine(
                text = text,
                replaceLast = replaceLast && index == lines.lastIndex,
            )
        }
    }

    private fun trimBuffer() {
        if (buffer.size <= MAX_BUFFER_BYTES) return
        buffer = buffer.copyOfRange(buffer.size - MAX_BUFFER_BYTES, buffer.size)
    }
}

internal fun findSseBoundary(bytes: ByteArray): SseBoundary? {
    val lfBoundary = bytes.indexOf(LF_LF)
    val crlfBoundary = bytes.indexOf(CRLF_CRLF)
    return when {
        lfBoundary < 0 && crlfBoundary < 0 -> null
        // The earlier boundary wins: in "a\r\n\r\nb\n\n" CRLF sits at 1 and LF LF at 7, so bytes 1
        // to 5 are cut.
        lfBoundary >= 0 && (crlfBoundary < 0 || lfBoundary < crlfBoundary) -> {
            SseBoundary(start = lfBoundary, endExclusive = lfBoundary + LF_LF.size)
        }
        else -> SseBoundary(start = crlfBoundary, endExclusive = crlfBoundary + CRLF_CRLF.size)
    }
}

private fun ByteArray.indexOf(pattern: ByteArray): Int {
    if (pattern.isEmpty()) return 0
    // If the pattern is longer than the array, the range is empty and -1 is returned.
    for (index in 0..size - pattern.size) {
        if (pattern.indices.all { patternIndex -> this[index + patternIndex] == pattern[patternIndex] }) {
            return index
        }
    }
    return -1
}
