/*
 * Summarizes one WireGuard tunnel by name, active flag and peer count.
 */
package com.talmeza.shared.domain.dashboard

public data class DashboardWireGuardTunnelSummary(
    val name: String,
    val active: Boolean,
    val peerCount: Int,
)
