/*
 * Serializable service entry; only id is required, other fields default to null.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

@Serializable
data class DashboardServiceDto(
    val id: String,
    val name: String? = null,
    val online: Boolean? = null,
    val version: String? = null,
)
