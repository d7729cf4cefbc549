/*
 * Error payload: a result string plus a message that is null when absent.
 */
package com.talmeza.shared.data.dockercompose

import kotlinx.serialization.Serializable

@Serializable
internal data class DockerComposePluginErrorDto(
    val result: String,
    val message: String? = null,
)
