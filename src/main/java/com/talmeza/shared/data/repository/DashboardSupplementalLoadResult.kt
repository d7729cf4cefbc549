/*
 * Bundles supplemental dashboard data with its GPU data status and GPU statistics install status
 * as one internal result value.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardSupplementalData
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus

internal data class DashboardSupplementalLoadResult(
    val data: DashboardSupplementalData,
    val gpuDataStatus: DashboardGpuDataStatus,
    val gpuStatisticsInstallStatus: GpuStatisticsInstallStatus,
)
