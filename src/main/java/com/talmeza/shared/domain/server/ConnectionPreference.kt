package com.talmeza.shared.domain.server

import kotlinx.serialization.Serializable

/**
 * How to choose between LAN and remote when both are usable.
 * - SPEED_FIRST: prefer LAN.
 * - PUBLIC_FIRST: prefer remote.
 */
@Serializable
enum class ConnectionPreference {
    /**
     * Matters only when both LAN and remote are usable; otherwise the usable one wins.
     */
    SPEED_FIRST,
    PUBLIC_FIRST
}
