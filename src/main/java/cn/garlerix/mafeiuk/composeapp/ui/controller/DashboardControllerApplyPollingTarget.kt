/*
 * Turns one polling target into changes to the controller's contentState and into card refreshes,
 * using the shared pendingForegroundRefresh flag. The checks run in a fixed order. A missing
 * server resets everything, then editor state or data for another server is cleared and cards are
 * trimmed to the visible set. After that, an inactive screen or unready authorization stops early.
 * Each stop that skips a refresh sets the flag, so the next refresh that runs covers all visible
 * cards. With auto refresh off at most one refresh is issued; with it on, the call loops until
 * cancelled.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardCaseModelEditorUiState
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dashboard.DashboardCard
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Applies a new polling target to the dashboard state and, when auto refresh is on, keeps polling.
internal class DashboardControllerApplyPollingTarget(
    private val controller: DashboardController,
) : suspend (DashboardPollingTarget) -> Unit {

    override suspend fun invoke(target: DashboardPollingTarget) {
        with(controller) {
            // With no matching server, the state is wiped and the flag is set, so the first
            // refresh after a server appears fetches every visible card.
            if (target.activeServerId == null) {
                pendingForegroundRefresh = true
                contentState.value = DashboardContentState()
                return
            }
            if (
                contentState.value.caseModelEditor.profileId != null &&
                contentState.value.caseModelEditor.profileId != target.activeServerId
            ) {
                contentState.update {
                    it.copy(
                        caseModelEditor = DashboardCaseModelEditorUiState(),
                    )
                }
            }
            // Any summary fetched for another server means the state belongs to the old server, so
            // it is discarded rather than merged.
            if (contentState.value.cardSummaries.values.any { it.serverId != target.activeServerId }) {
                pendingForegroundRefresh = true
                contentState.value = DashboardContentState()
            }
            contentState.value = contentState.value.retainCards(target.visibleCards)
            if (!target.isScreenActive) {
                pendingForegroundRefresh = true
                return
            }
            if (!target.authorizationReady) {
                pendingForegroundRefresh = true
                // An explicit auth failure wins over expiry. With neither, errorToPublish is null
                // and the cards show as loading instead of failed.
                val errorToPublish = target.authorizationError
                    ?: if (target.authorizationExpired) AppError.SessionExpired else null
                val systemOnlyCards = target.visibleCards + DashboardCard.SYSTEM
                contentState.value = contentState.value.copy(
                    cardSummaries = if (target.authorizationExpired) emptyMap() else contentState.value.cardSummaries,
                    loadingCards = if (errorToPublish != null) emptySet() else target.visibleCards + DashboardCard.SYSTEM,
                    cardErrors = if (errorToPublish != null) systemOnlyCards.associateWith { errorToPublish } else emptyMap(),
                    lastUpdatedAtMillis = if (target.authorizationExpired) null else contentState.value.lastUpdatedAtMillis,
                    lastRefreshDurationMillis = if (target.authorizationExpired) null else contentState.value.lastRefreshDurationMillis,
                    arrayActionInProgress = false,
                    arrayActionTargetState = null,
                    arrayActionError = null,
                )
                return
            }
            // Until Web GUI credentials are resolved, the visible Web GUI cards are shown as
            // loading.
            if (!target.webGuiCardsResolved) {
                contentState.update {
                    it.copy(
                        loadingCards = it.loadingCards +
                            (target.visibleCards.intersect(DASHBOARD_WEB_GUI_CARDS)),
                    )
                }
            }
            if (!target.pollingSettings.isAutoRefreshEnabled) {
                // Example: visible cards {A, B, C} with a summary for A only gives {B, C}.
                val neverLoadedManualCards = target.visibleCards - contentState.value.cardSummaries.keys
                val affectedWebGuiCards = if (target.webGuiCardsResolved) {
                    contentState.value.loadingCards.intersect(DASHBOARD_WEB_GUI_CARDS)
                } else {
                    emptySet()
                }
                // When nothing was deferred, no card is unloaded and no Web GUI card is still
                // loading, there is nothing to fetch.
                if (!pendingForegroundRefresh && neverLoadedManualCards.isEmpty() && affectedWebGuiCards.isEmpty()) {
                    pendingForegroundRefresh = false
                    return
                }
                refreshDashboardCards(
                    if (pendingForegroundRefresh) target.visibleCards else neverLoadedManualCards + affectedWebGuiCards,
                    true,
                    webGuiCardsResolved = target.webGuiCardsResolved,
                )
                pendingForegroundRefresh = false
                return
            }
            pendingForegroundRefresh = false
            // Returns only through cancellation, which delay checks between rounds. The second
            // argument is true only while no summary is cached, whereas the manual path always
            // passes true.
            while (true) {
                refreshDashboardCards(
                    target.visibleCards,
                    contentState.value.cardSummaries.isEmpty(),
                    webGuiCardsResolved = target.webGuiCardsResolved,
                )
                delay(target.pollingSettings.intervalMillis)
            }
        }
    }
}
