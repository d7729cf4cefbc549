package com.talmeza.shared.data.dto.dashboard

import com.talmeza.shared.common.serialization.FlexibleLongSerializer
import kotlinx.serialization.Serializable

/**
 * Network interface summary. Current-rate fields are [rxSec] and [txSec].
 */
@Serializable
data class DashboardNetworkMetricDto(
    val name: String,
    val operstate: String? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val bytesReceived: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val bytesSent: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val receiveErrors: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val transmitErrors: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val receiveDropped: Long? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val transmitDropped: Long? = null,
    val rxSec: Double = 0.0,
    val txSec: Double = 0.0,
    val utilizationPercent: Double? = null,
)
