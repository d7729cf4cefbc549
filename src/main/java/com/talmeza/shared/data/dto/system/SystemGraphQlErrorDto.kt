/*
 * Carries one GraphQL error; message has no default, so an error entry without it fails to decode.
 */
package com.talmeza.shared.data.dto.system

import kotlinx.serialization.Serializable

@Serializable
data class SystemGraphQlErrorDto(
    val message: String,
)
