/*
 * Renders the VM page by deriving an authorization-busy flag and a refresh-enabled flag from the
 * VM and auth states. It passes them to AppScreenLayout and a single VmCard, then overlays a
 * result dialog for the latest control action. Every callback is forwarded unchanged, and the
 * composable keeps no state of its own.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState
import cn.garlerix.mafeiuk.composeapp.ui.vms.VmCard
import cn.garlerix.mafeiuk.composeapp.ui.vms.resolveVmActionSuccessMessage
import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmControlAction

@Composable
fun VmsScreen(
    uiState: VmUiState,
    authState: AuthState,
    isPageVisible: Boolean = true,
    onRefresh: () -> Unit,
    onOpenVm: (String) -> Unit,
    onOpenVmConsole: (String) -> Unit,
    onControlVm: (String, VmControlAction) -> Unit,
    onActionFeedbackConsumed: () -> Unit,
    onAuthorize: (ServerProfile) -> Unit,
    onRequestActionConfirmation: ((AppActionConfirmationRequest) -> Unit)? = null,
    topNavigationPadding: Dp = 0.dp,
    bottomNavigationPadding: Dp = 0.dp
) {
    // Computed once so the layout's refresh gate and the card see the same busy value.
    val authBusy = authState.isAuthorizationBusy()
    val loading = uiState.isLoading
    // Refreshing is only allowed when a server is active and nothing else is running
    val refreshEnabled = uiState.activeServer != null &&
        !uiState.isLoading &&
        !uiState.actionInProgress &&
        !authBusy &&
        authState != AuthState.Expired
    // Example: with an active server, nothing loading, no action running and auth not busy, an
    // Expired auth state alone still turns refresh off.
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomNavigationPadding,
        isLoading = loading,
        refreshEnabled = refreshEnabled,
        onRefresh = onRefresh
    ) {
        // The whole page is one item, and VmCard gets the raw state plus the derived expiry and
        // busy flags.
        item {
            VmCard(
                uiState = uiState,
                isAuthorizationBusy = authBusy,
                authorizationExpired = authState == AuthState.Expired,
                isPageVisible = isPageVisible,
                onRefresh = onRefresh,
                onOpenVm = onOpenVm,
                onOpenVmConsole = onOpenVmConsole,
                onControlVm = onControlVm,
                onAuthorize = onAuthorize,
                onRequestActionConfirmation = onRequestActionConfirmation
            )
        }
    }

    // Error is checked first, so when both fields are set only the error dialog shows. Either
    // dialog keeps rendering while its field stays non-null, and both dismiss through
    // onActionFeedbackConsumed.
    if (uiState.actionError != null) {
        AppOperationResultDialog(
            errorMessage = resolveAuthErrorMessage(uiState.actionError),
            onDismiss = onActionFeedbackConsumed
        )
    } else if (uiState.actionSuccess != null) {
        AppOperationResultDialog(
            successMessage = resolveVmActionSuccessMessage(uiState.actionSuccess),
            onDismiss = onActionFeedbackConsumed
        )
    }
}
