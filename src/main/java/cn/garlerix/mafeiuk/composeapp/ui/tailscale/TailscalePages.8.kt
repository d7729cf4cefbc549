package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.appCardShape
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.ic_appcenter_search
import melnoto.composeapp.generated.resources.ic_tailscale_sliders
import melnoto.composeapp.generated.resources.tailscale_device_count
import melnoto.composeapp.generated.resources.tailscale_device_count_online
import melnoto.composeapp.generated.resources.tailscale_search_peers
import melnoto.composeapp.generated.resources.tailscale_filter
import melnoto.composeapp.generated.resources.tailscale_no_peers
import melnoto.composeapp.generated.resources.tailscale_no_search_results
import melnoto.composeapp.generated.resources.tailscale_shared_filter
import melnoto.composeapp.generated.resources.tailscale_mullvad_filter
import melnoto.composeapp.generated.resources.tailscale_ip
import melnoto.composeapp.generated.resources.tailscale_tab_status
import melnoto.composeapp.generated.resources.tailscale_login_name
import melnoto.composeapp.generated.resources.tailscale_exit_node
import melnoto.composeapp.generated.resources.tailscale_exit_node_none
import melnoto.composeapp.generated.resources.tailscale_peer_connection
import melnoto.composeapp.generated.resources.tailscale_peer_address
import melnoto.composeapp.generated.resources.tailscale_tx
import melnoto.composeapp.generated.resources.tailscale_rx

// The peers screen: the search row, the peer list and the filter and peer detail sheets.
@Composable
fun TailscalePeersPage(
    state: TailscaleUiState,
    controller: TailscaleController,
) {
    // Only the query is saved across activity recreation; the sheets and the draft use plain
    // remember, so an open sheet closes and an unapplied draft is lost.
    var query by rememberSaveable { mutableStateOf("") }
    var filterOpen by remember { mutableStateOf(false) }
    // This initial value is read on first composition only. The filter button copies the applied
    // filter into the draft each time the sheet opens, so edits that were dismissed earlier never
    // return.
    var filterDraft by remember { mutableStateOf(state.peerFilter) }
    var selectedPeer by remember { mutableStateOf<TailscalePeer?>(null) }
    val peers = state.peers
    // This is recomputed only when the peer list or the query changes. A null list becomes an
    // empty one here, but everything that reads it sits behind the null check, so no count or
    // empty message shows before peers arrive.
    val visiblePeers = remember(peers, query) {
        filterTailscalePeers(peers.orEmpty(), query)
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (peers != null) {
            // When this is null, only the total is shown. Otherwise the text reads as total plus
            // online, e.g. 5 peers with 3 online.
            val onlineCount = knownOnlineCount(peers)
            Text(
                text = if (onlineCount == null) {
                    stringResource(Res.string.tailscale_device_count, peers.size)
                } else {
                    stringResource(Res.string.tailscale_device_count_online, peers.size, onlineCount)
                },
                color = UnraidTheme.colors.textSecondary,
                fontSize = 13.sp,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(UnraidTheme.colors.cardSubtle, appCardShape)
                    .heightIn(min = 44.dp)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TailscaleGlyph(
                    icon = Res.drawable.ic_appcenter_search,
                    modifier = Modifier.size(16.dp),
                )
                // The placeholder is drawn under the input only while the query is empty, and the
                // input is always laid out after it, so the cursor stays usable.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = UnraidTheme.colors.textPrimary, fontSize = 14.sp),
                    singleLine = true,
                    cursorBrush = SolidColor(UnraidTheme.colors.brandPrimary),
                    decorationBox = { inner ->
                        if (query.isEmpty()) Text(
                            text = stringResource(Res.string.tailscale_search_peers),
                            color = UnraidTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            )
                        inner()
                    },
                )
            }
            Box {
                TailscaleIconButton(
                    icon = Res.drawable.ic_tailscale_sliders,
                    description = stringResource(Res.string.tailscale_filter),
                    onClick = {
                        filterDraft = state.peerFilter
                        filterOpen = true
                    },
                )
                // The dot reflects the applied filter, not the draft. It shows whenever that
                // filter differs from a default-constructed TailscalePeerFilter.
                if (state.peerFilter != TailscalePeerFilter()) {
                    // The colour is read here during composition, because the draw lambda below
                    // runs outside it.
                    val markerColor = UnraidTheme.colors.brandPrimary
                    Canvas(
                        modifier = Modifier
                            .size(5.dp)
                            .align(Alignment.TopEnd),
                    ) { drawCircle(markerColor) }
                }
            }
        }

        if (peers != null) {
            // An empty result has two causes. No peers at all gets one message, and peers that all
            // fail the query get another.
            if (visiblePeers.isEmpty()) {
                TailscaleEmptyGroup(
                    if (peers.isEmpty()) Res.string.tailscale_no_peers
                    else Res.string.tailscale_no_search_results,
                )
            } else {
                TailscaleGroup {
                    visiblePeers.forEachIndexed { index, peer ->
                        TailscalePeerRow(
                            peer = peer,
                            onClick = { selectedPeer = peer },
                        )
                        // Dividers go only between rows, so a single peer has none.
                        if (index != visiblePeers.lastIndex) TailscaleDivider()
                    }
                }
            }
        }
    }

    // Toggles change only the draft. The controller sees the filter only when the button is
    // pressed, and dismissing the sheet drops the draft. The button is disabled while another
    // action runs.
    if (filterOpen) {
        TailscaleSheet(
            title = stringResource(Res.string.tailscale_filter),
            onDismiss = { filterOpen = false },
            footer = {
                AppPrimaryButton(
                    onClick = {
                        controller.setPeerFilter(filterDraft)
                        filterOpen = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.actionInProgress,
                ) { Text(stringResource(Res.string.tailscale_filter)) }
            },
        ) {
            TailscaleGroup {
                TailscaleSettingRow(
                    Res.string.tailscale_shared_filter,
                    filterDraft.includeShared,
                ) { filterDraft = filterDraft.copy(includeShared = it) }
                TailscaleDivider()
                TailscaleSettingRow(
                    Res.string.tailscale_mullvad_filter,
                    filterDraft.includeMullvad,
                ) { filterDraft = filterDraft.copy(includeMullvad = it) }
            }
        }
    }

    // The sheet shows the peer object captured at tap time, so later refreshes of the list do not
    // change what it displays. The Ping button appears only when the peer has a pingHost.
    selectedPeer?.let { peer ->
        TailscaleSheet(
            title = peer.name,
            onDismiss = { selectedPeer = null },
            footer = {
                peer.pingHost?.let { host ->
                    AppPrimaryButton(
                        onClick = { controller.ping(host) },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.actionInProgress,
                    ) { Text("Ping") }
                }
            },
        ) {
            TailscaleGroup {
                // All addresses are joined one per line, so one copy takes every address.
                TailscaleCopyField(
                    labelRes = Res.string.tailscale_ip,
                    value = peer.ipAddresses.joinToString("\n"),
                )
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_tab_status, peer.status)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_login_name, peer.loginName)
                TailscaleDivider()
                // A blank exit node, including whitespace only, shows the "none" text instead of
                // an empty value.
                TailscaleValueRow(
                    Res.string.tailscale_exit_node,
                    peer.exitNode.ifBlank { stringResource(Res.string.tailscale_exit_node_none) },
                )
            }
            TailscaleSection(Res.string.tailscale_peer_connection) {
                TailscaleValueRow(Res.string.tailscale_peer_connection, peer.connectionType)
                TailscaleDivider()
                TailscaleCopyField(Res.string.tailscale_peer_address, peer.connectionAddress)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_tx, peer.transmitted)
                TailscaleDivider()
                TailscaleValueRow(Res.string.tailscale_rx, peer.received)
            }
        }
    }
}
