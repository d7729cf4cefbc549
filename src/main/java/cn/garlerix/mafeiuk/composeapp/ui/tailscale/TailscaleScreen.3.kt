package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscaleSettings

@Composable
private fun LazyItemScope.errorItem(error: AppError, controller: TailscaleController, onRequestWebGuiAccess: () -> Unit) {
    TailscalePageError(error, controller::errorRetry, onRequestWebGuiAccess)
}

@Composable
private fun LazyItemScope.connectionItem(
    data: TailscaleOverview,
    controller: TailscaleController,
    serverName: String,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    stateDelegate: State<TailscaleUiState>,
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
) {
    // Reading the value inside this item ties its recomposition to state changes while the holder
    // stays with the caller.
    val state = stateDelegate.value
    // None of the add, remove or other operation callbacks act directly; they only fill pending
    // state, so nothing changes until that state is confirmed.
    TailscaleConnectionPage(data, state, controller, serverName, routeDraft.value, { routeDraft.value = it }, {
        // The route is taken when the confirmation is requested, not when it is confirmed.
        val cidr = routeDraft.value
        pendingConfirmation.value = PendingTailscaleConfirmation(addRouteLabel) { controller.addRoute(cidr) }
    }, { pendingRouteRemoval.value = it }, { operation, action ->
        pendingConfirmation.value = PendingTailscaleConfirmation(operation, action)
    })
}

@Composable
private fun LazyItemScope.settingsItem(draft: TailscaleSettings, controller: TailscaleController, stateDelegate: State<TailscaleUiState>, maintenanceOpen: MutableState<Boolean>) {
    TailscaleSettingsPage(draft, stateDelegate.value, controller) { maintenanceOpen.value = true }
}

@Composable
private fun LazyItemScope.peersItem(controller: TailscaleController, stateDelegate: State<TailscaleUiState>) {
    TailscalePeersPage(stateDelegate.value, controller)
}

@Composable
private fun LazyItemScope.lockItem(
    info: TailscaleInfo,
    controller: TailscaleController,
    onOpenWebUrl: (String, () -> Unit) -> Unit,
    stateDelegate: State<TailscaleUiState>,
    confirmSignNodes: MutableState<Boolean>,
) {
    val state = stateDelegate.value
    // Signing nodes only raises a flag here; the controller is not called from this item.
    TailscaleLockPage(info, state, controller, { confirmSignNodes.value = true }, {
        // The admin console address is fixed, and nothing runs after it opens.
        onOpenWebUrl("https://login.tailscale.com/admin") {}
    })
}
