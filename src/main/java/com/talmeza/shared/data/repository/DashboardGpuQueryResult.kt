/*
 * Wraps optional dashboard GraphQL data together with a GPU data status, and the companion
 * factories produce the standard combinations.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.dashboard.DashboardGpuDataStatus

internal data class DashboardGpuQueryResult(
    val data: DashboardGraphQlData? = null,
    val status: DashboardGpuDataStatus,
    val retryWithMinimalQuery: Boolean = false,
) {
    companion object {
        /**
         * Every factory leaves data null, so only the primary constructor attaches query data.
         */
        fun notRequested(): DashboardGpuQueryResult =
            DashboardGpuQueryResult(status = DashboardGpuDataStatus.NOT_REQUESTED)

        /**
         * Uses the same UNAVAILABLE status as unavailable(); the retryWithMinimalQuery flag alone
         * tells the two apart.
         */
        fun retryMinimal(): DashboardGpuQueryResult =
            DashboardGpuQueryResult(
                status = DashboardGpuDataStatus.UNAVAILABLE,
                retryWithMinimalQuery = true,
            )

        fun unsupported(): DashboardGpuQueryResult =
            DashboardGpuQueryResult(status = DashboardGpuDataStatus.UNSUPPORTED)

        fun unavailable(): DashboardGpuQueryResult =
            DashboardGpuQueryResult(status = DashboardGpuDataStatus.UNAVAILABLE)
    }
}
