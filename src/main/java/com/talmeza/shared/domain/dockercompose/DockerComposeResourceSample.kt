/*
 * Holds one resource reading for a container. Every metric is nullable and defaults to null, so
 * only containerId and capturedAtEpochMillis are required.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeResourceSample(
    val containerId: String,
    val cpuPercent: Double? = null,
    val memoryUsedBytes: Long? = null,
    val memoryLimitBytes: Long? = null,
    val memoryPercent: Double? = null,
    val networkInputBytes: Long? = null,
    val networkOutputBytes: Long? = null,
    val diskReadBytes: Long? = null,
    val diskWriteBytes: Long? = null,
    val capturedAtEpochMillis: Long,
)
