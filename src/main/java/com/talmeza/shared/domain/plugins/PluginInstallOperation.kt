/*
 * Holds one plugin install operation: its id, source url, optional name, task status, and optional
 * timestamps and output, all kept as plain strings.
 */
package com.talmeza.shared.domain.plugins

data class PluginInstallOperation(
    val id: String,
    val url: String,
    val name: String?,
    val status: PluginTaskStatus,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val finishedAt: String? = null,
    val output: String? = null,
)
