/*
 * Drives a multi-page flow for creating or editing a Docker container. All screen data lives in
 * one `DockerCreateState` held in Compose state, and every action replaces it with a modified
 * copy. `load` fetches the environment first and may then auto-open an existing container or a
 * template. After that, edits pass through `updateDraft`, which re-normalizes the draft, and
 * `create` validates before launching `createContainer`. Progress events from that call become log
 * and layer lines, plus a percentage parsed from their text. All coroutines run under one child
 * job that `close` cancels, and `rememberDockerCreateController` ties load and close to
 * composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.runtime.mutableStateOf
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDockerHandoffResult
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerContainerConfiguration
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.docker.normalizedForEnvironment
import com.talmeza.shared.domain.docker.normalizedForType
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_create_configuration_default_name
import melnoto.composeapp.generated.resources.docker_create_configuration_device_path
import melnoto.composeapp.generated.resources.docker_create_configuration_host_path
import melnoto.composeapp.generated.resources.docker_create_configuration_host_port
import melnoto.composeapp.generated.resources.docker_create_configuration_key
import melnoto.composeapp.generated.resources.docker_create_configuration_type_label

/**
 * Every data source and validator is injected as a function returning `AppResult`, and every
 * branch ignores `AppResult.Loading`. Handoff callbacks fire only when `initialTemplate` is
 * non-null. `configurationNameLabel` supplies the prefix for generated configuration names.
 */
class DockerCreateController(
    private val profileId: String,
    coroutineScope: CoroutineScope,
    private val loadEnvironment: suspend () -> AppResult<DockerCreateEnvironment>,
    private val loadTemplate: suspend (DockerTemplateReference) -> AppResult<DockerContainerDraft>,
    private val loadExistingContainer: suspend (String) -> AppResult<DockerContainerDraft>,
    private val loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    private val validateDraft: (DockerContainerDraft, DockerCreateEnvironment) -> DockerCreateValidationResult,
    private val createContainer: suspend (DockerContainerDraft, suspend (DockerCreateProgressEvent) -> Unit) -> AppResult<DockerContainerSummary>,
    private val initialTemplate: DockerTemplateReference? = null,
    private val initialEditContainerId: String? = null,
    initialNotice: String? = null,
    private val onCredentialRequired: () -> Unit = {},
    private val onHandoffResult: (ApplicationCenterDockerHandoffResult) -> Unit = {},
    private val onHandoffClosed: () -> Unit = {},
    private val configurationNameLabel: (DockerConfigurationType) -> String = { type -> type.wireValue },
) {
    // Its parent is the caller's `Job`, if the context has one. Cancelling `pageJob` in `close`
    // therefore stops this controller's work without cancelling the caller's scope, and as a
    // supervisor it keeps one failed launch from cancelling the others.
    private val pageJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    // Keeps the caller's dispatcher and other context elements but swaps in `pageJob`, so every
    // launch below belongs to this controller.
    private val pageScope = CoroutineScope(coroutineScope.coroutineContext + pageJob)
    // `editing` starts true only when an edit id was passed, and a blank or whitespace-only notice
    // becomes null.
    private val stateHolder = mutableStateOf(
        DockerCreateState(
            editing = initialEditContainerId != null,
            handoffNotice = initialNotice?.trim()?.takeIf(String::isNotEmpty),
        ),
    )

    // Set once by `close`; many entry points check it so calls arriving after disposal are
    // ignored.
    private var closed = false
    private var environmentJob: Job? = null
    private var templateJob: Job? = null
    private var hostPathJob: Job? = null
    // Incremented for every directory load and every cancellation. A finished load applies its
    // result only if its captured id still equals this value, so stale responses are dropped.
    private var hostPathRequestSequence = 0L
    private var createJob: Job? = null
    // This and the next flag make the automatic template or container selection happen at most
    // once, even when `load` runs again through `retryEnvironment`.
    private var initialTemplateRequested = false
    private var initialEditContainerRequested = false
    // Limits `onCredentialRequired` to one call until a retry or new selection clears it. While it
    // is set, `close` skips both handoff reports.
    private var credentialRecoveryRequested = false
    // Numbers plain log lines as `log-1`, `log-2` and so on; reset at the start of every create
    // attempt.
    private var progressSequence = 0L
    // Never reset, so `new-config-N` ids stay unique for the controller's lifetime, even after
    // configurations are removed.
    private var configurationSequence = 0L
    private var handoffResultReported = false
    private var handoffCloseReported = false
    // Stays true once any create attempt fails, including attempts that are later retried.
    private var handoffCreateFailed = false

    // Every `state.copy` below reads this fresh, so updates made inside coroutines build on the
    // latest state instead of a captured snapshot.
    val state: DockerCreateState get() = stateHolder.value

    // Does nothing after close or while an environment load is still running, so repeated calls do
    // not stack requests.
    fun load() {
        if (closed || environmentJob?.isActive == true) return
        environmentJob = pageScope.launch {
            stateHolder.value = state.copy(loadingEnvironment = true, loadError = null)
            when (val result = loadEnvironment()) {
                is AppResult.Success -> {
                    val environment = result.data
                    // An environment belonging to a different profile is rejected as
                    // `ActiveServerNotFound` and is not stored.
                    if (environment.profileId != profileId) {
                        stateHolder.value = state.copy(
                            loadingEnvironment = false,
                            loadError = AppError.ActiveServerNotFound,
                        )
                    } else {
                        stateHolder.value = state.copy(
                            environment = environment,
                            loadingEnvironment = false,
                            loadError = null,
                        )
                        // An edit id takes precedence over a template, and only one of them is
                        // auto-selected. Both selection methods return early if a template load or
                        // create is already running.
                        if (initialEditContainerId != null && !initialEditContainerRequested) {
                            initialEditContainerRequested = true
                            selectExistingContainer(initialEditContainerId)
                        } else if (initialTemplate != null && !initialTemplateRequested) {
                            initialTemplateRequested = true
                            selectTemplate(initialTemplate)
                        }
                    }
                }
                is AppResult.Error -> {
                    val error = result.error
                    stateHolder.value = state.copy(
                        loadingEnvironment = false,
                        loadError = error,
                    )
                    // A session or authorization failure here asks the host for credentials once.
                    requestCredentialRecoveryIfNeeded(error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    // Clears the credential flag so another authorization failure during the retry can prompt
    // again.
    fun retryEnvironment() {
        credentialRecoveryRequested = false
        load()
    }

    // Does nothing without an edit id. Marking it requested keeps a later `load` from selecting
    // the container a second time.
    fun retryExistingContainer() {
        val containerId = initialEditContainerId ?: return
        credentialRecoveryRequested = false
        initialEditContainerRequested = true
        selectExistingContainer(containerId)
    }

    // Returns early while a template or container load or a create is in progress, so an in-flight
    // selection is never replaced by a second one.
    fun selectTemplate(template: DockerTemplateReference) {
        if (closed || state.loadingTemplate || state.creating) return
        credentialRecoveryRequested = false
        templateJob?.cancel()
        templateJob = pageScope.launch {
            stateHolder.value = state.copy(loadingTemplate = true, loadError = null)
            when (val result = loadTemplate(template)) {
                is AppResult.Success -> {
                    // When the environment is already loaded, the draft is normalized against it;
                    // otherwise the template's raw draft is used. Default names are filled in, and
                    // any earlier selection, validation, error and created container is cleared.
                    val draft = state.environment?.let { environment ->
                        result.data.normalizedForEnvironment(environment)
                    } ?: result.data
                    stateHolder.value = state.copy(
                        page = DockerCreatePage.EDITOR,
                        draft = draft.withDefaultConfigurationNames(),
                        selectedConfigurationId = null,
                        loadingTemplate = false,
                        loadError = null,
                        validation = null,
                        createError = null,
                        createdContainer = null,
                    )
                }
                is AppResult.Error -> {
                    val error = result.error
                    stateHolder.value = state.copy(loadingTemplate = false, loadError = error)
                    requestCredentialRecoveryIfNeeded(error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    // Mirrors `selectTemplate` but loads an existing container and sets `editing`. That flag makes
    // back on the editor page leave the flow instead of returning to the template list.
    private fun selectExistingContainer(containerId: String) {
        if (closed || state.loadingTemplate || state.creating) return
        credentialRecoveryRequested = false
        templateJob?.cancel()
        templateJob = pageScope.launch {
            stateHolder.value = state.copy(loadingTemplate = true, loadError = null)
            when (val result = loadExistingContainer(containerId)) {
                is AppResult.Success -> {
                    val draft = state.environment?.let { environment ->
                        result.data.normalizedForEnvironment(environment)
                    } ?: result.data
                    stateHolder.value = state.copy(
                        page = DockerCreatePage.EDITOR,
                        editing = true,
                        draft = draft.withDefaultConfigurationNames(),
                        selectedConfigurationId = null,
                        loadingTemplate = false,
                        loadError = null,
                        validation = null,
                        createError = null,
                        createdContainer = null,
                    )
                }
                is AppResult.Error -> {
                    val error = result.error
                    stateHolder.value = state.copy(loadingTemplate = false, loadError = error)
                    requestCredentialRecoveryIfNeeded(error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    // Does nothing when there is no draft, after close, during creation, or when the update
    // carries another profile id. Validation and create errors are cleared because they described
    // the previous draft.
    fun updateDraft(updated: DockerContainerDraft) {
        val current = state.draft ?: return
        if (closed || state.creating || updated.profileId != current.profileId) return
        val environment = state.environment
        stateHolder.value = state.copy(
            draft = environment?.let { updated.normalizedForEnvironment(it) } ?: updated,
            validation = null,
            createError = null,
        )
    }

    fun openConfigurations() {
        if (state.draft == null || state.creating) return
        stateHolder.value = state.copy(
            page = DockerCreatePage.CONFIGURATIONS,
            selectedConfigurationId = null,
        )
    }

    // An id that is not in the current draft is ignored, so the editor page never opens on a
    // missing configuration.
    fun openConfiguration(configurationId: String) {
        val draft = state.draft ?: return
        if (draft.configurations.none { it.id == configurationId }) return
        stateHolder.value = state.copy(
            page = DockerCreatePage.CONFIGURATION_EDITOR,
            selectedConfigurationId = configurationId,
        )
    }

    // The name index counts existing entries of the same type. For example, with two PORT entries
    // present, the new one is named with the port label and index 3, and gets id `new-config-N`.
    fun addConfiguration(type: DockerConfigurationType) {
        val draft = state.draft ?: return
        configurationSequence += 1
        val id = "new-config-$configurationSequence"
        val index = draft.configurations.count { it.type == type } + 1
        val configuration = DockerContainerConfiguration(
            id,
            "${configurationNameLabel(type)} $index",
            "",
            "",
            defaultConfigurationMode(type),
            "",
            type,
            type.wireValue,
            value = "",
        )
        // The page switch that follows reads `state` after `updateDraft`, so it keeps the draft
        // that now includes the new entry.
        updateDraft(draft.copy(configurations = draft.configurations + configuration))
        stateHolder.value = state.copy(
            page = DockerCreatePage.CONFIGURATION_EDITOR,
            selectedConfigurationId = id,
        )
    }

    // Accepts only the currently selected id and applies `normalizedForType` before replacing that
    // entry in place, so the list order is preserved.
    fun updateSelectedConfiguration(updated: DockerContainerConfiguration) {
        val draft = state.draft ?: return
        val selectedId = state.selectedConfigurationId ?: return
        if (updated.id != selectedId) return
        val normalized = updated.normalizedForType()
        val configurations = draft.configurations.map { configuration ->
            if (configuration.id == selectedId) normalized else configuration
        }
        updateDraft(draft.copy(configurations = configurations))
    }

    // Allowed only from the configuration editor for a PATH entry. The picker starts at the parent
    // of the current value, or at `/mnt/user` when the value cannot be normalized.
    fun openHostPathPicker() {
        val configuration = state.selectedConfiguration ?: return
        if (closed || state.creating || state.page != DockerCreatePage.CONFIGURATION_EDITOR ||
            configuration.type != DockerConfigurationType.PATH
        ) return
        val initialPath = initialHostPathDirectory(configuration.value)
        stateHolder.value = state.copy(
            page = DockerCreatePage.HOST_PATH_PICKER,
            hostPathPicker = DockerHostPathPickerState(path = initialPath),
        )
        loadHostPath(initialPath)
    }

    fun navigateHostPath(path: String) {
        if (closed || state.page != DockerCreatePage.HOST_PATH_PICKER) return
        loadHostPath(path)
    }

    // Reloads whatever path the picker last requested, whether that load failed or succeeded.
    fun retryHostPath() {
        val path = state.hostPathPicker?.path ?: return
        loadHostPath(path)
    }

    // Accepts a directory only once it has finished loading and its path equals the picker's
    // requested path. This keeps a half-loaded or mismatched listing from being written into the
    // configuration value.
    fun selectCurrentHostPath() {
        val picker = state.hostPathPicker ?: return
        val directory = picker.directory ?: return
        val configuration = state.selectedConfiguration ?: return
        if (closed || picker.loading || directory.path != picker.path ||
            configuration.type != DockerConfigurationType.PATH
        ) return
        updateSelectedConfiguration(configuration.copy(value = directory.path))
        closeHostPathPicker()
    }

    // Removes the selected entry from the draft and goes back to the configuration list with
    // nothing selected.
    fun removeSelectedConfiguration() {
        val draft = state.draft ?: return
        val selectedId = state.selectedConfigurationId ?: return
        val remaining = draft.configurations.filterNot { it.id == selectedId }
        updateDraft(draft.copy(configurations = remaining))
        stateHolder.value = state.copy(
            page = DockerCreatePage.CONFIGURATIONS,
            selectedConfigurationId = null,
        )
    }

    // All four pages require a draft and are blocked while creating; see `openPage`.
    fun openNetwork() = openPage(DockerCreatePage.NETWORK)
    fun openAdvanced() = openPage(DockerCreatePage.ADVANCED)
    fun openCpu() = openPage(DockerCreatePage.CPU)
    fun openTailscale() = openPage(DockerCreatePage.TAILSCALE)

    // Cancels the host path request first. Bumping the sequence there means a directory response
    // arriving afterward cannot write picker state back.
    fun returnToEditor() {
        if (state.creating) return
        cancelHostPathRequest()
        stateHolder.value = state.copy(
            page = DockerCreatePage.EDITOR,
            selectedConfigurationId = null,
            hostPathPicker = null,
            createError = null,
        )
    }

    // Stores the normalized draft with default names back into state, so the validation page shows
    // exactly the draft that was validated.
    fun checkConfiguration() {
        val draft = state.draft ?: return
        val environment = state.environment ?: return
        if (state.creating) return
        val normalizedDraft = draft.normalizedForEnvironment(environment)
            .withDefaultConfigurationNames()
        stateHolder.value = state.copy(
            page = DockerCreatePage.VALIDATION,
            draft = normalizedDraft,
            validation = validateDraft(normalizedDraft, environment),
            createError = null,
        )
    }

    // Validation runs synchronously before anything is launched. A draft that cannot be created
    // only moves to the validation page, and the active-job check prevents two creates running at
    // once.
    fun create() {
        val draft = state.draft ?: return
        val environment = state.environment ?: return
        if (closed || createJob?.isActive == true || state.creating) return
        credentialRecoveryRequested = false
        val normalizedDraft = draft.normalizedForEnvironment(environment)
            .withDefaultConfigurationNames()
        val validation = validateDraft(normalizedDraft, environment)
        if (!validation.canCreate) {
            stateHolder.value = state.copy(
                page = DockerCreatePage.VALIDATION,
                draft = normalizedDraft,
                validation = validation,
            )
            return
        }
        // The creating state resets the progress lines, the percentage and the flags left over
        // from any previous attempt.
        createJob = pageScope.launch {
            progressSequence = 0L
            stateHolder.value = state.copy(
                page = DockerCreatePage.CREATING,
                draft = normalizedDraft,
                validation = validation,
                creating = true,
                connected = false,
                verifying = false,
                progressLines = emptyList(),
                progressPercent = null,
                createdContainer = null,
                createError = null,
            )
            // `onProgressEvent` updates state while this call is suspended; the final page is
            // decided only by the returned result.
            when (val result = createContainer(normalizedDraft, ::onProgressEvent)) {
                is AppResult.Success -> {
                    // A success pins progress at 100 and marks the run connected, whatever the
                    // progress events reported.
                    stateHolder.value = state.copy(
                        page = DockerCreatePage.COMPLETED,
                        creating = false,
                        connected = true,
                        verifying = false,
                        progressPercent = 100,
                        createdContainer = result.data,
                        createError = null,
                    )
                }
                is AppResult.Error -> {
                    val error = result.error
                    // When the flow exits, `reportHandoffForExit` checks for a completed page
                    // first, so a later successful retry still reports success.
                    handoffCreateFailed = true
                    stateHolder.value = state.copy(
                        page = DockerCreatePage.FAILED,
                        creating = false,
                        verifying = false,
                        createError = error,
                    )
                    requestCredentialRecoveryIfNeeded(error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    // Runs the full `create` path again, including validation against the current draft.
    fun retryCreate() {
        if (state.creating) return
        create()
    }

    // Returns true when the back press was handled here and false when the caller should leave the
    // flow. Back is always consumed while creating.
    fun handleBack(): Boolean {
        if (state.creating) return true
        return when (state.page) {
            DockerCreatePage.CREATING -> true
            // Leaving from the template list or the completed page reports the handoff result
            // before returning false.
            DockerCreatePage.TEMPLATE, DockerCreatePage.COMPLETED -> {
                reportHandoffForExit()
                false
            }
            // All secondary pages, validation and failure return to the editor, which also clears
            // the create error.
            DockerCreatePage.CONFIGURATIONS, DockerCreatePage.NETWORK, DockerCreatePage.ADVANCED,
            DockerCreatePage.CPU, DockerCreatePage.TAILSCALE,
            DockerCreatePage.VALIDATION, DockerCreatePage.FAILED -> {
                returnToEditor()
                true
            }
            DockerCreatePage.CONFIGURATION_EDITOR -> {
                stateHolder.value = state.copy(
                    page = DockerCreatePage.CONFIGURATIONS,
                    selectedConfigurationId = null,
                )
                true
            }
            // With a non-null `parentPath`, back moves the picker up one directory; otherwise it
            // closes the picker and returns to the configuration editor.
            DockerCreatePage.HOST_PATH_PICKER -> {
                val parentPath = state.hostPathPicker?.parentPath
                if (parentPath != null) {
                    loadHostPath(parentPath)
                } else {
                    closeHostPathPicker()
                }
                true
            }
            // In edit mode back exits the flow. In create mode it drops the draft and returns to
            // the template list.
            DockerCreatePage.EDITOR -> if (state.editing) {
                reportHandoffForExit()
                false
            } else {
                stateHolder.value = state.copy(
                    page = DockerCreatePage.TEMPLATE,
                    draft = null,
                    validation = null,
                )
                true
            }
        }
    }

    // Safe to call more than once. While credential recovery is pending, neither handoff callback
    // fires. `pageJob` is cancelled last, so callbacks still see the final state.
    fun close() {
        if (closed) return
        closed = true
        if (!credentialRecoveryRequested) {
            reportHandoffForExit()
            reportHandoffClosed()
        }
        pageJob.cancel()
    }

    // Reports only the handoff result; it neither fires `onHandoffClosed` nor cancels work.
    fun finishHandoffOnClose() {
        reportHandoffForExit()
    }

    // Requires a draft and is blocked during creation.
    private fun openPage(page: DockerCreatePage) {
        if (state.draft == null || state.creating) return
        stateHolder.value = state.copy(page = page)
    }

    // A path that does not normalize is ignored. The picker state is replaced with a loading state
    // for the new path, which drops the previous listing and error.
    private fun loadHostPath(path: String) {
        val normalizedPath = FileManagerPaths.normalize(path) ?: return
        hostPathRequestSequence += 1L
        val requestId = hostPathRequestSequence
        hostPathJob?.cancel()
        stateHolder.value = state.copy(
            hostPathPicker = DockerHostPathPickerState(path = normalizedPath, loading = true),
        )
        hostPathJob = pageScope.launch {
            when (val result = loadDirectory(normalizedPath)) {
                is AppResult.Success -> {
                    // Drops the result if the controller closed, the page changed, or a newer load
                    // or cancellation happened since this request started.
                    if (!isCurrentHostPathRequest(requestId)) return@launch
                    val directory = result.data
                    val directoryPath = FileManagerPaths.normalize(directory.path)
                    // A directory whose normalized path differs from the requested one becomes an
                    // error with code 502 instead of a listing.
                    if (directoryPath != normalizedPath) {
                        stateHolder.value = state.copy(
                            hostPathPicker = DockerHostPathPickerState(
                                path = normalizedPath,
                                error = AppError.ApiError(
                                    code = INVALID_DIRECTORY_RESPONSE_CODE,
                                    message = "Directory response did not match the requested path.",
                                ),
                            ),
                        )
                    } else {
                        // The directory is stored with its normalized path, so the equality check
                        // in `selectCurrentHostPath` compares like with like.
                        stateHolder.value = state.copy(
                            hostPathPicker = DockerHostPathPickerState(
                                path = normalizedPath,
                                directory = directory.copy(path = directoryPath),
                            ),
                        )
                    }
                }
                is AppResult.Error -> {
                    if (!isCurrentHostPathRequest(requestId)) return@launch
                    val error = result.error
                    stateHolder.value = state.copy(
                        hostPathPicker = DockerHostPathPickerState(
                            path = normalizedPath,
                            error = error,
                        ),
                    )
                    requestCredentialRecoveryIfNeeded(error)
                }
                AppResult.Loading -> Unit
            }
        }
    }

    private fun closeHostPathPicker() {
        cancelHostPathRequest()
        stateHolder.value = state.copy(
            page = DockerCreatePage.CONFIGURATION_EDITOR,
            hostPathPicker = null,
        )
    }

    // Cancelling alone may not stop a response that has already returned. Bumping the sequence
    // makes `isCurrentHostPathRequest` reject it as well.
    private fun cancelHostPathRequest() {
        hostPathRequestSequence += 1L
        hostPathJob?.cancel()
        hostPathJob = null
    }

    private fun isCurrentHostPathRequest(requestId: Long): Boolean =
        !closed && state.page == DockerCreatePage.HOST_PATH_PICKER &&
            requestId == hostPathRequestSequence

    // Only `SessionExpired` and `Unauthorized` trigger the callback, and only once until the flag
    // is cleared.
    private fun requestCredentialRecoveryIfNeeded(error: AppError) {
        if (!credentialRecoveryRequested &&
            (error == AppError.SessionExpired || error == AppError.Unauthorized)
        ) {
            credentialRecoveryRequested = true
            onCredentialRequired()
        }
    }

    // Fires once, and only for flows started from a template. The result is SUCCESS on a completed
    // page with a container, otherwise FAILED if any create attempt failed, otherwise SKIPPED.
    private fun reportHandoffForExit() {
        if (initialTemplate == null || handoffResultReported) return
        handoffResultReported = true
        onHandoffResult(
            when {
                state.page == DockerCreatePage.COMPLETED && state.createdContainer != null ->
                    ApplicationCenterDockerHandoffResult.SUCCESS
                handoffCreateFailed -> ApplicationCenterDockerHandoffResult.FAILED
                else -> ApplicationCenterDockerHandoffResult.SKIPPED
            },
        )
    }

    // Fires once, and only after a result has been reported, so the host always sees a result
    // before the close notice.
    private fun reportHandoffClosed() {
        if (initialTemplate == null || !handoffResultReported || handoffCloseReported) return
        handoffCloseReported = true
        onHandoffClosed()
    }

    // The ordinal counts every entry of a type, named or not, so a blank entry is named after its
    // position within that type. For example, with entries PORT "web", PORT "" and PATH "", the
    // second PORT becomes the port label with 2 and the PATH becomes the path label with 1.
    private fun DockerContainerDraft.withDefaultConfigurationNames(): DockerContainerDraft {
        val ordinals = mutableMapOf<DockerConfigurationType, Int>()
        return copy(
            configurations = configurations.map { configuration ->
                val ordinal = ordinals.getOrElse(configuration.type) { 0 } + 1
                ordinals[configuration.type] = ordinal
                if (configuration.name.isNotBlank()) {
                    configuration
                } else {
                    configuration.copy(name = "${configurationNameLabel(configuration.type)} $ordinal")
                }
            },
        )
    }

    // `Failed` only records the error; the page changes when `createContainer` returns.
    // `VerifyingContainer` raises the percentage to at least 96: null or 40 become 96, while 98
    // stays 98.
    internal fun onProgressEvent(event: DockerCreateProgressEvent) {
        when (event) {
            DockerCreateProgressEvent.Connected -> {
                stateHolder.value = state.copy(connected = true)
            }
            is DockerCreateProgressEvent.LogLine -> appendLog(event.text)
            is DockerCreateProgressEvent.LayerState -> updateLayer(event.layerId, event.text)
            is DockerCreateProgressEvent.LayerProgress -> updateLayer(event.layerId, event.text)
            DockerCreateProgressEvent.VerifyingContainer -> {
                stateHolder.value = state.copy(
                    verifying = true,
                    progressPercent = state.progressPercent?.coerceAtLeast(96) ?: 96,
                )
            }
            DockerCreateProgressEvent.Completed -> {
                stateHolder.value = state.copy(verifying = false, progressPercent = 100)
            }
            is DockerCreateProgressEvent.Failed -> {
                stateHolder.value = state.copy(createError = event.error)
            }
        }
    }

    // Blank text is skipped. New lines are appended and the list is cut to the newest 80, so the
    // oldest lines drop off first.
    private fun appendLog(text: String) {
        val normalized = text.trim()
        if (normalized.isEmpty()) return
        progressSequence += 1L
        val line = DockerCreateProgressLine(
            id = "log-$progressSequence",
            text = normalized,
            isLayer = false,
        )
        stateHolder.value = state.copy(
            progressLines = (state.progressLines + line).takeLast(MAX_PROGRESS_LINES),
            progressPercent = maxOfProgress(state.progressPercent, normalized),
        )
    }

    // Each layer keeps a single line, `layer-<id>`, which is replaced in place so its position
    // does not jump. Unseen layers are appended, and the same 80-line cap applies.
    private fun updateLayer(layerId: String, text: String) {
        val normalizedId = layerId.trim()
        val normalizedText = text.trim()
        if (normalizedId.isEmpty() || normalizedText.isEmpty()) return
        val lineId = "layer-$normalizedId"
        val lines = state.progressLines.toMutableList()
        val index = lines.indexOfFirst { it.id == lineId }
        val line = DockerCreateProgressLine(
            id = lineId,
            text = normalizedText,
            isLayer = true,
        )
        if (index >= 0) {
            lines[index] = line
        } else {
            lines += line
        }
        stateHolder.value = state.copy(
            progressLines = lines.takeLast(MAX_PROGRESS_LINES),
            progressPercent = maxOfProgress(state.progressPercent, normalizedText),
        )
    }

    // The regex finds runs of one to three digits followed by `%` and discards values above 100,
    // and the percentage never decreases. For example, current 40 with text "12% ... 150% 75%"
    // gives 75, text with no percent keeps 40, and current null with "5%" gives 5.
    private fun maxOfProgress(current: Int?, text: String): Int? {
        val parsed = PROGRESS_PERCENT_REGEX.findAll(text)
            .mapNotNull { match -> match.groupValues[1].toIntOrNull() }
            .filter { it in 0..100 }
            .maxOrNull()
        return parsed?.let { maxOf(current ?: 0, it) } ?: current
    }

    private companion object {
        /**
         * The error code reported when a directory response names a different path than was
         * requested.
         */
        const val INVALID_DIRECTORY_RESPONSE_CODE = 502
        /**
         * The maximum number of progress lines kept, shared by plain log lines and layer lines.
         */
        const val MAX_PROGRESS_LINES = 80

        val PROGRESS_PERCENT_REGEX = Regex("""(\d{1,3})%""")
    }
}

/**
 * The controller is rebuilt only when one of the `remember` keys changes. The injected lambdas
 * read through `rememberUpdatedState`, so callers may pass fresh lambdas on every composition
 * without creating a new controller.
 */
@Composable
fun rememberDockerCreateController(
    profileId: String,
    loadEnvironment: suspend () -> AppResult<DockerCreateEnvironment>,
    loadTemplate: suspend (DockerTemplateReference) -> AppResult<DockerContainerDraft>,
    loadExistingContainer: suspend (String) -> AppResult<DockerContainerDraft>,
    loadDirectory: suspend (String) -> AppResult<FileManagerDirectory>,
    validateDraft: (DockerContainerDraft, DockerCreateEnvironment) -> DockerCreateValidationResult,
    createContainer: suspend (DockerContainerDraft, suspend (DockerCreateProgressEvent) -> Unit) -> AppResult<DockerContainerSummary>,
    initialTemplate: DockerTemplateReference? = null,
    initialEditContainerId: String? = null,
    initialNotice: String? = null,
    onCredentialRequired: () -> Unit = {},
    onHandoffResult: (ApplicationCenterDockerHandoffResult) -> Unit = {},
    onHandoffClosed: () -> Unit = {},
): DockerCreateController {
    val scope = rememberCoroutineScope()
    // Resolved from string resources on every composition. The `rememberUpdatedState` below lets
    // the existing controller pick up new labels, for example after a locale change.
    val configurationNameByType = mapOf(
        DockerConfigurationType.PATH to stringResource(
            Res.string.docker_create_configuration_host_path
        ),
        DockerConfigurationType.PORT to stringResource(
            Res.string.docker_create_configuration_host_port
        ),
        DockerConfigurationType.VARIABLE to stringResource(
            Res.string.docker_create_configuration_key
        ),
        DockerConfigurationType.LABEL to stringResource(
            Res.string.docker_create_configuration_type_label
        ),
        DockerConfigurationType.DEVICE to stringResource(
            Res.string.docker_create_configuration_device_path
        ),
        DockerConfigurationType.UNKNOWN to stringResource(
            Res.string.docker_create_configuration_default_name
        ),
    )
    val configurationNameLabels by rememberUpdatedState(
        newValue = configurationNameByType,
    )
    val currentLoadEnvironment by rememberUpdatedState(loadEnvironment)
    val currentLoadTemplate by rememberUpdatedState(loadTemplate)
    val currentLoadExistingContainer by rememberUpdatedState(loadExistingContainer)
    val currentLoadDirectory by rememberUpdatedState(loadDirectory)
    val currentValidateDraft by rememberUpdatedState(validateDraft)
    val currentCreateContainer by rememberUpdatedState(createContainer)
    val currentCredentialHandler by rememberUpdatedState(onCredentialRequired)
    val currentHandoffResultHandler by rememberUpdatedState(onHandoffResult)
    val currentHandoffClosedHandler by rememberUpdatedState(onHandoffClosed)
    // Changing any of these keys builds a new controller; the `DisposableEffect` keyed on the
    // controller then closes the old one.
    val controller = remember(
        profileId,
        scope,
        initialTemplate,
        initialEditContainerId,
        initialNotice,
    ) {
        DockerCreateController(
            profileId = profileId,
            coroutineScope = scope,
            loadEnvironment = { currentLoadEnvironment() },
            loadTemplate = { currentLoadTemplate(it) },
            loadExistingContainer = { currentLoadExistingContainer(it) },
            loadDirectory = { currentLoadDirectory(it) },
            validateDraft = { draft, environment -> currentValidateDraft(draft, environment) },
            createContainer = { draft, onProgress -> currentCreateContainer(draft, onProgress) },
            initialTemplate = initialTemplate,
            initialEditContainerId = initialEditContainerId,
            initialNotice = initialNotice,
            onCredentialRequired = { currentCredentialHandler() },
            onHandoffResult = { currentHandoffResultHandler(it) },
            onHandoffClosed = { currentHandoffClosedHandler() },
            configurationNameLabel = {
                configurationNameLabels[it] ?: configurationNameLabels.getValue(
                    DockerConfigurationType.UNKNOWN
                )
            },
        )
    }

    // Starts the environment load once per controller instance.
    LaunchedEffect(controller) {
        controller.load()
    }

    // Closes the controller when it leaves composition or is replaced, which cancels its
    // coroutines and fires pending handoff callbacks.
    DisposableEffect(controller) {
        onDispose { controller.close() }
    }

    return controller
}

/**
 * New PATH entries start as `rw` and PORT entries as `tcp`; every other type gets an empty mode.
 */
private fun defaultConfigurationMode(type: DockerConfigurationType): String = when (type) {
    DockerConfigurationType.PATH -> "rw"
    DockerConfigurationType.PORT -> "tcp"
    else -> ""
}

/**
 * Falls back to the path itself when `FileManagerPaths.parent` returns null for it.
 */
private fun initialHostPathDirectory(value: String): String {
    val normalized = FileManagerPaths.normalize(value) ?: return "/mnt/user"
    return FileManagerPaths.parent(normalized) ?: normalized
}
