/*
 * Holds serializable plugin metadata: a required name plus optional fields.
 */
package com.talmeza.shared.data.dto.plugins

import kotlinx.serialization.Serializable

/**
 * Optional fields missing from input decode as null, not false.
 */
@Serializable
data class PluginOfficialMetadataDto(
    val name: String,
    val version: String? = null,
    val hasApiModule: Boolean? = null,
    val hasCliModule: Boolean? = null
)
