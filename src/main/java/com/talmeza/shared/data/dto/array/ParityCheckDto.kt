/*
 * Carries parity check state for kotlinx serialization; each field defaults to null when absent.
 */
package com.talmeza.shared.data.dto.array

import kotlinx.serialization.Serializable

@Serializable
data class ParityCheckDto(
    val status: String? = null, val progress: Int? = null, val speed: String? = null,
    val errors: Int? = null, val running: Boolean? = null
)
