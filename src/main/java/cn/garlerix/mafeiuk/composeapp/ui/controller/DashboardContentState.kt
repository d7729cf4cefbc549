/*
 * Holds one immutable snapshot of the dashboard screen, keyed per card for summaries, in-flight
 * loads and errors, alongside refresh timing, trend series, array-action progress and case-model
 * editor state. Changes produce new instances through copy, and the SYSTEM card supplies the
 * screen-wide summary and error.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardCaseModelEditorUiState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardSummary

internal data class DashboardContentState(
    val cardSummaries: Map<DashboardCard, DashboardSummary> = emptyMap(),
    val loadingCards: Set<DashboardCard> = emptySet(),
    val cardErrors: Map<DashboardCard, AppError> = emptyMap(),
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val cpuTrendPoints: List<Float> = emptyList(),
    val memoryTrendPoints: List<Float> = emptyList(),
    val networkReceiveTrendPoints: List<Float> = emptyList(),
    val networkTransmitTrendPoints: List<Float> = emptyList(),
    val arrayActionInProgress: Boolean = false,
    val arrayActionTargetState: ArrayDesiredState? = null,
    val arrayActionError: AppError? = null,
    val caseModelEditor: DashboardCaseModelEditorUiState = DashboardCaseModelEditorUiState(),
) {
    /**
     * Reads only the SYSTEM entry, so this is null until that card has a summary, even if other
     * cards loaded.
     */
    val summary: DashboardSummary? get() = cardSummaries[DashboardCard.SYSTEM]
    /**
     * True while any card is loading, not just SYSTEM.
     */
    val isLoading: Boolean get() = loadingCards.isNotEmpty()
    val error: AppError? get() = cardErrors[DashboardCard.SYSTEM]

    // Drops state for cards not in the given set; the SYSTEM card is always kept.
    fun retainCards(cards: Set<DashboardCard>): DashboardContentState {
        // Adding SYSTEM means retainCards(emptySet()) still keeps SYSTEM's summary, loading flag
        // and error.
        val retainedCards = cards + DashboardCard.SYSTEM
        // Trend lists, timing, array-action fields and editor state carry over unchanged.
        return copy(
            cardSummaries = cardSummaries.filterKeys { it in retainedCards },
            loadingCards = loadingCards.intersect(retainedCards),
            cardErrors = cardErrors.filterKeys { it in retainedCards },
        )
    }
}
