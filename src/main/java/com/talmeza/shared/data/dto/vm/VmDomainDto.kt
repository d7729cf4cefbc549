/*
 * Serializable record in which only id is required and missing fields become null.
 */
package com.talmeza.shared.data.dto.vm

import kotlinx.serialization.Serializable

@Serializable
data class VmDomainDto(
    val id: String,
    val name: String? = null,
    val state: String? = null,
    val uuid: String? = null
)
