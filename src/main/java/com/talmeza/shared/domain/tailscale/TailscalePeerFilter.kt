/*
 * Chooses which extra peer groups a peer query includes; both default to excluded.
 */
package com.talmeza.shared.domain.tailscale

data class TailscalePeerFilter(
    val includeMullvad: Boolean = false,
    val includeShared: Boolean = false,
)
