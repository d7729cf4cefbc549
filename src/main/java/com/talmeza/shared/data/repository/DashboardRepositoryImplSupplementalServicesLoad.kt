package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the services query as a suspend function of a scope; the scope argument is ignored, and a
 * null result means the optional data is absent.
 */
internal class DashboardRepositoryImplSupplementalServicesLoad(
    private val impl: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? = impl.loadOptionalDashboardData(
        serverProfile = serverProfile,
        apiKey = apiKey,
        body = DashboardRepositoryImpl.DASHBOARD_SERVICES_QUERY_BODY,
    )
}
