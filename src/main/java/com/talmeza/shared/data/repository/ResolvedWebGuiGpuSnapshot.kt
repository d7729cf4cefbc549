/*
 * Pairs a list of DashboardGpuMetricsSummary values with one DashboardGpuDataStatus, and equality
 * compares both fields.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus
import com.talmeza.shared.domain.dashboard.DashboardGpuMetricsSummary

internal data class ResolvedWebGuiGpuSnapshot(
    val metrics: List<DashboardGpuMetricsSummary>,
    val status: DashboardGpuDataStatus,
)
