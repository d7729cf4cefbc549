/*
 * Maps raw container state strings to a fixed set of states, falling back to UNKNOWN.
 */
package com.talmeza.shared.domain.docker

enum class DockerContainerState {
    RUNNING,
    PAUSED,
    EXITED,
    UNKNOWN;

    companion object {
        fun from(rawValue: String?): DockerContainerState {
            // Matching is exact and case-sensitive on the constant name, so "running" or null
            // gives UNKNOWN.
            return entries.firstOrNull { it.name == rawValue } ?: UNKNOWN
        }
    }
}
