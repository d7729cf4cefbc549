/*
 * Snapshot of one container's resource usage; any metric may be null.
 */
package com.talmeza.shared.domain.docker

data class DockerContainerStats(
    val containerId: String,
    val cpuPercent: Double?,
    val memoryUsage: String?,
    val memoryPercent: Double?,
    val networkIo: String?,
    val blockIo: String?,
)
