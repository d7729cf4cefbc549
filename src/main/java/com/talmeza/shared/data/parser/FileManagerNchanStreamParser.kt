/*
 * Buffers raw bytes from an event stream, cuts them at blank-line separators, and turns each
 * complete event's data lines into a task update. Bytes after the last separator are kept for the
 * next consume call, so chunks must be passed in stream order.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate

class FileManagerNchanStreamParser {
    /**
     * Decoding only happens on complete blocks, so a multi-byte character split across chunks is
     * not broken.
     */
    private var buffer = ByteArray(0)

    fun consume(chunk: ByteArray): List<FileManagerTaskUpdate> {
        if (chunk.isEmpty()) return emptyList()

        buffer += chunk
        val updates = mutableListOf<FileManagerTaskUpdate>()
        // Repeats until no separator is left, so one chunk can yield several updates.
        while (true) {
            val boundary = buffer.findFileManagerSseBoundary() ?: break
            val block = buffer
                .copyOfRange(fromIndex = 0, toIndex = boundary.start)
                .decodeToString()
            buffer = buffer.copyOfRange(
                fromIndex = boundary.endExclusive,
                toIndex = buffer.size
            )
            // Blocks without a JSON object payload are skipped silently.
            parseBlock(block)?.let(updates::add)
        }
        // Trimming runs after extraction, so an oversized unfinished event loses its oldest bytes.
        trimBuffer()
        return updates
    }

    private fun parseBlock(block: String): FileManagerTaskUpdate? {
        // Lines without "data:" are ignored and one leading space is removed, so "data: {" and
        // "data: }" join to "{\n}".
        val payload = block.split('\n')
            .mapNotNull { line ->
                line.removeSuffix("\r")
                    .takeIf { it.startsWith("data:") }
                    ?.removePrefix("data:")
                    ?.removePrefix(" ")
            }
            .joinToString(separator = "\n")
            .trim()
        if (!payload.startsWith('{')) return null
        return parseFileManagerTaskUpdate(payload)
    }

    // Keeps only the newest bytes so an unterminated event cannot grow the buffer without bound.
    private fun trimBuffer() {
        if (buffer.size <= MAX_BUFFER_BYTES) return
        buffer = buffer.copyOfRange(
            fromIndex = buffer.size - MAX_BUFFER_BYTES,
            toIndex = buffer.size
        )
    }
}
