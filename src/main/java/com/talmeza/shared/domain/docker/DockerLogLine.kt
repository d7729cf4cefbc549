/*
 * Holds one log entry as a timestamp string paired with its message text.
 */
package com.talmeza.shared.domain.docker

data class DockerLogLine(
    val timestamp: String,
    val message: String,
)
