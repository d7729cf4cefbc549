package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallOperation
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUpdate
import com.talmeza.shared.domain.plugins.PluginNchanStreamEvent
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginTask
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex

// Tracks plugin install and WebGUI tasks; persisted tasks and the active profile
// are collected in the background for the controller's whole lifetime.
internal class PluginTaskController(
    coroutineScope: CoroutineScope,
    observeActiveProfileId: () -> Flow<String>,
    observePersistedTasks: () -> Flow<List<PluginTask>>,
    getPersistedTasks: suspend () -> List<PluginTask>,
    savePersistedTask: suspend (PluginTask) -> Unit,
    removePersistedTask: suspend (String) -> Unit,
    loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>>,
    installPlugin: suspend (PluginInstallRequest) -> AppResult<PluginInstallOperation>,
    loadInstallOperation: suspend (String) -> AppResult<PluginInstallOperation>,
    loadInstallOperations: suspend () -> AppResult<List<PluginInstallOperation>>,
    observeInstallOperation: (String) -> Flow<AppResult<PluginInstallUpdate>>,
    startWebGuiTaskRequest: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long>,
    probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long>,
    observeWebGuiTask: () -> Flow<AppResult<PluginNchanStreamEvent>>,
    checkWebGuiUpdate: suspend (PluginId) -> AppResult<PluginUpdateCheck>,
    nowMillis: () -> Long,
    private val webGuiConnectTimeoutMillis: Long = DEFAULT_WEBGUI_CONNECT_TIMEOUT_MILLIS,
) {
    // Child of the caller's job, so one failing task does not cancel the others.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    /**
     * The scope keeps the caller's dispatcher and other context elements but swaps in the
     * supervisor job, so cancelling the controller job stops every coroutine launched here without
     * touching the caller.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    private val stateMutex = Mutex()
    /**
     * One mutex per profile id, created on demand; entries are never removed by the code shown
     * here.
     */
    private val profileMutexes = mutableMapOf<String, Mutex>()
    private val observationJobs = mutableMapOf<String, Job>()
    /**
     * Task ids that still have completion handling outstanding; completionCallbacks holds the
     * matching callbacks under the same ids.
     */
    private val completionTaskIds = mutableSetOf<String>()
    private val completionCallbacks = mutableMapOf<String, PluginTaskCompletionCallback>()
    private val mutableState = MutableStateFlow(PluginTaskControllerState())

    /**
     * Once set, the controller is meant to accept no new work.
     */
    private var closed = false
    /**
     * Incremented on each profile switch, so work started under an earlier profile can see that
     * its generation is stale.
     */
    private var profileGeneration = 0L
    private var taskSequence = 0L

    /**
     * The constructor parameters are copied into private properties so that the closure classes
     * can reach them through the controller instance.
     */
    private val observeActiveProfileId: () -> Flow<String> = observeActiveProfileId
    private val observePersistedTasks: () -> Flow<List<PluginTask>> = observePersistedTasks
    private val getPersistedTasks: suspend () -> List<PluginTask> = getPersistedTasks
    private val savePersistedTask: suspend (PluginTask) -> Unit = savePersistedTask
    private val removePersistedTask: suspend (String) -> Unit = removePersistedTask
    private val loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>> = loadInstalledPlugins
    private val installPlugin: suspend (PluginInstallRequest) -> AppResult<PluginInstallOperation> = installPlugin
    private val loadInstallOperation: suspend (String) -> AppResult<PluginInstallOperation> = loadInstallOperation
    private val loadInstallOperations: suspend () -> AppResult<List<PluginInstallOperation>> = loadInstallOperations
    private val observeInstallOperation: (String) -> Flow<AppResult<PluginInstallUpdate>> = observeInstallOperation
    private val startWebGuiTaskRequest: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long> =
        startWebGuiTaskRequest
    private val probeWebGuiTask: suspend (PluginTaskKind, List<PluginId>) -> AppResult<Long> = probeWebGuiTask
    private val observeWebGuiTask: () -> Flow<AppResult<PluginNchanStreamEvent>> = observeWebGuiTask
    private val checkWebGuiUpdate: suspend (PluginId) -> AppResult<PluginUpdateCheck> = checkWebGuiUpdate
    private val nowMillis: () -> Long = nowMillis

    val state: StateFlow<PluginTaskControllerState> = mutableState.asStateFlow()

    init {
        // Both collectors start at construction and run until the scope is cancelled; the
        // callbacks must not need any state that is set up after init.
        scope.launch {
            observePersistedTasks().collect(PluginTaskControllerClosure1x1(this@PluginTaskController))
        }
        // distinctUntilChanged skips repeated emissions of the same profile id, so the collector
        // only runs when the active profile actually changes.
        scope.launch {
            observeActiveProfileId()
                .distinctUntilChanged()
                .collect(PluginTaskControllerClosure2x1(this@PluginTaskController))
        }
    }

    private companion object {
        /**
         * The task log is capped at this many lines.
         */
        const val MAX_LOG_LINES = 500
        const val WEBGUI_RECONNECT_DELAY_MILLIS = 1_000L
        const val DEFAULT_WEBGUI_CONNECT_TIMEOUT_MILLIS = 5_000L
        /**
         * At most this many reconciliations run in parallel.
         */
        const val MAX_CONCURRENT_RECONCILIATIONS = 4
    }
}
