package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the optional UPS section of the dashboard; the scope argument is not
 * used.
 */
internal class DashboardRepositoryImplSupplementalUpsLoad(
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {

    // Falls back to the legacy UPS query when the current one yields no data.
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? =
        repository.loadOptionalDashboardData(
            serverProfile,
            apiKey,
            DashboardRepositoryImpl.DASHBOARD_UPS_QUERY_BODY,
        ) ?: repository.loadOptionalDashboardData(
            serverProfile,
            apiKey,
            DashboardRepositoryImpl.DASHBOARD_UPS_LEGACY_QUERY_BODY,
        )
}
