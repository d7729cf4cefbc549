/*
 * Holds the Tailscale settings as one immutable value, so callers change a field with copy() and
 * keep the rest.
 */
package com.talmeza.shared.domain.tailscale

/**
 * Every field has a default, so TailscaleSettings() is enabled, includes the interface and allows
 * disconnect actions, with every other flag off and no WireGuard port.
 */
data class TailscaleSettings(
    val enabled: Boolean = true,
    val noLogsNoSupport: Boolean = false,
    val includeInterface: Boolean = true,
    val ipForward: Boolean = false,
    val useTpm: Boolean = false,
    val taildropDirectory: String = "",
    val addPeersToHosts: Boolean = false,
    val wireguardPort: Int? = null,
    val allowRoutes: Boolean = false,
    val allowDns: Boolean = false,
    val allowFunnel: Boolean = false,
    val diagnosticsAvailable: Boolean = false,
    val disconnectActionsAllowed: Boolean = true,
)
