/*
 * Builds the screen's DashboardUiState from five inputs: the saved server profiles, the active
 * server id, the per-card content state, and the polling and layout settings. The class is itself
 * a suspend function of those five arguments, so an instance can be passed wherever such a
 * combining function is expected. Nearly every field is copied unchanged from the content state;
 * only the active server is looked up.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.server.ServerProfile

internal class DashboardControllerCombineUiState : suspend (
    List<ServerProfile>,
    String?,
    DashboardContentState,
    DashboardPollingSettings,
    DashboardLayoutSettings
) -> DashboardUiState {

    /**
     * activeServer is the first profile whose id equals activeId, so an id that matches no profile
     * gives a null activeServer. Both settings objects pass through as they are.
     */
    override suspend fun invoke(
        profiles: List<ServerProfile>,
        activeId: String?,
        dashboardState: DashboardContentState,
        settings: DashboardPollingSettings,
        layout: DashboardLayoutSettings
    ): DashboardUiState = DashboardUiState(
        activeServer = profiles.firstOrNull { it.id == activeId },
        summary = dashboardState.summary,
        cardSummaries = dashboardState.cardSummaries,
        loadingCards = dashboardState.loadingCards,
        cardErrors = dashboardState.cardErrors,
        isLoading = dashboardState.isLoading,
        error = dashboardState.error,
        lastUpdatedAtMillis = dashboardState.lastUpdatedAtMillis,
        lastRefreshDurationMillis = dashboardState.lastRefreshDurationMillis,
        cpuTrendPoints = dashboardState.cpuTrendPoints,
        memoryTrendPoints = dashboardState.memoryTrendPoints,
        networkReceiveTrendPoints = dashboardState.networkReceiveTrendPoints,
        networkTransmitTrendPoints = dashboardState.networkTransmitTrendPoints,
        arrayActionInProgress = dashboardState.arrayActionInProgress,
        arrayActionTargetState = dashboardState.arrayActionTargetState,
        arrayActionError = dashboardState.arrayActionError,
        pollingSettings = settings,
        layoutSettings = layout,
        caseModelEditor = dashboardState.caseModelEditor
    )
}
