/*
 * Enumerates the Tailscale connection states, with UNKNOWN among them.
 */
package com.talmeza.shared.domain.tailscale

enum class TailscaleConnectionState {
    DISABLED,
    NEEDS_LOGIN,
    CONNECTED,
    OFFLINE,
    UNKNOWN,
}
