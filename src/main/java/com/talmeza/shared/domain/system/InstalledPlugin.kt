/*
 * Holds one plugin's name, its version and flags for whether it ships API and CLI modules.
 */
package com.talmeza.shared.domain.system

data class InstalledPlugin(
    val name: String,
    val version: String,
    val hasApiModule: Boolean,
    val hasCliModule: Boolean
)
