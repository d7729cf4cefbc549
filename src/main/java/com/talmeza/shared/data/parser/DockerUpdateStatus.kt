/*
 * Enumerates four possible update states, from UP_TO_DATE through UNKNOWN.
 */
package com.talmeza.shared.data.parser

enum class DockerUpdateStatus {
    UP_TO_DATE,
    UPDATE_AVAILABLE,
    REBUILD_READY,
    UNKNOWN,
}
