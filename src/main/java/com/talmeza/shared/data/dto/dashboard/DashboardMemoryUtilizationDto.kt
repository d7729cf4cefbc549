/*
 * Carries a dashboard's memory figures as a serializable data class; every field defaults to null,
 * so a payload that lacks any of these keys still decodes.
 */
package com.talmeza.shared.data.dto.dashboard

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

/**
 * The five Long fields decode through FlexibleLongSerializer, while percentTotal uses the default
 * Double serializer.
 */
@Serializable
data class DashboardMemoryUtilizationDto(
    @Serializable(with = FlexibleLongSerializer::class)
    val total: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val used: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val free: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val available: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val buffcache: Long? = null,
    val percentTotal: Double? = null,
)
