/*
 * Defines the LAN-versus-remote preference and a String check that parses a URL host with Ktor's
 * Url, then screens it by special names and suffixes, dotted IPv4 ranges, and IPv6 words from
 * ipv6Words; an IPv4-mapped IPv6 host is rechecked as dotted IPv4.
 */
package com.talmeza.shared.domain.server

import io.ktor.http.Url
import kotlinx.serialization.Serializable

/**
 * How to choose between LAN and remote when both are usable.
 * - SPEED_FIRST: prefer LAN.
 * - PUBLIC_FIRST: prefer remote.
 */
@Serializable
enum class ConnectionPreference {
    SPEED_FIRST,
    PUBLIC_FIRST
}

/**
 * Returns whether this URL points at an address that can reasonably be used
 * away from the LAN. Invalid input is conservatively treated as private.
 */
fun String.isPublicConnectionAddress(): Boolean {
    val host = runCatching {
        // Strips brackets and any zone after '%', so "[fe80::1%eth0]" becomes "fe80::1".
        Url(this).host.lowercase().trim('[', ']').substringBefore('%')
    }.getOrNull() ?: return false

    // Also rejects single-label hosts such as "nas"; && binds tighter than || here.
    if (
        host == "localhost" ||
        host == "::1" ||
        host == "::" ||
        !host.contains('.') && !host.contains(':')
    ) return false
    if (
        host.endsWith(".local") ||
        host.endsWith("") ||
        host.endsWith(".home") ||
        host.endsWith(".home.arpa") ||
        host.endsWith(".internal") ||
        host.endsWith(".server")
    ) return false

    // Non-numeric labels are dropped, so four numeric labels in 0..255 select the IPv4 branch.
    val octets = host.split('.').mapNotNull { it.toIntOrNull() }
    if (octets.size == 4 && octets.all { it in 0..255 }) {
        val first = octets[0]
        val second = octets[1]
        // Covers 0/8, 10/8, 127/8, 224 and up, 192.168/16, 172.16/12, 169.254/16 and 100.64/10.
        if (
            first == 0 ||
            first == 10 ||
            first == 127 ||
            first >= 224 ||
            first == 192 && second == 168 ||
            first == 172 && second in 16..31 ||
            (first == 169 && second == 254) ||
            (first == 100 && second in 64..127)
        ) return false
        return true
    }

    if (!host.contains(':')) return true

    val words = ipv6Words(host) ?: return false
    // Rejects :: and ::1, then masks the first word for fc00::/7, fe80::/10 and ff00::/8.
    if (words.take(7).all { it == 0 } && words.last() in 0..1) return false
    if (words[0] and 0xfe00 == 0xfc00) return false
    if (words[0] and 0xffc0 == 0xfe80) return false
    if (words[0] and 0xff00 == 0xff00) return false
    // IPv4-mapped address (::ffff:a.b.c.d) is judged by its IPv4 part
    if (words.take(5).all { it == 0 } && words[5] == 0xffff) {
        val ipv4 = buildString {
            append(words[6] ushr 8)
            append('.')
            append(words[6] and 0xff)
            append('.')
            append(words[7] ushr 8)
            append('.')
            append(words[7] and 0xff)
        }
        return "http://$ipv4".isPublicConnectionAddress()
    }
    return true
}

private fun ipv6Words(host: String): List<Int>? {
    // A trailing dotted IPv4 part is rewritten as two hex words
    val normalized = if (host.contains('.')) {
        val ipv4Part = host.substringAfterLast(':')
        val octets = ipv4Part.split('.').map { it.toIntOrNull() ?: return null }
        if (octets.size != 4 || octets.any { it !in 0..255 }) return null
        host.substringBeforeLast(':') + ":" +
            ((octets[0] shl 8) + octets[1]).toString(16) + ":" +
            ((octets[2] shl 8) + octets[3]).toString(16)
    } else {
        host
    }

    val halves = normalized.split("::")
    if (halves.size > 2) return null

    // Empty pieces are dropped and non-hex pieces become -1, which fails the final range check.
    fun side(value: String): List<Int> = value.split(':')
        .filter { it.isNotEmpty() }
        .map { it.toIntOrNull(16) ?: -1 }

    val left = side(halves.first())
    val right = if (halves.size == 2) side(halves.last()) else emptyList()
    // A single "::" expands to the missing zero words, so "fe80::1" gives fe80, six zeros, then 1.
    val words = if (halves.size == 2 && left.size + right.size < 8) {
        val missing = 8 - left.size - right.size
        left + List(missing) { 0 } + right
    } else {
        left
    }
    return words.takeIf { it.size == 8 && words.all { word -> word in 0..0xffff } }
}
