/*
 * Pairs a container id with its resource readings, and any reading may be null.
 */
package com.talmeza.shared.data.dto.docker

data class DockerContainerStatsDto(
    val id: String,
    val cpuPercent: Double?,
    val memoryUsage: String?,
    val memoryPercent: Double?,
    val networkIo: String?,
    val blockIo: String?
)
