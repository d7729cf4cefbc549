package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter

// Accessors for the peer page's remembered state holders.

private var MutableState<String>.query: String
    get() = value
    set(value) { this.value = value }

private var MutableState<Boolean>.filterOpen: Boolean
    get() = value
    set(value) { this.value = value }

private var MutableState<TailscalePeerFilter>.filterDraft: TailscalePeerFilter
    get() = value
    set(value) { this.value = value }

private var MutableState<TailscalePeer?>.selectedPeer: TailscalePeer?
    get() = value
    set(value) { this.value = value }

private fun selectPeer(peer: TailscalePeer, selectedPeerState: MutableState<TailscalePeer?>) {
    selectedPeerState.selectedPeer = peer
}

// Action row of the peer filter: resets the draft, or closes the filter and applies the draft if it changed.
@Composable
private fun tailscalePeersPageContent(
    state: TailscaleUiState,
    controller: TailscaleController,
    filterDraftState: MutableState<TailscalePeerFilter>,
    filterOpenState: MutableState<Boolean>
) {
    Row(Modifier.fillMaxWidth(), Arrangement.Start, Alignment.CenterVertically) {
        // Resetting touches only the draft; the applied filter stays as it was until the apply
        // button is pressed.
        AppTextButton({ filterDraftState.filterDraft = TailscalePeerFilter() }) { Text("重置筛选") }
        // The weighted spacer takes the free width, pushing the apply button to the row's end.
        Spacer(Modifier.weight(1f))
        AppPrimaryButton({
                            // The filter closes on every press, whether or not the draft changed.
                            filterOpenState.filterOpen = false
                            // Only a draft that differs from state.peerFilter by equals reaches
                            // the controller, so applying an unchanged filter causes no
                            // setPeerFilter call.
                            if (filterDraftState.filterDraft != state.peerFilter) {
                                controller.setPeerFilter(filterDraftState.filterDraft)
                            }
                        }) { Text("应用") }
    }
}
