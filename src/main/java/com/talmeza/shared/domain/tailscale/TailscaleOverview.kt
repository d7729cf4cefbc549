/*
 * Groups one snapshot of Tailscale connection state, settings and options. Only connectionState
 * must be given; the flags and ports default to null, and the lists and maps default to empty.
 */
package com.talmeza.shared.domain.tailscale

/**
 * As a data class, copy() can change single fields, and equality compares every field.
 */
data class TailscaleOverview(
    val connectionState: TailscaleConnectionState,
    val connection: TailscaleConnection = TailscaleConnection(),
    val autoUpdateEnabled: Boolean? = null,
    val acceptsDns: Boolean? = null,
    val acceptsRoutes: Boolean? = null,
    val runsSsh: Boolean? = null,
    val advertisesExitNode: Boolean? = null,
    val usesExitNode: Boolean? = null,
    val exitNodeLocalAccess: Boolean? = null,
    val currentExitNode: String? = null,
    val exitNodeOptions: Map<String, String> = emptyMap(),
    val advertisedRoutes: List<TailscaleRoute> = emptyList(),
    val relayPort: Int? = null,
    val relayWarning: String? = null,
    val funnelPort: Int? = null,
    val funnelPortOptions: List<Int> = emptyList(),
    val warnings: List<String> = emptyList(),
)
