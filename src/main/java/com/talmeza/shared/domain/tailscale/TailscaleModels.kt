/*
 * Checks whether text is an IPv4 or IPv6 network in CIDR form whose address has no bits set past
 * the prefix, so a host address with a prefix fails. Surrounding whitespace is ignored.
 */
package com.talmeza.shared.domain.tailscale

fun String.isValidTailscaleCidr(): Boolean {
    val value = trim()
    val slash = value.indexOf('/')
    // A slash must exist with text on both sides; a non-numeric prefix fails on the next line.
    if (slash <= 0 || slash == value.lastIndex) return false
    val address = value.substring(0, slash)
    val prefix = value.substring(slash + 1).toIntOrNull() ?: return false
    val ipv4 = address.split('.').takeIf { it.size == 4 }
        ?.all { part -> part.isNotEmpty() && part.toIntOrNull()?.let { it in 0..255 } == true }
        ?: false
    if (ipv4) {
        if (prefix !in 0..32) return false
        val octets = address.split('.').map { it.toInt() }
        val mask = if (prefix == 0) 0 else (-1 shl (32 - prefix))
        val addressBits = (octets[0] shl 24) or (octets[1] shl 16) or (octets[2] shl 8) or octets[3]
        return addressBits and mask == addressBits
    }
    if (prefix !in 0..128 || address.count { it == ':' } < 2) return false

    fun parsePart(value: String): List<Int>? {
        if (value.isBlank()) return emptyList()
        return value.split(':').map { segment ->
            if (segment.isBlank() || segment.length > 4) return null
            segment.toIntOrNull(16) ?: return null
        }
    }
    // Only one "::" is allowed, and zero groups fill its gap to make eight.
    val compress = address.split("::")
    if (compress.size > 2) return false
    val left = parsePart(compress.first()) ?: return false
    val right = if (compress.size == 2) parsePart(compress.last()) ?: return false else emptyList()
    val hasCompression = compress.size == 2
    val groups = if (hasCompression) {
        val removed = 8 - left.size - right.size
        if (removed < 0) return false
        left + List(removed) { 0 } + right
    } else {
        left
    }
    if (groups.size != 8) return false
    var remainingPrefix = prefix
    for (group in groups) {
        // With prefix 20 the second group keeps 4 bits, so its low 12 must be zero, and every
        // later group must be wholly zero.
        val groupPrefix = remainingPrefix.coerceIn(0, 16)
        // Bits of the group past the prefix must be zero.
        if (groupPrefix < 16 && (group and (0xFFFF shr groupPrefix)) != 0) return false
        remainingPrefix -= 16
    }
    return true
}
