/*
 * Wraps the reply's data payload, keeping parityCheck as raw JSON, or null when the field is
 * absent.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ParityMutationGraphQlData(
    @SerialName("parityCheck") val parityCheck: JsonObject? = null
)
