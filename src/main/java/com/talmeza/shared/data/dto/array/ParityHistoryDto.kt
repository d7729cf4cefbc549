/*
 * Holds one parity history entry for kotlinx.serialization; every field defaults to null, so JSON
 * without a key still decodes.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * Duration is a JsonPrimitive, so it accepts a JSON number or string unchanged.
 */
@Serializable
data class ParityHistoryDto(
    val date: String? = null,
    val duration: JsonPrimitive? = null,
    val speed: String? = null,
    val status: String? = null,
    val errors: Int? = null,
    val progress: Int? = null,
    val correcting: Boolean? = null,
    val paused: Boolean? = null,
    val running: Boolean? = null,
)
