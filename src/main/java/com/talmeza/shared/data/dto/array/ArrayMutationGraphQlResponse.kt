/*
 * Holds a GraphQL mutation reply; a missing data or errors field decodes as null.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ArrayMutationGraphQlResponse(
    val data: ArrayMutationGraphQlData? = null,
    val errors: List<ArrayGraphQlErrorDto>? = null,
)
