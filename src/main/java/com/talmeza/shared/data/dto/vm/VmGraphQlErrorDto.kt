/*
 * Carries one GraphQL error, and decoding fails if message is missing.
 */
package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable

@Serializable
data class VmGraphQlErrorDto(val message: String)
