package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the baseboard query as a suspend function of a scope, so it can be launched alongside the
 * other supplemental loads; a null result means the optional data is absent.
 */
internal class DashboardRepositoryImplSupplementalBaseboardLoad(
    private val impl: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? = impl.loadOptionalDashboardData(
        serverProfile = serverProfile,
        apiKey = apiKey,
        body = DashboardRepositoryImpl.DASHBOARD_BASEBOARD_QUERY_BODY,
    )
}
