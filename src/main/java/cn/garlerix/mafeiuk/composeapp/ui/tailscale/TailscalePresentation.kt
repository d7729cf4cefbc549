/*
 * Derives display data from peers: status classification, a strict online count, name and IP
 * filtering, and key shortening.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import com.talmeza.shared.domain.tailscale.TailscalePeer

/**
 * Status is trimmed and lower-cased first, so " Online " maps to ONLINE.
 */
fun TailscalePeer.presence(): TailscalePeerPresence = when (status.trim().lowercase()) {
    "online", "active", "idle", "在线", "活动", "活跃", "空闲" -> TailscalePeerPresence.ONLINE
    "offline", "离线" -> TailscalePeerPresence.OFFLINE
    else -> TailscalePeerPresence.UNKNOWN
}

/**
 * A single UNKNOWN peer yields null rather than a partial count.
 */
fun List<TailscalePeer>.knownOnlineCount(): Int? = if (any { it.presence() == TailscalePeerPresence.UNKNOWN }) null else count { it.presence() == TailscalePeerPresence.ONLINE }

fun List<TailscalePeer>.filterTailscalePeers(query: String): List<TailscalePeer> {
    val needle = query.trim()
    // A blank query returns the list unchanged.
    return if (needle.isEmpty()) this else filter { peer ->
        peer.name.contains(needle, ignoreCase = true) ||
            peer.ipAddresses.any { it.contains(needle, ignoreCase = true) }
    }
}

/**
 * A 40-character key becomes its first 16 characters, "…", then its last 8.
 */
fun String.compactTailscaleKey(): String = if (length > 32) "${take(16)}…${takeLast(8)}" else this
