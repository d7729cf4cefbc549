/*
 * Enumerates the TailscaleLock states, from DISABLED through SIGNING, plus UNKNOWN.
 */
package com.talmeza.shared.domain.tailscale

enum class TailscaleLockState {
    DISABLED,
    UNSIGNED,
    SIGNED,
    SIGNING,
    UNKNOWN,
}
