/*
 * Holds the Tailscale screen's state in one flow and fills it by launching coroutines on the given
 * scope, which call use cases built over the repository. Tab data goes through load. Load keeps at
 * most one job per tab key, marks the tab as loading and clears its error, then either applies the
 * data or records the error. The info key also covers the lock tab. One-shot actions go through
 * runAction and ping, and neither starts while actionInProgress is set. Pending lock nodes have
 * their own job, which is started when the info shows the lock is signing, when the lock filter
 * changes or after nodes are signed.
 */
package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleConnectionState
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleLockState
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscalePeerFilter
import com.talmeza.shared.domain.tailscale.TailscalePendingNode
import com.talmeza.shared.domain.tailscale.TailscaleRepository
import com.talmeza.shared.domain.tailscale.TailscaleSettings
import com.talmeza.shared.domain.tailscale.usecase.TailscaleUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TailscaleController(
    private val scope: CoroutineScope,
    repository: TailscaleRepository,
) {
    private val useCases = TailscaleUseCases(repository)
    /**
     * Internal rather than private, so other code in the module that holds this controller can
     * write state; state is the read-only view for the screen.
     */
    internal val mutableState = MutableStateFlow(TailscaleUiState())
    val state: StateFlow<TailscaleUiState> = mutableState.asStateFlow()
    /**
     * One job per tab key: a new load for the same key cancels the old one, so a slow earlier
     * reply cannot overwrite a newer one.
     */
    private val jobs = linkedMapOf<TailscaleTab, Job>()
    /**
     * Kept apart from the tab jobs so that pending-node loads cancel only each other.
     */
    private var pendingJob: Job? = null

    fun start() { refreshConnection(); refreshSettings() }

    /**
     * The tab is recorded first, then data is fetched only if it has never been loaded (null);
     * LOCK and INFO share the info data.
     */
    fun selectTab(tab: TailscaleTab) {
        mutableState.value = state.value.copy(selectedTab = tab)
        when (tab) {
            TailscaleTab.CONNECTION -> if (state.value.overview == null) refreshConnection()
            TailscaleTab.SETTINGS -> if (state.value.settings == null) refreshSettings()
            TailscaleTab.STATUS -> if (state.value.peers == null) refreshPeers()
            TailscaleTab.LOCK,
            TailscaleTab.INFO -> if (state.value.info == null) refreshInfo()
        }
    }

    /**
     * Unlike selectTab, this always refetches; the connection tab also reloads settings because
     * refreshSettings can replace the overview when the service is disabled.
     */
    fun refresh() = when (state.value.selectedTab) {
        TailscaleTab.CONNECTION -> { refreshConnection(); refreshSettings() }
        TailscaleTab.SETTINGS -> refreshSettings()
        TailscaleTab.STATUS -> refreshPeers()
        TailscaleTab.LOCK, TailscaleTab.INFO -> refreshInfo()
    }

    fun onAuthenticationReturned() {
        refreshConnection()
        refreshSettings()
        refreshInfo()
        // Peers are refetched only if they were loaded before or the status tab is showing, so a
        // list nobody has opened is not fetched.
        if (state.value.peers != null || state.value.selectedTab == TailscaleTab.STATUS) refreshPeers()
    }

    internal fun refreshConnection() = load(TailscaleTab.CONNECTION, useCases::loadOverview) {
        mutableState.value = state.value.copy(overview = it)
    }

    internal fun refreshSettings() = load(TailscaleTab.SETTINGS, useCases::loadSettings) {
        val old = state.value
        // While settingsDirty is set, the drafts are kept so a background reload does not wipe
        // unsaved edits; otherwise the port text is rebuilt, e.g. 41641 becomes "41641" and null
        // becomes "".
        val draft = if (old.settingsDirty) old.settingsDraft else it
        val wg = if (old.settingsDirty) old.wireguardDraft else (it.wireguardPort?.toString().orEmpty())
        // Disabled settings force a DISABLED overview and drop a connection ParseError, matching
        // the rule in load that hides that error while disabled.
        val status = if (!it.enabled) TailscaleOverview(connectionState = TailscaleConnectionState.DISABLED) else old.overview
        mutableState.value = old.copy(
            settings = it,
            settingsDraft = draft,
            wireguardDraft = wg,
            overview = status,
            errors = if (!it.enabled && old.errors[TailscaleTab.CONNECTION] == AppError.ParseError)
                old.errors - TailscaleTab.CONNECTION else old.errors,
        )
    }

    internal fun refreshInfo() = load(TailscaleTab.INFO, useCases::loadInfo) {
        mutableState.value = state.value.copy(info = it)
        // Pending nodes are fetched only while the lock is SIGNING; otherwise the pending job is
        // cancelled and the list, its error and the selection are cleared.
        if (it.lock.state == TailscaleLockState.SIGNING) refreshPending() else {
            pendingJob?.cancel()
            mutableState.value = state.value.copy(
                pendingNodes = null,
                pendingError = null,
                selectedKeys = emptySet(),
            )
        }
    }

    fun setPeerFilter(filter: TailscalePeerFilter) {
        // Peers are nulled so no list filtered by the old filter stays on screen.
        mutableState.value = state.value.copy(peerFilter = filter, peers = null)
        refreshPeers()
    }

    private fun refreshPeers() {
        // The filter is read here, at call time, and captured for the request.
        val filter = state.value.peerFilter
        load(TailscaleTab.STATUS, { useCases.loadPeers(filter) }) {
            mutableState.value = state.value.copy(peers = it)
        }
    }

    fun setLockFilter(value: Boolean) {
        // The selection is cleared because the pending set depends on this flag.
        mutableState.value = state.value.copy(includeMullvadLock = value, pendingNodes = null, selectedKeys = emptySet())
        refreshPending()
    }

    fun refreshPending() {
        pendingJob?.cancel()
        pendingJob = scope.launch {
            mutableState.value = state.value.copy(pendingError = null)
            // The flag is read when the coroutine starts, after any earlier job was cancelled.
            val result = useCases.loadPendingNodes(state.value.includeMullvadLock)
            // If a newer refreshPending cancelled this job during the request, this throws and the
            // stale result is dropped.
            currentCoroutineContext().ensureActive()
            when (result) {
                is AppResult.Success -> mutableState.value = state.value.let { latest ->
                    val keys = result.data.map(TailscalePendingNode::key).toSet()
                    // The selection is narrowed to keys still pending: selected {a,b} with
                    // returned {b,c} gives {b}.
                    latest.copy(
                        pendingNodes = result.data,
                        selectedKeys = latest.selectedKeys.intersect(keys),
                    )
                }
                is AppResult.Error -> mutableState.value = state.value.copy(pendingError = result.error)
                AppResult.Loading -> Unit
            }
        }
    }

    fun selectNode(key: String, selected: Boolean) {
        // Only keys in the loaded pending list can be selected; before the list loads this does
        // nothing.
        val pending = state.value.pendingNodes ?: return
        if (pending.none { it.key == key }) return
        mutableState.value = state.value.copy(
            selectedKeys = if (selected) state.value.selectedKeys + key else state.value.selectedKeys - key,
        )
    }

    fun editSettings(transform: (TailscaleSettings) -> TailscaleSettings) {
        // Edits are ignored during an action so the draft being saved cannot change under it, and
        // also ignored before settings have loaded.
        if (state.value.actionInProgress) return
        val draft = state.value.settingsDraft ?: return
        mutableState.value = state.value.copy(settingsDraft = transform(draft), settingsSaved = false)
    }

    fun editWireguard(value: String) {
        if (!state.value.actionInProgress) {
            mutableState.value = state.value.copy(wireguardDraft = value, settingsSaved = false)
        }
    }

    fun discardSettings() {
        mutableState.value = state.value.let {
            // Restores both drafts from the last loaded settings; with no settings the draft is
            // null and the port text is empty.
            it.copy(settingsDraft = it.settings, wireguardDraft = it.settings?.wireguardPort?.toString().orEmpty())
        }
    }

    fun saveSettings() {
        val old = state.value
        if (!old.settingsDirty || !old.settingsValid || !old.disconnectActionsAllowed) return
        // The port text goes through toIntOrNull: "41641" gives 41641, while "" or "abc" gives
        // null.
        val settings = old.settingsDraft?.copy(wireguardPort = old.wireguardDraft.toIntOrNull()) ?: return
        runAction(onSuccess = {
            mutableState.value = state.value.copy(settings = settings, settingsDraft = settings, settingsSaved = true)
        }) { useCases.updateSettings(settings) }
    }

    fun signNodes() {
        // Keys are copied before the action runs; on success the selection is cleared and the
        // pending list is refetched.
        val keys = state.value.selectedKeys.toList()
        runAction(onSuccess = {
            mutableState.value = state.value.copy(
                selectedKeys = emptySet(),
                actionSucceeded = true,
            )
            refreshPending()
        }) {
            useCases.signNodes(keys)
        }
    }

    /**
     * Manages the busy flag itself because its success value goes to actionMessage; unlike
     * runAction it does not clear actionError first.
     */
    fun ping(host: String) {
        if (state.value.actionInProgress) return
        mutableState.value = state.value.copy(actionInProgress = true)
        scope.launch {
            when (val result = useCases.ping(host)) {
                is AppResult.Success -> mutableState.value = state.value.copy(
                    actionMessage = result.data,
                )
                is AppResult.Error -> mutableState.value =
                    state.value.copy(actionError = result.error)
                AppResult.Loading -> Unit
            }
            // The busy flag is cleared after a success, an error or Loading alike.
            mutableState.value = state.value.copy(actionInProgress = false)
        }
    }

    fun restart() = runAction { useCases.restart() }

    fun erase() = runAction { useCases.erase() }

    fun toggle(feature: TailscaleFeature, enabled: Boolean) = runAction { useCases.setFeature(feature, enabled) }
    fun setAutoUpdate(enabled: Boolean) = runAction { useCases.setAutoUpdate(enabled) }
    fun setAdvertiseExitNode(enabled: Boolean) = runAction { useCases.setAdvertiseExitNode(enabled) }
    /**
     * A null node is sent as an empty string.
     */
    fun setExitNode(node: String?) = runAction { useCases.setExitNode(node.orEmpty()) }
    fun addRoute(cidr: String) = runAction { useCases.addRoute(cidr) }
    fun removeRoute(cidr: String) = runAction { useCases.removeRoute(cidr) }
    fun setFunnelPort(port: Int?) = runAction { useCases.setFunnelPort(port) }
    fun setRelayPort(port: Int?) = runAction { useCases.setRelayPort(port) }
    fun reauthenticate() = runAction { useCases.reauthenticate() }
    fun expireKey() = runAction { useCases.expireKey() }
    /**
     * Not gated by actionInProgress; the URL stays in state until consumeDiagnosticsUrl clears it.
     */
    fun openDiagnostics() { scope.launch { when (val r = useCases.diagnosticsUrl()) {
        is AppResult.Success -> mutableState.value = state.value.copy(diagnosticsUrl = r.data)
        is AppResult.Error -> mutableState.value = state.value.copy(actionError = r.error)
        AppResult.Loading -> Unit
    } } }
    fun consumeDiagnosticsUrl() { mutableState.value = state.value.copy(diagnosticsUrl = null) }

    fun consumeAuthUrl() { mutableState.value = state.value.copy(authUrl = null) }
    fun clearActionError() { mutableState.value = state.value.copy(actionError = null) }
    /**
     * Resets every success and feedback field together, so one call dismisses any message.
     */
    fun consumeActionSuccess() {
        mutableState.value = state.value.copy(
            actionSucceeded = false,
            actionSuccess = null,
            actionMessage = null,
            settingsSaved = false,
            settingsError = null,
        )
    }

    private fun <T> load(tab: TailscaleTab, request: suspend () -> AppResult<T>, applyData: (T) -> Unit) {
        jobs[tab]?.cancel()
        // Loading the INFO key marks and clears errors for LOCK too, because both tabs show the
        // info data.
        val affected = if (tab == TailscaleTab.INFO) setOf(TailscaleTab.INFO, TailscaleTab.LOCK) else setOf(tab)
        jobs[tab] = scope.launch {
            // The loading flag and error clearing happen inside the new job, after the previous
            // job for this key was cancelled.
            mutableState.value = state.value.copy(
                loadingTabs = state.value.loadingTabs + affected,
                errors = state.value.errors - affected,
            )
            val result = request()
            // A job cancelled by a newer load for the same key stops here and applies nothing.
            currentCoroutineContext().ensureActive()
            when (result) {
                is AppResult.Success -> applyData(result.data)
                is AppResult.Error -> {
                    // A parse error on the connection tab is not shown while the service is disabled
                    if (!(tab == TailscaleTab.CONNECTION &&
                        state.value.settings?.enabled == false &&
                        result.error == AppError.ParseError)
                    ) {
                        // The error is stored under every affected tab, e.g. an info failure shows
                        // on both INFO and LOCK.
                        mutableState.value = state.value.copy(
                            errors = state.value.errors + affected.associateWith { result.error },
                        )
                    }
                }
                AppResult.Loading -> Unit
            }
            // Runs after a success or an error; a cancelled job stops at ensureActive and leaves
            // this step to the job that replaced it.
            mutableState.value = state.value.copy(loadingTabs = state.value.loadingTabs - affected)
        }
    }

    private fun runAction(
        onSuccess: () -> Unit = {},
        action: suspend () -> AppResult<TailscaleActionResult>,
    ) {
        // Only one action runs at a time; calls made meanwhile are dropped, not queued.
        if (state.value.actionInProgress) return
        mutableState.value = state.value.copy(actionInProgress = true, actionError = null)
        // The launched block receives the action, the success callback and this controller.
        scope.launch(block = TailscaleControllerRunActionJob(action, onSuccess, this))
    }
}
