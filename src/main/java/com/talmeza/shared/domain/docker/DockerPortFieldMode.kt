/*
 * Enumerates three port field modes: container and host, host only, or hidden.
 */
package com.talmeza.shared.domain.docker

enum class DockerPortFieldMode {
    CONTAINER_AND_HOST,
    HOST_ONLY,
    HIDDEN,
}
