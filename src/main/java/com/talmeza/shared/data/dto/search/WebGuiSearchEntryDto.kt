/*
 * Serializable label/value pair; absent fields decode as empty strings.
 */
package com.talmeza.shared.data.dto.search

import kotlinx.serialization.Serializable

@Serializable
data class WebGuiSearchEntryDto(
    val label: String = "",
    val value: String = "",
)
