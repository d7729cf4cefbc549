/*
 * Holds one mount's source and destination; its type and read-only flag may be absent.
 */
package com.talmeza.shared.domain.dockercompose

data class DockerComposeMount(
    val source: String,
    val destination: String,
    val type: String? = null,
    val readOnly: Boolean? = null,
)
