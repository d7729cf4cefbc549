/*
 * Reports a status change for the install operation with the given operationId, with optional
 * output and timestamp.
 */
package com.talmeza.shared.domain.plugins

data class PluginInstallUpdate(
    val operationId: String,
    val status: PluginTaskStatus,
    val output: String? = null,
    val timestamp: String? = null,
)
