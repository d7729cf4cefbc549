/*
 * Pairs a pending node's display name with its key string.
 */
package com.talmeza.shared.domain.tailscale

data class TailscalePendingNode(
    val name: String,
    val key: String,
)
