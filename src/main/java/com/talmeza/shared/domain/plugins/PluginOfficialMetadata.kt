/*
 * Per-plugin official metadata: name, optional version, and API/CLI module flags.
 */
package com.talmeza.shared.domain.plugins

data class PluginOfficialMetadata(
    val name: String,
    val version: String?,
    val hasApiModule: Boolean,
    val hasCliModule: Boolean,
)
