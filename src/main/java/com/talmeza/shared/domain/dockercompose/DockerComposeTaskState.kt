/*
 * Lists the lifecycle states that a task snapshot can report.
 */
package com.talmeza.shared.domain.dockercompose

enum class DockerComposeTaskState {
    QUEUED,
    RUNNING,
    COMPLETED,
    FAILED,
    CANCELLED,
    STATUS_UNKNOWN,
}
