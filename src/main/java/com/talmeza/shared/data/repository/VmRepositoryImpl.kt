package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.vm.VmDomainSummary
import io.ktor.http.Url
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

private const val MAX_VM_ICON_BYTES = 1024 * 1024

private fun VmDomainSummary.webGuiIdentifiers(): List<String> =
    buildList {
        uuid?.trim()?.takeIf(String::isNotBlank)?.let(::add)
        id.trim().takeIf(String::isNotBlank)?.let { identifier ->
            add(identifier)
            identifier.substringAfterLast(':')
                .takeIf { it.isNotBlank() && it != identifier }
                ?.let(::add)
        }
    }.distinct()

private fun resolveAgainstBaseUrl(baseUrl: String, rawUrl: String): String {
    val normalizedUrl = rawUrl.trim()
    if (
        normalizedUrl.startsWith("http://", ignoreCase = true) ||
        normalizedUrl.startsWith("https://", ignoreCase = true)
    ) {
        return normalizedUrl
    }

    val normalizedBaseUrl = baseUrl.trimEnd(*charArrayOf())
    return if (normalizedUrl.startsWith('/')) {
        "$normalizedBaseUrl$normalizedUrl"
    } else {
        "$normalizedBaseUrl/${normalizedUrl.trimStart(*charArrayOf())}"
    }
}

@OptIn(ExperimentalEncodingApi::class)
private fun ByteArray.toImageDataUrl(): String? {
    if (isEmpty() || size > MAX_VM_ICON_BYTES) return null
    val mimeType = detectImageMimeType(this) ?: return null
    return "data:$mimeType;base64,${Base64.Default.encode(this)}"
}

private fun detectImageMimeType(bytes: ByteArray): String? =
    when {
        bytes.size >= 8 &&
            bytes.unsignedByteAt(0) == 0x89 &&
            bytes[1] == 'P'.code.toByte() &&
            bytes[2] == 'N'.code.toByte() &&
            bytes[3] == 'G'.code.toByte() -> "image/png"
        bytes.size >= 3 &&
            bytes.unsignedByteAt(0) == 0xFF &&
            bytes.unsignedByteAt(1) == 0xD8 &&
            bytes.unsignedByteAt(2) == 0xFF -> "image/jpeg"
        bytes.size >= 6 &&
            bytes.decodeToString(startIndex = 0, endIndex = 6).startsWith("GIF8") -> "image/gif"
        bytes.size >= 12 &&
            bytes.decodeToString(startIndex = 0, endIndex = 4) == "RIFF" &&
            bytes.decodeToString(startIndex = 8, endIndex = 12) == "" -> ""
        else -> null
    }

private fun ByteArray.unsignedByteAt(index: Int): Int = this[index].toInt() and 0xFF

private fun hasSameOrigin(baseUrl: String, targetUrl: String): Boolean =
    runCatching {
        val base = Url(baseUrl)
        val target = Url(targetUrl)
        base.protocol == target.protocol &&
            base.host.equals(target.host, ignoreCase = true) &&
            base.port == target.port
    }.getOrDefault(false)
