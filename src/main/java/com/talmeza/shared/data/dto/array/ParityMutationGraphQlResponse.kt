/*
 * Models a whole GraphQL reply; data and errors each default to null when their key is missing.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ParityMutationGraphQlResponse(
    @SerialName("data") val data: ParityMutationGraphQlData? = null,
    @SerialName("errors") val errors: List<ArrayGraphQlErrorDto>? = null
)
