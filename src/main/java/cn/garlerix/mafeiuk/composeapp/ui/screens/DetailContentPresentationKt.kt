/*
 * Picks Loading, Content or Unavailable for a detail view, either from plain summary, error,
 * request and auth flags or from per-card dashboard, array and Docker UI state. Available data is
 * checked first, so it yields Content right away for every case except SYSTEM_FILES, which also
 * waits on array and Docker state; a private helper applies the data, then error, then loading
 * order.
 */
@file:JvmName("DetailContentPresentationKt")

package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardSummary

fun resolveFeatureDetailPresentation(
    hasSummary: Boolean,
    hasError: Boolean,
    hasCompletedRequest: Boolean,
    isLoading: Boolean,
    hasActiveServer: Boolean,
    authState: AuthState
): DetailContentPresentation = when {
    hasSummary -> DetailContentPresentation.Content
    // Loading needs nothing to have failed or finished, auth neither Failed nor Expired, and a
    // reason to wait; for example, Expired auth gives Unavailable even while isLoading is true.
    !hasError && !hasCompletedRequest && authState !is AuthState.Failed &&
        authState != AuthState.Expired && (
            isLoading || hasActiveServer || authState is AuthState.Authorized ||
                authState.isAuthorizationBusy()
            ) -> DetailContentPresentation.Loading
    else -> DetailContentPresentation.Unavailable
}

fun resolveHomeCardDetailPresentation(
    card: DashboardCard,
    dashboardUiState: DashboardUiState,
    arrayUiState: ArrayUiState,
    dockerUiState: DockerUiState
): DetailContentPresentation {
    val summary: DashboardSummary? = dashboardUiState.cardSummaries[card]
    // A card counts as failed on its own error or on a dashboard-wide error.
    val hasError = dashboardUiState.cardErrors[card] != null || dashboardUiState.error != null
    return when (card) {
        // These cards depend only on array state; the card's dashboard summary and errors are
        // ignored.
        DashboardCard.DISK_VIEW, DashboardCard.DISK_HEALTH, DashboardCard.CACHE ->
            resolveRequiredDataPresentation(
                hasData = arrayUiState.summary != null,
                hasError = arrayUiState.error != null
            )

        // Needs the card's own summary plus settled array and Docker state; an array or Docker
        // error counts as settled, so Content can appear with partial data.
        DashboardCard.SYSTEM_FILES -> when {
            summary == null && !hasError -> DetailContentPresentation.Loading
            summary == null -> DetailContentPresentation.Unavailable
            arrayUiState.summary == null && arrayUiState.error == null ->
                DetailContentPresentation.Loading
            dockerUiState.summary == null && dockerUiState.error == null ->
                DetailContentPresentation.Loading
            else -> DetailContentPresentation.Content
        }

        else -> resolveRequiredDataPresentation(summary != null, hasError)
    }
}

/**
 * Data beats error and error beats waiting, so with neither the result stays Loading.
 */
private fun resolveRequiredDataPresentation(
    hasData: Boolean,
    hasError: Boolean
): DetailContentPresentation = when {
    hasData -> DetailContentPresentation.Content
    hasError -> DetailContentPresentation.Unavailable
    else -> DetailContentPresentation.Loading
}
