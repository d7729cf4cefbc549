/*
 * Serializable device record: only id and type are required, and the other fields default when
 * absent.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DashboardGpuDto(
    val id: String,
    val type: String,
    val typeid: String = "",
    val blacklisted: Boolean = false,
    @SerialName("class")
    val deviceClass: String = "",
    val productid: String = "",
    val vendorname: String? = null,
)
