package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

/**
 * Loads plugin data, falling back to a second query only when the first yields nothing and the
 * requested cards need GPU data.
 */
internal class DashboardRepositoryImplSupplementalPluginsLoad(
    private val impl: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
    private val cards: Set<DashboardCard>,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? {
        val data = impl.loadOptionalDashboardData(
            serverProfile = serverProfile,
            apiKey = apiKey,
            body = DashboardRepositoryImpl.DASHBOARD_PLUGINS_QUERY_BODY,
        )
        // A non-null result from the plugins query wins, so the installed-plugins query is never
        // sent in that case.
        if (data != null) {
            return data
        }

        // Fall back to the installed-plugins query only when a GPU card needs it
        return cards.takeIf { it.needsGpu() }?.let {
            impl.loadOptionalDashboardData(
                serverProfile = serverProfile,
                apiKey = apiKey,
                body = DashboardRepositoryImpl.DASHBOARD_INSTALLED_PLUGINS_QUERY_BODY,
            )
        }
    }
}
