/*
 * Holds one install operation's status update; output and timestamp default to null when their
 * fields are absent.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PluginInstallUpdateDto(
    val operationId: String,
    val status: String,
    val output: String? = null,
    val timestamp: String? = null
)
