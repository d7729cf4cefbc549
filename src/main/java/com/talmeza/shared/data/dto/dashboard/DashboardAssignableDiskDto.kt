/*
 * Holds one disk's identity, hardware details and health readings as a serializable record.
 */
package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * When decoding, only temperature may be left out, which gives null; every other field is
 * required.
 */
@Serializable
data class DashboardAssignableDiskDto(
    val id: String,
    val device: String,
    val type: String,
    val name: String,
    val vendor: String,
    val size: Double,
    val serialNum: String,
    val interfaceType: String,
    val smartStatus: String,
    val temperature: Double? = null,
    val isSpinning: Boolean
)
