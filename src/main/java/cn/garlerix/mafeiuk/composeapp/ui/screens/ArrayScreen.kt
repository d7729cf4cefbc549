/*
 * Shows the array screen as a single ArrayCard inside AppScreenLayout, and the screen itself holds
 * no state. Array, dashboard and auth state come from the caller, and every user action goes
 * straight back through the callbacks. Auth state reaches the card as two flags: busy while
 * authorization runs, and needing reauthorization once auth is Expired.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.array.ArrayCard
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.server.ServerProfile

/**
 * The caller owns all state and handles every event; the confirmation callback may be null, and
 * both paddings default to zero.
 */
@Composable
fun ArrayScreen(
    uiState: ArrayUiState,
    dashboardUiState: DashboardUiState,
    authState: AuthState,
    onRefresh: () -> Unit,
    onSetArrayState: (ArrayDesiredState) -> Unit,
    onArrayActionFeedbackConsumed: () -> Unit,
    onSelectDisk: (String) -> Unit,
    onDismissDiskDetails: () -> Unit,
    onSetDiskSerialVisible: (Boolean) -> Unit,
    onControlParityCheck: (ParityCheckAction) -> Unit,
    onParityActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp,
) {
    // Refresh is enabled only when a server is active, nothing is loading, no array action is
    // running, authorization is not busy and auth has not Expired; if any one of these fails,
    // refresh is off.
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding,
        isLoading = uiState.isLoading,
        refreshEnabled = uiState.activeServer != null && !uiState.isLoading && !dashboardUiState.arrayActionInProgress &&
            !authState.isAuthorizationBusy() && authState != AuthState.Expired,
        onRefresh = onRefresh,
    ) {
        // The card is the only item the layout receives.
        item {
            ArrayCard(
                uiState = uiState,
                dashboardUiState = dashboardUiState,
                isBusy = authState.isAuthorizationBusy(),
                needsReauthorization = authState == AuthState.Expired,
                onRefresh = onRefresh,
                onSetArrayState = onSetArrayState,
                onArrayActionFeedbackConsumed = onArrayActionFeedbackConsumed,
                onSelectDisk = onSelectDisk,
                onDismissDiskDetails = onDismissDiskDetails,
                onSetDiskSerialVisible = onSetDiskSerialVisible,
                onControlParityCheck = onControlParityCheck,
                onParityActionFeedbackConsumed = onParityActionFeedbackConsumed,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation,
            )
        }
    }
}
