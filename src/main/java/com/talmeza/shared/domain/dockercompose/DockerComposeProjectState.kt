/*
 * Runtime states of a compose project, with fromWire mapping incoming strings onto them.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeProjectState {
    STARTED,
    STOPPED,
    PARTIAL,
    PAUSED,
    BUSY,
    UNKNOWN;

    companion object {
        fun fromWire(value: String?): DockerComposeProjectState {
            // Several wire words share one state; for example, "exited" and "created" both give
            // STOPPED. Any normalized value not listed yields UNKNOWN rather than failing.
            return when (value.normalizedWireValue()) {
                "started", "running" -> STARTED
                "stopped", "exited", "created" -> STOPPED
                "partial" -> PARTIAL
                "paused" -> PAUSED
                "busy", "locked" -> BUSY
                else -> UNKNOWN
            }
        }
    }
}
