/*
 * Pairs a TailscaleLockState with optional node and public keys, both null by default.
 */
package com.talmeza.shared.domain.tailscale

data class TailscaleLock(
    val state: TailscaleLockState,
    val nodeKey: String? = null,
    val publicKey: String? = null,
)
