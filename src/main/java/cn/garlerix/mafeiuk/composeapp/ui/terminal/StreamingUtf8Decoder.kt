/*
 * Turns a stream of UTF-8 byte chunks into strings. A multi-byte sequence split across chunks is
 * held back and finished by the next call. Each decode call joins the pending bytes with the new
 * chunk, then walks the result one sequence at a time and replaces bad bytes with U+FFFD. Chunks
 * must be passed in stream order, and each stream needs its own instance.
 */
package cn.garlerix.mafeiuk.composeapp.ui.terminal

internal class StreamingUtf8Decoder {
    /**
     * Holds the unfinished tail of the previous chunk, at most three bytes. It is empty after a
     * chunk that ends on a sequence boundary.
     */
    private var pending = byteArrayOf()

    fun decode(bytes: ByteArray): String {
        val combined = ByteArray(pending.size + bytes.size)
        pending.copyInto(combined)
        bytes.copyInto(combined, destinationOffset = pending.size)

        var index = 0
        val output = StringBuilder()
        while (index < combined.size) {
            val first = combined[index].toInt() and 0xFF
            val sequenceLength = when {
                first < 0x80 -> 1
                first in 0xC2..0xDF -> 2
                first in 0xE0..0xEF -> 3
                first in 0xF0..0xF4 -> 4
                else -> 0
            }

            // Lead bytes 0x80 to 0xC1 and 0xF5 to 0xFF get one replacement each.
            if (sequenceLength == 0) {
                output.append(REPLACEMENT_CHARACTER)
                index += 1
                continue
            }

            // Incomplete sequence at the end: keep it for the next chunk.
            if (index + sequenceLength > combined.size) break

            val followingBytesAreValid = (1 until sequenceLength).all { offset ->
                val byte = combined[index + offset].toInt() and 0xFF
                byte in 0x80..0xBF
            }
            // Only the lead byte is skipped, so the byte that broke the sequence is read again as
            // a possible new lead.
            if (!followingBytesAreValid) {
                output.append(REPLACEMENT_CHARACTER)
                index += 1
                continue
            }

            // For example, 0xE2 0x82 0xAC gives (0x2 shl 12) or (0x02 shl 6) or 0x2C, which is
            // 0x20AC.
            val codePoint = when (sequenceLength) {
                1 -> first
                2 -> ((first and 0x1F) shl 6) or
                    (combined[index + 1].toInt() and 0x3F)
                3 -> ((first and 0x0F) shl 12) or
                    ((combined[index + 1].toInt() and 0x3F) shl 6) or
                    (combined[index + 2].toInt() and 0x3F)
                else -> ((first and 0x07) shl 18) or
                    ((combined[index + 1].toInt() and 0x3F) shl 12) or
                    ((combined[index + 2].toInt() and 0x3F) shl 6) or
                    (combined[index + 3].toInt() and 0x3F)
            }
            output.appendCodePoint(codePoint)
            index += sequenceLength
        }

        pending = combined.copyOfRange(index, combined.size)
        return output.toString()
    }

    /**
     * Code points above 0xFFFF become a surrogate pair. For example, U+1F600 has an offset of
     * 0xF600 and gives 0xD83D followed by 0xDE00.
     */
    private fun StringBuilder.appendCodePoint(codePoint: Int) {
        if (codePoint <= 0xFFFF) {
            append(codePoint.toChar())
        } else {
            val offset = codePoint - 0x10000
            append((0xD800 + (offset shr 10)).toChar())
            append((0xDC00 + (offset and 0x3FF)).toChar())
        }
    }

    private companion object {
        const val REPLACEMENT_CHARACTER = '\uFFFD'
    }
}
