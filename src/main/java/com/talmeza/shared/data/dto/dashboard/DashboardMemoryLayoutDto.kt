/*
 * Holds one memory layout entry whose optional size is decoded by FlexibleLongSerializer and
 * defaults to null.
 */
package com.talmeza.shared.data.dto.dashboard

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DashboardMemoryLayoutDto(
    @Serializable(with = FlexibleLongSerializer::class)
    val size: Long? = null
)
