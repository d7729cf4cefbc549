/*
 * Holds one immutable snapshot of the dashboard screen. It covers the active server, an overall
 * summary with per-card summaries, and loading flags and errors. It also keeps chart trend series,
 * the progress of an array action, and the polling, layout and case model editor settings.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.dashboard.DashboardSummary
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Every field has a default, so DashboardUiState() is a valid empty starting state, and updates go
 * through copy, changing only the named fields. Per-card loading and error entries are kept apart
 * from the overall isLoading and error, so each card's status is tracked on its own.
 */
data class DashboardUiState(
    val activeServer: ServerProfile? = null,
    val summary: DashboardSummary? = null,
    val cardSummaries: Map<DashboardCard, DashboardSummary> = emptyMap(),
    val loadingCards: Set<DashboardCard> = emptySet(),
    val cardErrors: Map<DashboardCard, AppError> = emptyMap(),
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val cpuTrendPoints: List<Float> = emptyList(),
    val memoryTrendPoints: List<Float> = emptyList(),
    val networkReceiveTrendPoints: List<Float> = emptyList(),
    val networkTransmitTrendPoints: List<Float> = emptyList(),
    val arrayActionInProgress: Boolean = false,
    val arrayActionTargetState: ArrayDesiredState? = null,
    val arrayActionError: AppError? = null,
    val pollingSettings: DashboardPollingSettings = DashboardPollingSettings(),
    val layoutSettings: DashboardLayoutSettings = DashboardLayoutSettings.default,
    val caseModelEditor: DashboardCaseModelEditorUiState = DashboardCaseModelEditorUiState(),
)
