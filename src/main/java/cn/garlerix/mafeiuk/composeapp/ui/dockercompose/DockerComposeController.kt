/*
 * Drives a Docker Compose screen: DockerComposeController turns injected suspend loaders and
 * actions into one DockerComposeUiState published through a StateFlow, and the top-level helpers
 * list allowed actions, merge update checks, match container ids and sum resources. A load starts
 * with the overview. When Compose is available, publishing it starts the saved update states,
 * periodic resource polling and per-project detail loading, each writing back into the same state.
 * Project actions go through a preview step before confirmation, while service actions, update
 * checks and terminals run at once, each tracked in operationJobs under a string key. Three
 * generation counters, together with the active, closed and profile checks, decide whether a
 * finished coroutine may still write its result.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import com.talmeza.shared.domain.dockercompose.DockerComposeService
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import com.talmeza.shared.domain.dockercompose.normalized
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState

/**
 * Only the overview and project-detail loaders must be supplied; every other capability has a
 * default built from a named class, and taskController is optional. With the default clock every
 * timestamp is 0. When autoStart is false, nothing loads until setActive(true).
 */
class DockerComposeController internal constructor(
    private val coroutineScope: CoroutineScope,
    private val loadOverview: suspend () -> AppResult<DockerComposeOverview>,
    internal val loadProjectServices: suspend (String) -> AppResult<DockerComposeProjectDetail>,
    private val loadResourceSamples: suspend () -> AppResult<Map<String, DockerComposeResourceSample>> = DockerComposeControllerUnsupportedResourceSamples(),
    private val loadSavedUpdateStates: suspend () -> AppResult<Map<String, DockerComposeUpdateCheck>> = DockerComposeControllerUnsupportedSavedUpdateStates(),
    private val runProjectUpdateCheck: suspend (String) -> AppResult<DockerComposeUpdateCheck> = DockerComposeControllerUnsupportedProjectUpdateCheck(),
    private val runAllUpdateChecks: suspend () -> AppResult<Map<String, DockerComposeUpdateState>> = DockerComposeControllerUnsupportedAllUpdateChecks(),
    private val previewProjectOperation: suspend (
        String,
        DockerComposeProfileSelection,
    ) -> AppResult<DockerComposeProjectOperationPreview> = DockerComposeControllerUnsupportedOperationPreview(),
    private val runProjectOperation: suspend (DockerComposeOperation) -> AppResult<DockerComposeTaskMetadata> = DockerComposeControllerUnsupportedProjectOperation(),
    private val taskController: DockerComposeTaskController? = null,
    private val runServiceAction: suspend (String, String, DockerComposeServiceAction) -> AppResult<Unit> = DockerComposeControllerUnsupportedServiceAction(),
    private val openProjectLogsRequest: suspend (String, DockerComposeProfileSelection) -> AppResult<DockerComposeTerminalTarget> = DockerComposeControllerUnsupportedProjectLogs(),
    private val openServiceLogsRequest: suspend (String, String) -> AppResult<DockerComposeTerminalTarget> = DockerComposeControllerUnsupportedServiceLogs(),
    private val openServiceConsoleRequest: suspend (String, String, String?) -> AppResult<DockerComposeTerminalTarget> = DockerComposeControllerUnsupportedServiceConsole(),
    private val inspectProjectTask: suspend (String) -> AppResult<DockerComposeTaskSnapshot> = DockerComposeControllerUnsupportedTaskInspection(),
    internal val onOpenTerminal: (DockerComposeTerminalTarget) -> Unit = {},
    private val nowMillis: () -> Long = { 0L },
    private val resourcePollIntervalMillis: Long = RESOURCE_POLL_INTERVAL_MILLIS,
    autoStart: Boolean = true,
) {
    // This is the single source of truth; every method reads the latest value and writes a copy
    // back. initialLoading starts true only when a load will begin in init.
    internal val mutableState = MutableStateFlow(DockerComposeUiState(initialLoading = autoStart))
    val state: StateFlow<DockerComposeUiState> = mutableState.asStateFlow()

    // Three independent counters guard stale results. generation covers the overview, details,
    // resources and saved update states; the second covers the preview and logs dialog; the third
    // covers command output. A request captures the counter's value, and it applies its result
    // only if the counter still has that value.
    private var generation = 0L
    private var pendingProjectActionGeneration = 0L
    private var commandOutputGeneration = 0L
    // Each single-slot job is cancelled before it is replaced, so at most one of each kind runs at
    // a time.
    private var activeJob: Job? = null
    private var resourceJob: Job? = null
    private var savedUpdateStatesJob: Job? = null
    private var pendingProjectActionJob: Job? = null
    private var commandOutputJob: Job? = null
    // Keys are "project:<id>", "service:<serviceKey>", "update:<id>", "update:all" and
    // "terminal:<requestKey>". Launching under a key cancels the job already stored there.
    // Deactivation leaves these jobs running; only close() cancels them.
    internal val operationJobs = mutableMapOf<String, Job>()
    private var taskStateJob: Job? = null
    // A completion event ID is added here the first time it is seen, so repeated task-state
    // emissions trigger at most one reload per event.
    private val consumedTaskCompletionIds = mutableSetOf<String>()
    // This holds the last successful resource poll, keyed by raw container ID. It is reused when
    // project details arrive between polls and is cleared on a profile switch.
    private var latestResourcesByContainerId = emptyMap<String, DockerComposeResourceSample>()
    // This holds saved update checks by project ID, which publishProjectDetail consults for
    // services that arrive later. It is cleared on a profile switch.
    private var savedUpdateStatesByProjectId = emptyMap<String, DockerComposeUpdateCheck>()
    private var active = autoStart
    private var closed = false

    // The task-state job is launched before the first load, so task-controller state can reach
    // publishTaskState as soon as it is emitted. It runs until close(), regardless of active.
    init {
        taskStateJob = taskController?.let { controller ->
            coroutineScope.launch(block = DockerComposeControllerTaskStateForwarder(controller, this))
        }
        if (autoStart) startLoad()
    }

    // Refresh does nothing while the controller is inactive or closed; setActive(true) is the way
    // to resume.
    fun refresh() {
        if (!closed && active) startLoad()
    }

    // Repeating the current value returns early, so toggling twice does not start two loads.
    // Deactivating bumps all three generations before cancelling, so any coroutine that has
    // already resumed still fails its currency check. Operation jobs and the task-state job are
    // left running.
    fun setActive(active: Boolean) {
        if (closed || this.active == active) return
        this.active = active
        if (active) {
            startLoad()
        } else {
            generation += 1
            pendingProjectActionGeneration += 1
            commandOutputGeneration += 1
            activeJob?.cancel()
            activeJob = null
            resourceJob?.cancel()
            resourceJob = null
            savedUpdateStatesJob?.cancel()
            savedUpdateStatesJob = null
            pendingProjectActionJob?.cancel()
            pendingProjectActionJob = null
            commandOutputJob?.cancel()
            commandOutputJob = null
            // Any project shown as Loading is put back to Pending, because its detail job was just
            // cancelled. The dialog and command-output panel are closed, because their jobs are
            // gone.
            val current = mutableState.value
            mutableState.value = current.copy(
                initialLoading = false,
                refreshing = false,
                projectLoads = current.projectLoads.mapValues { (_, value) ->
                    if (value == DockerComposeProjectLoadState.Loading) {
                        DockerComposeProjectLoadState.Pending
                    } else {
                        value
                    }
                },
                pendingProjectAction = null,
                commandOutput = null,
                loadingCommandOutputProjectId = null,
                commandOutputError = null,
            )
        }
    }

    // Unlike setActive(false), close also stops the task-state forwarder and every operation job,
    // and it leaves the last state unchanged. Calls guarded by closed or active then return early,
    // but dismiss and clear methods still edit the state.
    fun close() {
        if (closed) return
        closed = true
        active = false
        generation += 1
        pendingProjectActionGeneration += 1
        commandOutputGeneration += 1
        activeJob?.cancel(); activeJob = null
        resourceJob?.cancel(); resourceJob = null
        savedUpdateStatesJob?.cancel(); savedUpdateStatesJob = null
        taskStateJob?.cancel(); taskStateJob = null
        pendingProjectActionJob?.cancel(); pendingProjectActionJob = null
        commandOutputJob?.cancel(); commandOutputJob = null
        operationJobs.values.forEach(Job::cancel); operationJobs.clear()
    }

    // Nothing runs yet. This opens the pending-action dialog with the default profile selection
    // and fetches its preview; the work starts only in confirmPendingProjectAction.
    fun performProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        removeOrphans: Boolean = false,
    ) {
        requestProjectAction(projectId, action, DockerComposeProfileSelection.Default, removeOrphans)
    }

    // This re-runs the preview with a new profile selection while keeping the dialog's project,
    // action and remove-orphans flag. requestProjectAction carries the known availableProfiles
    // over, so the choice list stays filled while the new preview loads.
    fun selectPendingProjectActionProfiles(selection: DockerComposeProfileSelection) {
        val pending = mutableState.value.pendingProjectAction ?: return
        requestProjectAction(pending.projectId, pending.action, selection, pending.removeOrphans)
    }

    // The flag only matters for STOP_AND_REMOVE, so other actions ignore it. Changing it does not
    // re-run the preview.
    fun setPendingProjectActionRemoveOrphans(enabled: Boolean) {
        val pending = mutableState.value.pendingProjectAction ?: return
        if (pending.action != DockerComposeProjectAction.STOP_AND_REMOVE) return
        mutableState.value = mutableState.value.copy(pendingProjectAction = pending.copy(removeOrphans = enabled))
    }

    // A preview request that is still in flight is not cancelled here. Once the pending action is
    // cleared below, that request fails isCurrentPendingProjectAction and drops its result.
    fun confirmPendingProjectAction() {
        val current = mutableState.value
        val pending = current.pendingProjectAction ?: return
        val profileId = current.profileId ?: return
        // LOGS may be confirmed while the project is busy; any other action needs the project to
        // be absent from projectOperations, matching the check in requestProjectAction.
        val canConfirm = pending.canConfirm &&
            (pending.action == DockerComposeProjectAction.LOGS || !current.projectOperations.contains(pending.projectId))
        if (!canConfirm) return
        // LOGS opens a terminal in place of running an operation, and the dialog stays open until
        // that request succeeds.
        if (pending.action == DockerComposeProjectAction.LOGS) {
            openPendingProjectLogs(profileId, pending)
            return
        }
        // The operation takes the preview's effective profiles rather than the requested ones. The
        // local task ID joins profile, project, action name and the clock, for example
        // "p1:web:STOP:1700". nowMillis is called separately for startedAtEpochMillis and for the
        // ID.
        val operation = DockerComposeOperation(
            profileId = profileId,
            projectId = pending.projectId,
            action = pending.action,
            profiles = pending.effectiveProfiles,
            removeOrphans = pending.removeOrphans && pending.action == DockerComposeProjectAction.STOP_AND_REMOVE,
            startedAtEpochMillis = nowMillis(),
            localTaskId = "$profileId:${pending.projectId}:${pending.action.name}:${nowMillis()}",
        )
        // The dialog closes at once. From here on, progress shows only through projectOperations
        // and actionError.
        mutableState.value = current.copy(actionError = null, pendingProjectAction = null)
        val controller = taskController
        // With a task controller, the busy marker is not added here. It arrives through
        // publishTaskState from the controller's state, and only a failure to start comes back
        // through the callback.
        if (controller != null) {
            controller.startProjectOperation(operation) { error ->
                publishProjectTaskStartError(profileId, error)
            }
        } else {
            // Without a task controller, the project is marked busy locally. That marker blocks
            // new non-LOGS actions on it until publishProjectOperationResult removes it.
            val operationKey = "project:${pending.projectId}"
            mutableState.value = mutableState.value.copy(
                projectOperations = mutableState.value.projectOperations + pending.projectId,
            )
            operationJobs[operationKey]?.cancel()
            operationJobs[operationKey] = coroutineScope.launch {
                // CancellationException is rethrown so the job still cancels normally. Every other
                // throwable becomes a NetworkUnavailable error, so a failing action never leaves
                // the busy marker set. The same pattern guards every loader call below.
                val result = try {
                    runProjectOperation(operation)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (_: Throwable) {
                    AppResult.Error(AppError.NetworkUnavailable)
                }
                // The job entry is removed only after publishing, which on success includes a 1.5
                // s wait. A cancelled job never reaches this line, but close() clears the whole
                // map anyway.
                publishProjectOperationResult(profileId, pending.projectId, result)
                operationJobs.remove(operationKey)
            }
        }
    }

    // The generation bump makes an in-flight preview or logs request drop its result even if it
    // has already resumed past the cancellation.
    fun dismissPendingProjectAction() {
        pendingProjectActionGeneration += 1
        pendingProjectActionJob?.cancel()
        pendingProjectActionJob = null
        if (mutableState.value.pendingProjectAction != null) {
            mutableState.value = mutableState.value.copy(pendingProjectAction = null)
        }
    }

    // The service key works as a lock: a second action on the same container is ignored until the
    // first one's result is published.
    fun performServiceAction(
        projectId: String,
        containerName: String,
        action: DockerComposeServiceAction,
    ) {
        if (closed) return
        val uiState = mutableState.value
        val profileId = uiState.profileId ?: return
        val serviceKey = serviceOperationKey(projectId, containerName)
        if (uiState.serviceOperations.contains(serviceKey)) return
        mutableState.value = uiState.copy(
            serviceOperations = uiState.serviceOperations + serviceKey,
            actionError = null,
        )
        // The serviceKey contains a NUL separator, so this key can only collide with another
        // service key, never with the project or update keys.
        val operationKey = "service:$serviceKey"
        operationJobs[operationKey]?.cancel()
        operationJobs[operationKey] = coroutineScope.launch {
            val result = try {
                runServiceAction(projectId, containerName, action)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            publishServiceOperationResult(profileId, serviceKey, result)
            operationJobs.remove(operationKey)
        }
    }

    // This shares the preview dialog with project actions. Because the action is LOGS, it is
    // allowed while the project is busy, and confirming it opens a terminal.
    fun openProjectLogs(projectId: String) {
        requestProjectAction(
            projectId = projectId,
            action = DockerComposeProjectAction.LOGS,
            requestedProfiles = DockerComposeProfileSelection.Default,
        )
    }

    // Only one inspection runs at a time. A new request supersedes the previous one by bumping the
    // generation and cancelling its job.
    fun inspectLastCommandOutput(projectId: String) {
        if (closed) return
        val profileId = mutableState.value.profileId ?: return
        commandOutputGeneration += 1
        val requestGeneration = commandOutputGeneration
        commandOutputJob?.cancel()
        val current = mutableState.value
        // Output already shown stays visible only if it belongs to the same project. Switching
        // projects blanks it while the new one loads.
        mutableState.value = current.copy(
            commandOutput = current.commandOutput?.takeIf { it.projectId == projectId },
            loadingCommandOutputProjectId = projectId,
            commandOutputError = null,
        )
        commandOutputJob = coroutineScope.launch {
            val result = try {
                inspectProjectTask(projectId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            // The result is dropped if the controller closed, a newer inspect or dismiss bumped
            // the generation, or the profile changed during the call. Unlike dialog results, it
            // does not require the controller to be active.
            if (closed || commandOutputGeneration != requestGeneration || mutableState.value.profileId != profileId) {
                return@launch
            }
            mutableState.value = when (result) {
                is AppResult.Success -> mutableState.value.copy(
                    commandOutput = result.data,
                    loadingCommandOutputProjectId = null,
                    commandOutputError = null,
                )

                is AppResult.Error -> mutableState.value.copy(
                    loadingCommandOutputProjectId = null,
                    commandOutputError = result.error,
                )

                // A Loading result only ends the spinner; whatever output was shown before stays.
                AppResult.Loading -> mutableState.value.copy(loadingCommandOutputProjectId = null)
            }
        }
    }

    // The generation bump drops a result from a job that already resumed. The state is only
    // rewritten when something is actually shown, which avoids a needless StateFlow emission.
    fun dismissLastCommandOutput() {
        commandOutputGeneration += 1
        commandOutputJob?.cancel()
        commandOutputJob = null
        val current = mutableState.value
        if (
            current.commandOutput != null ||
            current.loadingCommandOutputProjectId != null ||
            current.commandOutputError != null
        ) {
            mutableState.value = current.copy(
                commandOutput = null,
                loadingCommandOutputProjectId = null,
                commandOutputError = null,
            )
        }
    }

    // Logs and console for the same container use different request keys, so both can be open at
    // once. A repeat of either is ignored while its job is registered.
    fun openServiceLogs(projectId: String, containerName: String) {
        launchTerminal("service-logs:$projectId:$containerName") {
            openServiceLogsRequest(projectId, containerName)
        }
    }

    fun openServiceConsole(projectId: String, containerName: String, shell: String?) {
        launchTerminal("service-console:$projectId:$containerName") {
            openServiceConsoleRequest(projectId, containerName, shell)
        }
    }

    // The updateChecks set acts as a per-project lock and also as the busy flag for the UI.
    fun checkProjectUpdates(projectId: String) {
        // An all-projects check does not block a single-project check, because they use different
        // sets and job keys.
        if (closed || mutableState.value.updateChecks.contains(projectId)) return
        val profileId = mutableState.value.profileId ?: return
        mutableState.value = mutableState.value.copy(
            updateChecks = mutableState.value.updateChecks + projectId,
            actionError = null,
        )
        val operationKey = "update:$projectId"
        operationJobs[operationKey]?.cancel()
        operationJobs[operationKey] = coroutineScope.launch {
            val result = try {
                runProjectUpdateCheck(projectId)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            // The result is applied only if the profile is unchanged; otherwise the other profile's
            // overview has already dropped the key, and the job entry is still removed.
            if (mutableState.value.profileId == profileId) {
                mutableState.value = when (result) {
                    is AppResult.Success -> mutableState.value.withProjectUpdates(result.data).copy(
                        updateChecks = mutableState.value.updateChecks - projectId,
                    )

                    is AppResult.Error -> mutableState.value.copy(
                        updateChecks = mutableState.value.updateChecks - projectId,
                        actionError = result.error,
                    )

                    AppResult.Loading -> mutableState.value.copy(
                        updateChecks = mutableState.value.updateChecks - projectId,
                    )
                }
            }
            operationJobs.remove(operationKey)
        }
    }

    // Every project is switched to CHECKING up front. The previous states are snapshotted so a
    // failure can restore them.
    fun checkAllUpdates() {
        if (closed || mutableState.value.checkingAllUpdates) return
        val profileId = mutableState.value.profileId ?: return
        // The snapshot only covers projects listed now. A project added by a reload while the
        // check runs keeps its current state on failure.
        val previousProjectUpdateStates = mutableState.value.projects.associate { it.id to it.updateState }
        mutableState.value = mutableState.value.copy(
            projects = mutableState.value.projects.map {
                it.copy(updateState = DockerComposeUpdateState.CHECKING)
            },
            checkingAllUpdates = true,
            actionError = null,
        )
        val operationKey = "update:all"
        operationJobs[operationKey]?.cancel()
        operationJobs[operationKey] = coroutineScope.launch {
            val result = try {
                runAllUpdateChecks()
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            if (mutableState.value.profileId == profileId) {
                // On success, a project missing from the result map gets UNKNOWN. For example,
                // with projects a and b and a result of {a: X}, a becomes X and b becomes UNKNOWN.
                // Service update states are not touched here.
                mutableState.value = when (result) {
                    is AppResult.Success -> mutableState.value.copy(
                        checkingAllUpdates = false,
                        projects = mutableState.value.projects.map { project ->
                            project.copy(
                                updateState = result.data[project.id] ?: DockerComposeUpdateState.UNKNOWN,
                            )
                        },
                    )

                    is AppResult.Error -> mutableState.value.copy(
                        checkingAllUpdates = false,
                        actionError = result.error,
                        projects = mutableState.value.projects.map { project ->
                            project.copy(
                                updateState = previousProjectUpdateStates[project.id] ?: project.updateState,
                            )
                        },
                    )

                    // Loading is treated like a failure without an error message: the snapshot
                    // states come back.
                    AppResult.Loading -> mutableState.value.copy(
                        checkingAllUpdates = false,
                        projects = mutableState.value.projects.map { project ->
                            project.copy(
                                updateState = previousProjectUpdateStates[project.id] ?: project.updateState,
                            )
                        },
                    )
                }
            }
            operationJobs.remove(operationKey)
        }
    }

    // The state is only rewritten when an error is present, so repeat calls emit nothing.
    fun clearActionError() {
        if (mutableState.value.actionError != null) {
            mutableState.value = mutableState.value.copy(actionError = null)
        }
    }

    // This is the common entry point for project actions and logs. It validates the request, opens
    // or replaces the dialog in a loading state, and starts the preview that fills in the
    // effective profiles and affected services.
    private fun requestProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        requestedProfiles: DockerComposeProfileSelection,
        removeOrphans: Boolean = false,
    ) {
        if (closed || !active) return
        val current = mutableState.value
        val profileId = current.profileId ?: return
        // A project not in the current list is ignored, which can happen after a reload dropped
        // it.
        if (action != DockerComposeProjectAction.LOGS && current.projectOperations.contains(projectId)) return
        val project = current.projects.firstOrNull { it.id == projectId } ?: return
        val normalizedRequested = requestedProfiles.normalized()
        // The previous dialog's available profiles are reused only for the same project and
        // action, so a different request starts with an empty list.
        val existingPending = current.pendingProjectAction
            ?.takeIf { it.projectId == projectId && it.action == action }
        pendingProjectActionGeneration += 1
        val requestGeneration = pendingProjectActionGeneration
        pendingProjectActionJob?.cancel()
        // effectiveProfiles temporarily mirrors the request until the preview returns the resolved
        // set. This dialog replaces any other pending action and clears actionError.
        mutableState.value = current.copy(
            actionError = null,
            pendingProjectAction = DockerComposeProjectActionUiState(
                projectId = projectId,
                projectName = project.name,
                action = action,
                requestedProfiles = normalizedRequested,
                effectiveProfiles = normalizedRequested,
                availableProfiles = existingPending?.availableProfiles.orEmpty(),
                loadingScope = true,
                removeOrphans = removeOrphans && action == DockerComposeProjectAction.STOP_AND_REMOVE,
            ),
        )
        // The preview job replaces any earlier one. Its result is applied only if the dialog still
        // shows the same project and action under the same generation and profile.
        pendingProjectActionJob = coroutineScope.launch {
            val result = try {
                previewProjectOperation(projectId, normalizedRequested)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            if (!isCurrentPendingProjectAction(requestGeneration, profileId, projectId, action)) return@launch
            val pending = mutableState.value.pendingProjectAction ?: return@launch
            mutableState.value = when (result) {
                is AppResult.Success -> mutableState.value.copy(
                    pendingProjectAction = pending.copy(
                        effectiveProfiles = result.data.effectiveProfiles,
                        availableProfiles = result.data.availableProfiles,
                        affectedServices = result.data.services,
                        loadingScope = false,
                        confirming = false,
                        scopeError = null,
                    ),
                )

                is AppResult.Error -> mutableState.value.copy(
                    pendingProjectAction = pending.copy(
                        loadingScope = false,
                        confirming = false,
                        scopeError = result.error,
                    ),
                )

                // A Loading result is shown as a Timeout scope error, so the dialog leaves its
                // loading state with a visible reason.
                AppResult.Loading -> mutableState.value.copy(
                    pendingProjectAction = pending.copy(
                        loadingScope = false,
                        confirming = false,
                        scopeError = AppError.Timeout,
                    ),
                )
            }
        }
    }

    // This runs the logs request on behalf of a confirmed LOGS dialog. The dialog shows confirming
    // until the result arrives, then closes on success or shows the error in place.
    private fun openPendingProjectLogs(
        profileId: String,
        pending: DockerComposeProjectActionUiState,
    ) {
        // Taking a new generation supersedes a preview of the same dialog that is still running.
        pendingProjectActionGeneration += 1
        val requestGeneration = pendingProjectActionGeneration
        pendingProjectActionJob?.cancel()
        mutableState.value = mutableState.value.copy(
            pendingProjectAction = pending.copy(confirming = true, scopeError = null),
        )
        pendingProjectActionJob = coroutineScope.launch {
            val result = try {
                openProjectLogsRequest(pending.projectId, pending.effectiveProfiles)
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            if (!isCurrentPendingProjectAction(requestGeneration, profileId, pending.projectId, DockerComposeProjectAction.LOGS)) {
                return@launch
            }
            val current = mutableState.value.pendingProjectAction ?: return@launch
            // On success the dialog is cleared before onOpenTerminal is called, so the terminal
            // opens with no dialog left over.
            when (result) {
                is AppResult.Success -> {
                    mutableState.value = mutableState.value.copy(pendingProjectAction = null)
                    onOpenTerminal(result.data)
                }

                is AppResult.Error -> {
                    mutableState.value = mutableState.value.copy(
                        pendingProjectAction = current.copy(confirming = false, scopeError = result.error),
                    )
                }

                AppResult.Loading -> {
                    mutableState.value = mutableState.value.copy(
                        pendingProjectAction = current.copy(confirming = false, scopeError = AppError.Timeout),
                    )
                }
            }
        }
    }

    // This is true only while the controller is open and active, no newer request has bumped the
    // dialog generation, the profile is unchanged, and the dialog still shows this project and
    // action.
    private fun isCurrentPendingProjectAction(
        requestGeneration: Long,
        profileId: String,
        projectId: String,
        action: DockerComposeProjectAction,
    ): Boolean {
        val pending = mutableState.value.pendingProjectAction
        return !closed && active &&
            pendingProjectActionGeneration == requestGeneration &&
            mutableState.value.profileId == profileId &&
            pending?.projectId == projectId &&
            pending.action == action
    }

    // The job is registered under its key before it runs, which is what makes the duplicate check
    // work. Nothing in this method removes the entry.
    private fun launchTerminal(
        requestKey: String,
        openTarget: suspend () -> AppResult<DockerComposeTerminalTarget>,
    ) {
        // The check is made before the profile lookup, so a duplicate is rejected even while no
        // profile is known.
        if (closed || operationJobs.containsKey("terminal:$requestKey")) return
        val profileId = mutableState.value.profileId ?: return
        val operationKey = "terminal:$requestKey"
        operationJobs[operationKey] = coroutineScope.launch(
            block = DockerComposeControllerOpenTerminalJob(openTarget, this, profileId, operationKey),
        )
    }

    // Each call starts a new generation, which invalidates every earlier overview, detail,
    // resource and saved-update coroutine at its next isCurrent check.
    private fun startLoad() {
        activeJob?.cancel()
        val requestGeneration = generation + 1
        generation = requestGeneration
        val currentState = mutableState.value
        // With projects already on screen, the load shows as a refresh rather than a blank initial
        // load. For example, an empty list gives initialLoading=true and refreshing=false.
        val hasVisibleProjects = currentState.projects.isNotEmpty()
        resourceJob?.cancel()
        resourceJob = null
        savedUpdateStatesJob?.cancel()
        savedUpdateStatesJob = null
        mutableState.value = currentState.copy(
            initialLoading = !hasVisibleProjects,
            refreshing = hasVisibleProjects,
            overviewError = null,
        )
        // This job stays alive through detail enrichment, because publishOverview suspends until
        // enrichProjects returns. The next startLoad therefore cancels any detail loading still in
        // progress.
        activeJob = coroutineScope.launch {
            val result = try {
                loadOverview()
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }

            // A Loading result leaves initialLoading or refreshing set until the next load.
            when (result) {
                is AppResult.Success -> publishOverview(requestGeneration, result.data)
                is AppResult.Error -> publishOverviewFailure(requestGeneration, result.error)
                AppResult.Loading -> Unit
            }
        }
    }

    // Only generation is checked, not the profile, because the overview itself may switch the
    // profile. The whole state is rebuilt rather than copied, so fields not set here return to
    // their defaults.
    private suspend fun publishOverview(
        requestGeneration: Long,
        overview: DockerComposeOverview,
    ) {
        if (!isCurrent(requestGeneration)) return
        val previous = mutableState.value
        // On a profile switch, every per-profile field is cleared, along with both caches.
        val sameProfile = previous.profileId == overview.profileId
        val previousProjects = if (sameProfile) previous.projects else emptyList()
        val previousProjectsById = previousProjects.associateBy(DockerComposeProject::id)
        if (!sameProfile) {
            latestResourcesByContainerId = emptyMap()
            savedUpdateStatesByProjectId = emptyMap()
        }
        // Known projects keep their previous services and resources, so lists do not blank while
        // details reload. All other fields come from the fresh overview.
        val projects = overview.projects.map { project ->
            val previousProject = previousProjectsById[project.id]
            if (previousProject == null) {
                project
            } else {
                project.copy(
                    services = previousProject.services,
                    resources = previousProject.resources,
                )
            }
        }
        // The dialog and command output survive only if the profile is unchanged and their project
        // is still listed.
        val pendingProjectAction = previous.pendingProjectAction
            ?.takeIf { pending -> sameProfile && projects.any { it.id == pending.projectId } }
        val commandOutput = previous.commandOutput
            ?.takeIf { output -> sameProfile && projects.any { it.id == output.projectId } }
        // Every project restarts as Pending; the detail loader moves each one on through
        // updateProjectLoadState and publishProjectDetail.
        val projectLoads = projects.associate { project ->
            project.id to DockerComposeProjectLoadState.Pending
        }
        val operationController = taskController
        // When a task controller exists, its busy set for this profile takes precedence over the
        // locally tracked projectOperations.
        mutableState.value = DockerComposeUiState(
            profileId = overview.profileId,
            capability = overview.capability.state,
            projects = projects,
            initialLoading = false,
            refreshing = false,
            overviewError = null,
            actionError = previous.actionError,
            projectLoads = projectLoads,
            projectOperations = operationController?.state?.value?.busyProjectIds(overview.profileId)
                ?: if (sameProfile) previous.projectOperations else emptySet(),
            serviceOperations = if (sameProfile) previous.serviceOperations else emptySet(),
            updateChecks = if (sameProfile) previous.updateChecks else emptySet(),
            checkingAllUpdates = sameProfile && previous.checkingAllUpdates,
            pendingProjectAction = pendingProjectAction,
            commandOutput = commandOutput,
            loadingCommandOutputProjectId = previous.loadingCommandOutputProjectId
                ?.takeIf { projectId -> sameProfile && projects.any { it.id == projectId } },
            commandOutputError = previous.commandOutputError
                ?.takeIf { commandOutput != null || previous.loadingCommandOutputProjectId != null },
        )
        // When the capability is not available, no background loading starts, and the projects
        // stay as the overview listed them.
        if (overview.capability.state == DockerComposeCapabilityState.AVAILABLE) {
            projects
                .asSequence()
                .filter { it.state == DockerComposeProjectState.BUSY }
                .forEach { project ->
                    taskController?.reconcileExternalLock(project.id)
                }
            // These two launch separate jobs and return at once. enrichProjects is awaited last,
            // so this suspends until the project details finish.
            loadSavedUpdateStates(requestGeneration, overview.profileId)
            startResourcePolling(requestGeneration, overview.profileId)
            enrichProjects(requestGeneration, overview.profileId, projects)
        }
    }

    // Existing projects stay on screen alongside the error.
    private fun publishOverviewFailure(requestGeneration: Long, error: AppError) {
        if (!isCurrent(requestGeneration)) return
        mutableState.value = mutableState.value.copy(
            initialLoading = false,
            refreshing = false,
            overviewError = error,
        )
    }

    // supervisorScope returns only after every child the block launches has finished, and a
    // failing child does not cancel its siblings.
    internal suspend fun enrichProjects(
        requestGeneration: Long,
        profileId: String,
        projects: List<DockerComposeProject>,
    ) {
        supervisorScope(
            DockerComposeControllerProjectDetailsLoader(projects, this, requestGeneration, profileId),
        )
    }

    // The project's services are replaced by the detail's services, with update states merged and
    // the latest resource samples applied. Project totals are recomputed, and the project is
    // marked Loaded.
    internal fun publishProjectDetail(
        requestGeneration: Long,
        profileId: String,
        detail: DockerComposeProjectDetail,
    ) {
        if (!isCurrent(requestGeneration, profileId)) return
        val current = mutableState.value
        mutableState.value = current.copy(
            projects = current.projects.map { project ->
                if (project.id == detail.projectId) {
                    // Update states are matched by serviceName; saved states fall back to the
                    // service's name when serviceName has no entry.
                    val previousUpdatesByService = project.services.associate { it.serviceName to it.updateState }
                    val savedUpdatesByService = savedUpdateStatesByProjectId[detail.projectId]?.serviceStates.orEmpty()
                    val services = detail.services.map { service ->
                        val previousUpdate = previousUpdatesByService[service.serviceName]
                        val savedUpdate = savedUpdatesByService[service.serviceName]
                            ?: savedUpdatesByService[service.name]
                        // A known earlier state wins over a saved one, which wins over the fresh detail.
                        val updateState = previousUpdate?.takeIf { it != DockerComposeUpdateState.UNKNOWN }
                            ?: savedUpdate?.takeIf { it != DockerComposeUpdateState.UNKNOWN }
                            ?: service.updateState
                        // withLatestResources applies the cached resource sample, so a detail
                        // arriving between polls does not wait up to one interval for numbers.
                        withLatestResources(service.copy(updateState = updateState))
                    }
                    // If the detail has no start time, the overview's startedAt is kept.
                    project.copy(
                        state = detail.state,
                        runningServices = detail.runningServices,
                        totalServices = detail.totalServices,
                        startedAt = detail.startedAt ?: project.startedAt,
                        services = services,
                        resources = aggregateResources(services),
                    )
                } else {
                    project
                }
            },
            projectLoads = current.projectLoads + (detail.projectId to DockerComposeProjectLoadState.Loaded),
        )
    }

    // Stale generations and other profiles are ignored, so a cancelled load cannot overwrite the
    // load state of a newer one.
    internal fun updateProjectLoadState(
        requestGeneration: Long,
        profileId: String,
        projectId: String,
        loadState: DockerComposeProjectLoadState,
    ) {
        if (!isCurrent(requestGeneration, profileId)) return
        mutableState.value = mutableState.value.copy(
            projectLoads = mutableState.value.projectLoads + (projectId to loadState),
        )
    }

    // Polling stops once the generation or profile changes. startLoad also cancels the job
    // directly.
    private fun startResourcePolling(requestGeneration: Long, profileId: String) {
        resourceJob?.cancel()
        resourceJob = coroutineScope.launch {
            while (isCurrent(requestGeneration, profileId)) {
                val result = try {
                    loadResourceSamples()
                } catch (exception: CancellationException) {
                    throw exception
                } catch (_: Throwable) {
                    AppResult.Error(AppError.NetworkUnavailable)
                }
                // Failed polls are skipped silently, and the previous samples stay displayed.
                if (result is AppResult.Success) {
                    publishResources(requestGeneration, profileId, result.data)
                }
                // The first poll runs immediately; later ones follow every
                // resourcePollIntervalMillis, 2000 ms by default.
                delay(resourcePollIntervalMillis)
            }
        }
    }

    // Failures leave the cache and the state untouched.
    private fun loadSavedUpdateStates(requestGeneration: Long, profileId: String) {
        savedUpdateStatesJob?.cancel()
        savedUpdateStatesJob = coroutineScope.launch {
            val result = try {
                loadSavedUpdateStates()
            } catch (exception: CancellationException) {
                throw exception
            } catch (_: Throwable) {
                AppResult.Error(AppError.NetworkUnavailable)
            }
            if (!isCurrent(requestGeneration, profileId)) return@launch
            if (result is AppResult.Success) {
                // The cache is stored as well as applied, so that details published later can
                // still use the saved states.
                savedUpdateStatesByProjectId = result.data
                mutableState.value = mutableState.value.withSavedProjectUpdates(result.data)
            }
        }
    }

    // The cache is replaced wholesale by the newest poll. A service with no matching sample keeps
    // its previous resources.
    private fun publishResources(
        requestGeneration: Long,
        profileId: String,
        samples: Map<String, DockerComposeResourceSample>,
    ) {
        if (!isCurrent(requestGeneration, profileId)) return
        latestResourcesByContainerId = samples
        val current = mutableState.value
        mutableState.value = current.copy(
            projects = current.projects.map { project ->
                val services = project.services.map(::withLatestResources)
                project.copy(
                    services = services,
                    resources = aggregateResources(services),
                )
            },
        )
    }

    // This does a linear scan per service and compares normalized IDs. For example, a service ID
    // of "ABCDEF0123456789" and a sample key of "abcdef012345" both become "abcdef012345" and
    // match.
    private fun withLatestResources(service: DockerComposeService): DockerComposeService {
        val normalizedId = service.id.normalizedContainerId()
        val sample = latestResourcesByContainerId.entries
            .firstOrNull { it.key.normalizedContainerId() == normalizedId }
            ?.value
        return service.copy(resources = sample ?: service.resources)
    }

    // There is no generation check here, so the result is applied even if a reload ran meanwhile,
    // as long as the profile is unchanged.
    private suspend fun publishProjectOperationResult(
        profileId: String,
        projectId: String,
        result: AppResult<DockerComposeTaskMetadata>,
    ) {
        if (mutableState.value.profileId != profileId) return
        when (result) {
            is AppResult.Success -> {
                // The project stays busy for 1.5 s after success, so the reload that follows can
                // show its new state.
                delay(OPERATION_RECONCILE_DELAY_MILLIS)
            }

            is AppResult.Error -> {
                mutableState.value = mutableState.value.copy(
                    projectOperations = mutableState.value.projectOperations - projectId,
                    actionError = result.error,
                )
                return
            }

            AppResult.Loading -> {
                mutableState.value = mutableState.value.copy(
                    projectOperations = mutableState.value.projectOperations - projectId,
                )
                return
            }
        }

        // The profile is checked again because it may have changed during the delay. The reload
        // runs only while the controller is active.
        if (mutableState.value.profileId == profileId) {
            mutableState.value = mutableState.value.copy(
                projectOperations = mutableState.value.projectOperations - projectId,
            )
            if (active) startLoad()
        }
    }

    // projectOperations is mirrored from the task controller for the current profile. Each
    // completion event for this profile is consumed once and triggers a reload.
    internal fun publishTaskState(taskState: DockerComposeTaskControllerState) {
        val profileId = mutableState.value.profileId ?: return
        // Task state for another profile is ignored, because its busy set would mark the wrong
        // projects.
        if (taskState.activeProfileId != profileId) return
        val busyProjectIds = taskState.busyProjectIds(profileId)
        if (mutableState.value.projectOperations != busyProjectIds) {
            mutableState.value = mutableState.value.copy(projectOperations = busyProjectIds)
        }
        // Set.add returns true only for a new ID, so this filter also records the event as seen.
        val unseenEvents = taskState.completionEvents
            .filter { event -> event.profileId == profileId && consumedTaskCompletionIds.add(event.eventId) }
        unseenEvents.forEach { event ->
            taskController?.consumeCompletionEvent(event.eventId)
            // Several new events each call startLoad, but every call cancels the previous load, so
            // only the last one completes.
            if (active) startLoad()
        }
    }

    // The busy set is recomputed from the task controller, so a project whose start failed stops
    // showing as busy if the controller no longer lists it.
    private fun publishProjectTaskStartError(profileId: String, error: AppError) {
        if (mutableState.value.profileId != profileId) return
        mutableState.value = mutableState.value.copy(
            projectOperations = taskController?.state?.value?.busyProjectIds(profileId)
                ?: mutableState.value.projectOperations,
            actionError = error,
        )
    }

    // This mirrors publishProjectOperationResult for services, with a 0.6 s wait on success and
    // the serviceKey as the busy marker.
    private suspend fun publishServiceOperationResult(
        profileId: String,
        serviceKey: String,
        result: AppResult<Unit>,
    ) {
        if (mutableState.value.profileId != profileId) return
        when (result) {
            is AppResult.Success -> delay(SERVICE_RECONCILE_DELAY_MILLIS)
            is AppResult.Error -> {
                mutableState.value = mutableState.value.copy(
                    serviceOperations = mutableState.value.serviceOperations - serviceKey,
                    actionError = result.error,
                )
                return
            }

            AppResult.Loading -> {
                mutableState.value = mutableState.value.copy(
                    serviceOperations = mutableState.value.serviceOperations - serviceKey,
                )
                return
            }
        }

        // The reload runs only if the profile survived the wait and the controller is active.
        if (mutableState.value.profileId == profileId) {
            mutableState.value = mutableState.value.copy(
                serviceOperations = mutableState.value.serviceOperations - serviceKey,
            )
            if (active) startLoad()
        }
    }

    // With a null profileId, only the lifecycle and generation are checked. This is used while an
    // overview may still switch the profile.
    internal fun isCurrent(requestGeneration: Long, profileId: String? = null): Boolean {
        return !closed && active &&
            generation == requestGeneration &&
            (profileId == null || mutableState.value.profileId == profileId)
    }

    // These are timings in milliseconds. Only the poll interval can be overridden, through the
    // constructor.
    private companion object {
        const val MAX_CONCURRENT_PROJECT_LOADS = 3
        const val OPERATION_RECONCILE_DELAY_MILLIS = 1_500L
        const val SERVICE_RECONCILE_DELAY_MILLIS = 600L
        const val RESOURCE_POLL_INTERVAL_MILLIS = 2_000L
    }
}

/**
 * BUSY and UNKNOWN offer only LOGS, which matches requestProjectAction allowing LOGS while an
 * operation is running. STARTED drops START and STOPPED drops STOP, while PARTIAL and PAUSED offer
 * every action.
 */
fun DockerComposeProjectState.availableProjectActions(): List<DockerComposeProjectAction> = when (this) {
    DockerComposeProjectState.STARTED -> listOf(
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    DockerComposeProjectState.STOPPED -> listOf(
        DockerComposeProjectAction.START,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    DockerComposeProjectState.PARTIAL,
    DockerComposeProjectState.PAUSED -> listOf(
        DockerComposeProjectAction.START,
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    DockerComposeProjectState.BUSY,
    DockerComposeProjectState.UNKNOWN -> listOf(DockerComposeProjectAction.LOGS)
}

/**
 * RESTARTING offers nothing, and UNKNOWN is treated like STOPPED with only START.
 */
fun DockerComposeServiceState.availableServiceActions(): List<DockerComposeServiceAction> = when (this) {
    DockerComposeServiceState.RUNNING -> listOf(
        DockerComposeServiceAction.PAUSE,
        DockerComposeServiceAction.STOP,
        DockerComposeServiceAction.RESTART,
    )

    DockerComposeServiceState.PAUSED -> listOf(
        DockerComposeServiceAction.UNPAUSE,
        DockerComposeServiceAction.STOP,
        DockerComposeServiceAction.RESTART,
    )

    DockerComposeServiceState.STOPPED,
    DockerComposeServiceState.UNKNOWN -> listOf(DockerComposeServiceAction.START)

    DockerComposeServiceState.RESTARTING -> emptyList()
}

/**
 * A NUL separator keeps pairs distinct when IDs contain colons. For example, ("a:b","c") and
 * ("a","b:c") give different keys, where ":" would make them equal.
 */
fun serviceOperationKey(projectId: String, containerName: String): String = "$projectId\u0000$containerName"

/**
 * Only the project whose ID matches is changed. Its overall state is always replaced, while a
 * service without an entry under its serviceName or its name keeps its current state.
 */
internal fun DockerComposeUiState.withProjectUpdates(
    update: DockerComposeUpdateCheck,
): DockerComposeUiState = copy(
    projects = projects.map { project ->
        if (project.id != update.projectId) {
            project
        } else {
            project.copy(
                updateState = update.projectState,
                services = project.services.map { service ->
                    val updateState = update.serviceStates[service.serviceName]
                        ?: update.serviceStates[service.name]
                    service.copy(updateState = updateState ?: service.updateState)
                },
            )
        }
    },
)

/**
 * Each saved check is applied in turn; since each one only touches its own project, the order does
 * not matter.
 */
internal fun DockerComposeUiState.withSavedProjectUpdates(
    updates: Map<String, DockerComposeUpdateCheck>,
): DockerComposeUiState = updates.values.fold(this) { state, update -> state.withProjectUpdates(update) }

// Full hexadecimal container ids are shortened to Docker's 12-character short form.
internal fun String.normalizedContainerId(): String {
    // Case and surrounding whitespace are ignored, so " ABC " and "abc" compare equal.
    val normalized = trim().lowercase()
    // IDs of 12 characters or fewer, or ones whose first 12 characters are not all hex, stay as
    // they are. For example, "web-1" stays "web-1", while a 64-character hex ID becomes its first
    // 12 characters.
    return if (normalized.length > 12 && normalized.take(12).all { it.isDigit() || it in 'a'..'f' }) {
        normalized.take(12)
    } else {
        normalized
    }
}

/**
 * Returns null when no service has a sample. Otherwise each field is summed over the samples that
 * report it, and a field no sample reports stays null.
 */
internal fun aggregateResources(services: List<DockerComposeService>): DockerComposeResourceSample? {
    val samples = services.mapNotNull { it.resources }
    if (samples.isEmpty()) return null

    // Used and limit are summed separately. A service reporting only one of them still counts
    // toward that one total.
    val memoryUsed = samples.mapNotNull { it.memoryUsedBytes }.takeIf { it.isNotEmpty() }?.sum()
    val memoryLimit = samples.mapNotNull { it.memoryLimitBytes }.takeIf { it.isNotEmpty() }?.sum()
    // containerId is fixed to "project" for this synthetic total, and the capture time is the
    // newest of the samples.
    return DockerComposeResourceSample(
        containerId = "project",
        cpuPercent = samples.mapNotNull { it.cpuPercent }.takeIf { it.isNotEmpty() }?.sum(),
        memoryUsedBytes = memoryUsed,
        memoryLimitBytes = memoryLimit,
        memoryPercent = if (memoryUsed != null && memoryLimit != null && memoryLimit > 0L) {
            // For example, 512 MiB used of a 2048 MiB total limit gives 25.0. A zero or missing
            // limit gives null, which avoids dividing by zero.
            memoryUsed.toDouble() / memoryLimit.toDouble() * 100.0
        } else {
            null
        },
        networkInputBytes = samples.mapNotNull { it.networkInputBytes }.takeIf { it.isNotEmpty() }?.sum(),
        networkOutputBytes = samples.mapNotNull { it.networkOutputBytes }.takeIf { it.isNotEmpty() }?.sum(),
        diskReadBytes = samples.mapNotNull { it.diskReadBytes }.takeIf { it.isNotEmpty() }?.sum(),
        diskWriteBytes = samples.mapNotNull { it.diskWriteBytes }.takeIf { it.isNotEmpty() }?.sum(),
        capturedAtEpochMillis = samples.maxOf { it.capturedAtEpochMillis },
    )
}
