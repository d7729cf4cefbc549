/*
 * Enumerates five states of stats availability, from idle through live and stale to unsupported.
 */
package com.talmeza.shared.domain.docker

enum class DockerStatsAvailability {
    IDLE,
    WAITING,
    LIVE,
    STALE,
    UNSUPPORTED,
}
