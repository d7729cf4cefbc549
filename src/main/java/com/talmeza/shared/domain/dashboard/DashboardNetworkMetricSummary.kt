/*
 * One network interface's cumulative byte, error and drop counters, its current per-second rates,
 * and an optional state and utilization.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardNetworkMetricSummary(
    val name: String,
    val operationalState: String?,
    val bytesReceived: Long,
    val bytesSent: Long,
    val receiveErrors: Long,
    val transmitErrors: Long,
    val receiveDropped: Long,
    val transmitDropped: Long,
    val receiveBytesPerSecond: Double,
    val transmitBytesPerSecond: Double,
    val utilizationPercent: Double?
)
