/*
 * Holds plugin update details decoded by kotlinx.serialization, and every field has a default when
 * it is absent.
 */
package com.talmeza.shared.data.parser

import kotlinx.serialization.Serializable

@Serializable
internal data class PluginUpdateDetailsDto(
    val updateAvailable: Boolean = false,
    val version: String? = null,
    val min: String? = null,
    val alert: String? = null,
    val changes: String? = null,
    val installedVersion: String? = null,
)
