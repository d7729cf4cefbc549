/*
 * Lifecycle states of a service, decoded from wire strings.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeServiceState {
    RUNNING,
    STOPPED,
    PAUSED,
    RESTARTING,
    UNKNOWN,
    ;

    companion object {
        /**
         * The input is normalized first; exited, dead and created all collapse to STOPPED, and any
         * unmatched value, e.g. "removing", becomes UNKNOWN.
         */
        fun fromWire(value: String?): DockerComposeServiceState =
            when (value.normalizedWireValue()) {
                "running" -> RUNNING
                "stopped", "exited", "dead", "created" -> STOPPED
                "paused" -> PAUSED
                "restarting" -> RESTARTING
                else -> UNKNOWN
            }
    }
}
