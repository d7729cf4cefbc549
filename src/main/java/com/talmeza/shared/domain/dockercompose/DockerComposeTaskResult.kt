/*
 * Holds a task's outcome; successful must be passed, possibly as null, while message and exitCode
 * default to null.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeTaskResult(
    val successful: Boolean?,
    val message: String? = null,
    val exitCode: Int? = null,
)
