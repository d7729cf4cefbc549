package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import kotlinx.coroutines.CoroutineScope

// State accessors for the Tailscale screen's dialog and draft flags, the handlers
// that run once a confirmation dialog is accepted, and the lazy list that lays out
// the selected tab's content.

private fun uiState(state: State<TailscaleUiState>): TailscaleUiState = state.value

/**
 * These helpers only read or write .value on the state they are given. A write is what makes
 * readers in composition recompose.
 */
private fun routeDraft(routeDraft: MutableState<String>): String = routeDraft.value

private fun setRouteDraft(routeDraft: MutableState<String>, value: String) {
    routeDraft.value = value
}

private fun pendingRouteRemoval(pendingRouteRemoval: MutableState<String?>): String? = pendingRouteRemoval.value

private fun setPendingRouteRemoval(pendingRouteRemoval: MutableState<String?>, value: String?) {
    pendingRouteRemoval.value = value
}

private fun setConfirmReauthenticate(confirmReauthenticate: MutableState<Boolean>, value: Boolean) {
    confirmReauthenticate.value = value
}

private fun confirmReauthenticate(confirmReauthenticate: MutableState<Boolean>): Boolean = confirmReauthenticate.value

private fun confirmRestart(confirmRestart: MutableState<Boolean>): Boolean = confirmRestart.value

private fun setConfirmRestart(confirmRestart: MutableState<Boolean>, value: Boolean) {
    confirmRestart.value = value
}

private fun confirmErase(confirmErase: MutableState<Boolean>): Boolean = confirmErase.value

private fun setConfirmErase(confirmErase: MutableState<Boolean>, value: Boolean) {
    confirmErase.value = value
}

private fun confirmExpireKey(confirmExpireKey: MutableState<Boolean>): Boolean = confirmExpireKey.value

private fun setConfirmExpireKey(confirmExpireKey: MutableState<Boolean>, value: Boolean) {
    confirmExpireKey.value = value
}

private fun confirmSaveSettings(confirmSaveSettings: MutableState<Boolean>): Boolean = confirmSaveSettings.value

private fun setConfirmSaveSettings(confirmSaveSettings: MutableState<Boolean>, value: Boolean) {
    confirmSaveSettings.value = value
}

private fun confirmSignNodes(confirmSignNodes: MutableState<Boolean>): Boolean = confirmSignNodes.value

private fun setConfirmSignNodes(confirmSignNodes: MutableState<Boolean>, value: Boolean) {
    confirmSignNodes.value = value
}

private fun maintenanceOpen(maintenanceOpen: MutableState<Boolean>): Boolean = maintenanceOpen.value

private fun setMaintenanceOpen(maintenanceOpen: MutableState<Boolean>, value: Boolean) {
    maintenanceOpen.value = value
}

private fun confirmDiscardSettings(confirmDiscardSettings: MutableState<Boolean>): Boolean = confirmDiscardSettings.value

private fun setConfirmDiscardSettings(confirmDiscardSettings: MutableState<Boolean>, value: Boolean) {
    confirmDiscardSettings.value = value
}

/**
 * A null value here means no generic confirmation is pending.
 */
private fun pendingConfirmation(pendingConfirmation: MutableState<PendingTailscaleConfirmation?>): PendingTailscaleConfirmation? =
    pendingConfirmation.value

private fun setPendingConfirmation(
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    confirmation: PendingTailscaleConfirmation?,
) {
    pendingConfirmation.value = confirmation
}

/**
 * Every confirmation handler clears its dialog flag before calling the controller. The dialog is
 * therefore already dismissed if the controller call throws, and a recomposition from that call
 * never shows the dialog again.
 */
private fun onSaveSettingsConfirmed(controller: TailscaleController, confirmSaveSettings: MutableState<Boolean>) {
    setConfirmSaveSettings(confirmSaveSettings, false)
    controller.saveSettings()
}

private fun onSignNodesConfirmed(controller: TailscaleController, confirmSignNodes: MutableState<Boolean>) {
    setConfirmSignNodes(confirmSignNodes, false)
    controller.signNodes()
}

/**
 * The CIDR comes in as its own argument instead of being read back from pendingRouteRemoval.
 * Clearing the pending value first therefore still leaves the route that is to be removed.
 */
private fun onRouteRemovalConfirmed(
    controller: TailscaleController,
    cidr: String,
    pendingRouteRemoval: MutableState<String?>,
) {
    // Setting this to null ends the pending removal whatever the removal's outcome, so a later
    // removal has to be requested again.
    setPendingRouteRemoval(pendingRouteRemoval, null)
    controller.removeRoute(cidr)
}

private fun onReauthenticateConfirmed(controller: TailscaleController, confirmReauthenticate: MutableState<Boolean>) {
    setConfirmReauthenticate(confirmReauthenticate, false)
    controller.reauthenticate()
}

private fun onRestartConfirmed(controller: TailscaleController, confirmRestart: MutableState<Boolean>) {
    setConfirmRestart(confirmRestart, false)
    controller.restart()
}

private fun onEraseConfirmed(controller: TailscaleController, confirmErase: MutableState<Boolean>) {
    setConfirmErase(confirmErase, false)
    controller.erase()
}

private fun onExpireKeyConfirmed(controller: TailscaleController, confirmExpireKey: MutableState<Boolean>) {
    setConfirmExpireKey(confirmExpireKey, false)
    controller.expireKey()
}

/**
 * Discarding follows the same order as saving: the flag is dropped first, then the controller
 * discards the settings draft.
 */
private fun onDiscardSettingsConfirmed(controller: TailscaleController, confirmDiscardSettings: MutableState<Boolean>) {
    setConfirmDiscardSettings(confirmDiscardSettings, false)
    controller.discardSettings()
}

/**
 * Lists is indexed by tab.ordinal, so it needs one LazyListState per TailscaleTab entry, in enum
 * order. A shorter list throws IndexOutOfBoundsException when a later tab is selected. As an
 * example of the bottom padding, a bottomInset of 24.dp with the draft bar shown gives 24 + 116 +
 * 68 = 208.dp, and 140.dp once the bar hides.
 */
@Composable
private fun TailscaleTabList(
    lists: List<LazyListState>,
    tab: TailscaleTab,
    topInset: Dp,
    bottomInset: Dp,
    draftBarVisible: Boolean,
    overview: TailscaleOverview,
    pluginManagementContent: @Composable (Modifier) -> Unit,
    controller: TailscaleController,
    state: State<TailscaleUiState>,
    onRequestWebGuiAccess: () -> Unit,
    hasData: Boolean,
    serverName: String,
    routeDraft: MutableState<String>,
    addRouteLabel: String,
    onOpenWebUrl: (String, String) -> Unit,
    pluginUpdateAvailable: Boolean,
    pageScope: CoroutineScope,
    confirmDiscardSettings: MutableState<Boolean>,
    pendingConfirmation: MutableState<PendingTailscaleConfirmation?>,
    pendingRouteRemoval: MutableState<String?>,
    maintenanceOpen: MutableState<Boolean>,
    confirmSignNodes: MutableState<Boolean>,
) {
    // Each tab keeps its own scroll position; the bottom padding leaves room for the draft bar when shown.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lists[tab.ordinal],
        contentPadding = PaddingValues(
            start = 24.dp,
            top = topInset + 12.dp,
            end = 24.dp,
            bottom = bottomInset + 116.dp + (if (draftBarVisible) 68.dp else 0.dp),
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The LazyColumn's own scope is passed last, so the selected tab's items are added to this
        // list. Lists is forwarded too, which gives the items access to every tab's scroll state.
        tailscaleTabItems(
            tab,
            overview,
            pluginManagementContent,
            hasData,
            pluginUpdateAvailable,
            controller,
            state,
            confirmDiscardSettings,
            onRequestWebGuiAccess,
            serverName,
            routeDraft,
            addRouteLabel,
            pendingConfirmation,
            pendingRouteRemoval,
            maintenanceOpen,
            onOpenWebUrl,
            confirmSignNodes,
            pageScope,
            lists,
            this,
        )
    }
}
