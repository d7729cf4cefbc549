package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike the other closures, this returns a DashboardGpuQueryResult rather than nullable data,
 * leaving the handling of missing GPU data to that result type.
 */
internal class DashboardRepositoryImplSupplementalGpuLoad(
    private val impl: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGpuQueryResult {
    override suspend fun invoke(scope: CoroutineScope): DashboardGpuQueryResult =
        impl.loadGpuDashboardData(serverProfile, apiKey)
}
