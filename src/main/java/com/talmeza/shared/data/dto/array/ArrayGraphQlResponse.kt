/*
 * Holds a decoded GraphQL reply; absent data or errors fields decode as null.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ArrayGraphQlResponse(
    val data: ArrayGraphQlData? = null,
    val errors: List<ArrayGraphQlErrorDto>? = null
)
