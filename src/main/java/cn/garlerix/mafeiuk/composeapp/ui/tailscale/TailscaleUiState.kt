package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleInfo
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscalePeer
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import com.talmeza.shared.domain.tailscale.TailscalePendingNode
import com.talmeza.shared.domain.tailscale.TailscaleSettings

/**
 * State of the Tailscale screen: per-tab data, loading and errors, the settings draft and the
 * outcome of the last action.
 */
data class TailscaleUiState(
    val selectedTab: TailscaleTab = TailscaleTab.CONNECTION,
    val overview: TailscaleOverview? = null,
    val settings: TailscaleSettings? = null,
    val settingsDraft: TailscaleSettings? = null,
    val wireguardDraft: String = "",
    val peers: List<TailscalePeer>? = null,
    val peerFilter: TailscalePeerFilter = TailscalePeerFilter(),
    val info: TailscaleInfo? = null,
    val pendingNodes: List<TailscalePendingNode>? = null,
    val pendingError: AppError? = null,
    val selectedKeys: Set<String> = emptySet(),
    val includeMullvadLock: Boolean = false,
    val loadingTabs: Set<TailscaleTab> = emptySet(),
    val errors: Map<TailscaleTab, AppError> = emptyMap(),
    val actionInProgress: Boolean = false,
    val actionError: AppError? = null,
    val actionSuccess: TailscaleActionResult.Submitted? = null,
    val actionSucceeded: Boolean = false,
    val actionMessage: String? = null,
    val settingsSaved: Boolean = false,
    val settingsError: AppError? = null,
    val diagnosticsUrl: String? = null,
    val authUrl: String? = null,
) {
    /** The draft differs from the loaded settings, the WireGuard port text included. */
    val settingsDirty: Boolean
        get() = settingsDraft != null && (
            settingsDraft != settings ||
                wireguardDraft != settings?.wireguardPort?.toString().orEmpty()
            )

    /** A blank WireGuard port means none; otherwise it must be a port number. */
    val settingsValid: Boolean
        get() = wireguardDraft.isBlank() || wireguardDraft.toIntOrNull()?.let { it in 0..65535 } == true

    val disconnectActionsAllowed: Boolean
        get() = settings?.disconnectActionsAllowed ?: true

    /** Set after pending nodes were signed. */
    val nodesSigned: Boolean
        get() = actionSucceeded

    /** The output of the last ping. */
    val pingResult: String?
        get() = actionMessage
}
