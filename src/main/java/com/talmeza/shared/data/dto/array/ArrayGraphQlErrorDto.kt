/*
 * Serializable GraphQL error entry; message has no default, so decoding fails when the key is
 * missing.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ArrayGraphQlErrorDto(
    val message: String
)
