/*
 * Serializable GraphQL data payload; every field defaults to null, so any key absent from the
 * response decodes as null.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ArrayGraphQlData(
    val array: ArrayDto? = null,
    val disk: DiskDetailsDto? = null,
    val parityHistory: List<ParityHistoryDto>? = null
)
