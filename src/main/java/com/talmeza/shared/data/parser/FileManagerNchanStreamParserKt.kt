/*
 * Byte-level search for the blank-line separators that end stream events, shared with the stream
 * parser.
 */
@file:JvmName("FileManagerNchanStreamParserKt")

package com.talmeza.shared.data.parser

private val LF_LF = byteArrayOf('\n'.code.toByte(), '\n'.code.toByte())

private val CRLF_CRLF = byteArrayOf(
    '\r'.code.toByte(),
    '\n'.code.toByte(),
    '\r'.code.toByte(),
    '\n'.code.toByte()
)

/**
 * Returns whichever separator starts first. In "a\r\n\r\nb\n\n", CRLF_CRLF is at 1 and LF_LF is at
 * 6, giving the range 1 to 5.
 */
internal fun ByteArray.findFileManagerSseBoundary(): FileManagerSseBoundary? {
    val lf = indexOfPattern(LF_LF)
    val crlf = indexOfPattern(CRLF_CRLF)
    return when {
        lf < 0 && crlf < 0 -> null
        lf >= 0 && (crlf < 0 || lf < crlf) -> FileManagerSseBoundary(
            start = lf,
            endExclusive = lf + LF_LF.size
        )
        else -> FileManagerSseBoundary(
            start = crlf,
            endExclusive = crlf + CRLF_CRLF.size
        )
    }
}

/**
 * Plain scan from the left. When the array is shorter than the pattern, lastStart is negative, the
 * range is empty, and the result is -1.
 */
private fun ByteArray.indexOfPattern(pattern: ByteArray): Int {
    if (pattern.isEmpty()) return 0
    val lastStart = size - pattern.size
    for (start in 0..lastStart) {
        var matches = true
        for (offset in pattern.indices) {
            if (this[start + offset] != pattern[offset]) {
                matches = false
                break
            }
        }
        if (matches) return start
    }
    return -1
}

/**
 * 262144 bytes.
 */
internal const val MAX_BUFFER_BYTES = 256 * 1024
