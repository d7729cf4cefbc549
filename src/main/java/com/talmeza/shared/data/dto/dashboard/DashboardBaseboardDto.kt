/*
 * Carries baseboard fields for the dashboard; absent keys decode to null.
 */
package com.talmeza.shared.data.dto.dashboard

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

/**
 * memMax uses FlexibleLongSerializer, not the default Long decoder.
 */
@Serializable
data class DashboardBaseboardDto(
    val manufacturer: String? = null,
    val model: String? = null,
    val version: String? = null,
    @Serializable(with = FlexibleLongSerializer::class) val memMax: Long? = null,
    val memSlots: Int? = null,
)
