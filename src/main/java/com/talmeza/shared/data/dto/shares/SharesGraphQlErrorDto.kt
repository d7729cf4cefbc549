/*
 * Serializable error carrying a required message; decoding fails when it is missing.
 */
package com.talmeza.shared.data.dto.shares

import kotlinx.serialization.Serializable

@Serializable
data class SharesGraphQlErrorDto(
    val message: String,
)
