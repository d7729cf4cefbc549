package com.talmeza.shared.data.repository

import com.talmeza.shared.data.dto.dashboard.DashboardGraphQlData
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope

// Loads the optional assignable-disks dashboard data.
internal class DashboardRepositoryImplSupplementalAssignableDisksLoad(
    private val repository: DashboardRepositoryImpl,
    private val serverProfile: ServerProfile,
    private val apiKey: String,
) : suspend (CoroutineScope) -> DashboardGraphQlData? {
    override suspend fun invoke(scope: CoroutineScope): DashboardGraphQlData? {
        // Runs the assignable-disks query on its own; the nullable result lets the caller go on
        // without this data, and the scope parameter is not used.
        return repository.loadOptionalDashboardData(
            serverProfile,
            apiKey,
            DashboardRepositoryImpl.DASHBOARD_ASSIGNABLE_DISKS_QUERY_BODY,
        )
    }
}
