/*
 * Maps a container health string to a fixed state.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeHealthState {
    HEALTHY,
    UNHEALTHY,
    STARTING,
    NONE,
    UNKNOWN;

    companion object {
        /**
         * Matches on the normalized value: an empty result maps to NONE, and any unlisted value
         * maps to UNKNOWN.
         */
        fun fromWire(value: String?): DockerComposeHealthState = when (value.normalizedWireValue()) {
            "healthy" -> HEALTHY
            "unhealthy" -> UNHEALTHY
            "starting" -> STARTING
            "none", "" -> NONE
            else -> UNKNOWN
        }
    }
}
