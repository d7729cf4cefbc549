package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the optional temperature section of the dashboard; the scope argument
 * is not used.
 */
internal class DashboardRepositoryImplSupplementalTemperatureLoad(
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {

    /**
     * Null means no temperature data, which the caller treats as absent rather than as a failure.
     */
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? =
        repository.loadOptionalDashboardData(
            serverProfile,
            apiKey,
            DashboardRepositoryImpl.DASHBOARD_TEMPERATURE_QUERY_BODY,
        )
}
