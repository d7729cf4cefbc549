package com.talmeza.shared.data.repository

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
private fun ByteArray.toImageDataUrl(): String? {
    if (isEmpty() || size > 1024 * 1024) return null

    val mimeType = when {
        size >= 8 &&
            unsignedByteAt(0) == 0x89 &&
            this[1] == 'P'.code.toByte() &&
            this[2] == 'N'.code.toByte() &&
            this[3] == 'G'.code.toByte() -> "image/png"
        size >= 3 &&
            unsignedByteAt(0) == 0xFF &&
            unsignedByteAt(1) == 0xD8 &&
            unsignedByteAt(2) == 0xFF -> "image/jpeg"
        size >= 6 &&
            decodeToString(startIndex = 0, endIndex = 6).startsWith("GIF8") -> "image/gif"
        size >= 12 &&
            decodeToString(startIndex = 0, endIndex = 4) == "RIFF" &&
            decodeToString(startIndex = 8, endIndex = 12) == "" -> ""
        else -> null
    } ?: return null

    return "data:$mimeType;base64,${Base64.Default.encode(this)}"
}

private fun ByteArray.unsignedByteAt(index: Int): Int = this[index].toInt() and 0xFF
