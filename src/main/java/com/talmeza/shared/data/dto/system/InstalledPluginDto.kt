/*
 * Serializable record of an installed plugin; both module flags decode to null when omitted.
 */
package com.talmeza.shared.data.dto.system

import kotlinx.serialization.Serializable

@Serializable
data class InstalledPluginDto(
    val name: String,
    val version: String,
    val hasApiModule: Boolean? = null,
    val hasCliModule: Boolean? = null,
)
