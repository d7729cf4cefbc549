/*
 * Holds a plugin's name and version; the module flags stay null when the input omits them.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardPluginDto(
    val name: String,
    val version: String,
    val hasApiModule: Boolean? = null,
    val hasCliModule: Boolean? = null
)
