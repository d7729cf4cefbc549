/*
 * Keeps the UI state of a plugin management screen for one active profile: the installed plugin
 * list, official and WebGUI metadata merged into it, per-plugin update checks, the selected
 * plugin's details and settings, and an update-all review. Three flows drive it: the active
 * profile id, WebGUI access, and plugin task state, each collected in its own coroutine. Loads
 * form a chain: a base load fetches installed plugins, then official metadata and WebGUI
 * enhancements, which merge into whatever list is current when they finish, while update checks
 * run at most four at a time. Every async result is checked against generation counters, the
 * profile id and sometimes the selected plugin before it is written, so work started before a
 * profile switch, refresh, reselection or close is discarded. Results are also written to a
 * session cache per profile, which seeds the state after a profile switch and can stand in for a
 * fresh WebGUI fetch.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginOfficialMetadata
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.domain.plugins.PluginUpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.supervisorScope
import com.talmeza.shared.domain.plugins.PluginMetadataCompleteness

/**
 * Owns a single MutableStateFlow that every method reads and rewrites with copy(), and a set of
 * cancellable jobs, one per kind of request; starting a request of a kind cancels the previous one
 * of that kind.
 */
internal class PluginManagementController(
    coroutineScope: CoroutineScope,
    private val observeActiveProfileId: () -> Flow<String?>,
    private val observeWebGuiAccess: () -> Flow<PluginWebGuiAccessSnapshot>,
    private val pluginTaskState: StateFlow<PluginTaskControllerState>,
    internal val consumePluginTaskCompletion: (String) -> Unit = {},
    private val loadInstalledPlugins: suspend () -> AppResult<List<PluginSummary>>,
    private val loadOfficialMetadata: suspend () -> AppResult<List<PluginOfficialMetadata>>,
    private val loadWebGuiMetadata: suspend () -> AppResult<List<PluginSummary>>,
    internal val checkWebGuiUpdate: suspend (PluginId) -> AppResult<PluginUpdateCheck>,
    internal val loadWebGuiUpdateDetails: suspend (PluginId, String) -> AppResult<PluginUpdateDetails>,
    private val loadPluginSettings: suspend (PluginId, String) -> AppResult<PluginSettingsResolution> =
        PluginManagementControllerUnsupportedSettings(),
    private val sessionCache: PluginManagementSessionCache = PluginManagementSessionCache(),
) {
    // A child of the caller's job: cancelling the caller's scope also cancels the controller,
    // while close() can cancel controllerJob alone and leave the caller's scope running; being a
    // supervisor, one failed child does not cancel its siblings.
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    // Every launch below goes through this scope, so all controller coroutines are children of
    // controllerJob and stop when close() cancels it.
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)
    // Exposed as internal, so helper objects built around this controller can also write state;
    // all writes are plain read-copy-assign steps, not atomic updates.
    internal val mutableState = MutableStateFlow(PluginManagementUiState())
    // Insertion-ordered set of completion event ids, exposed as internal for helpers; nothing in
    // this class reads or writes it.
    internal val handledCompletionEventIds: MutableSet<String> = LinkedHashSet()
    // Read-only view for the UI, backed by mutableState.
    val state: StateFlow<PluginManagementUiState> = mutableState.asStateFlow()

    private var baseJob: Job? = null
    private var officialMetadataJob: Job? = null
    private var selectedUpdateCheckJob: Job? = null
    private var webGuiJob: Job? = null
    private var settingsJob: Job? = null
    private var detailsJob: Job? = null
    private var updateAllPreparationJob: Job? = null
    // Starts with no profile and LOADING, so every check of currentWebGuiAccess against a real
    // profile fails, and no WebGUI work starts until an access snapshot for the displayed profile
    // arrives.
    private var currentWebGuiAccess = PluginWebGuiAccessSnapshot(null, PluginWebGuiAvailability.LOADING)

    // Generation counters let late results of superseded requests be discarded.
    private var generation = 0L
    // Bumped whenever the single-plugin update check is cancelled or restarted; compared in
    // isCurrentSelectedUpdateCheck.
    private var selectedUpdateCheckGeneration = 0L
    // Bumped when selected-plugin details are cancelled or restarted; compared in
    // isCurrentDetails.
    private var detailsGeneration = 0L
    // Bumped when selected-plugin settings are cancelled or restarted; compared in
    // isCurrentSettings.
    private var settingsGeneration = 0L
    // Bumped when the update-all review is started, dismissed or cancelled; compared in
    // isCurrentUpdateAllPreparation.
    private var updateAllPreparationGeneration = 0L
    // The base-load generation for which WebGUI enhancements were already started or skipped as
    // fresh; it stops a second trigger within the same generation, such as a later READY access
    // event, from starting them again. Null means none started.
    private var webGuiStartedGeneration: Long? = null
    // Set once by close(); isCurrent then returns false for every request.
    private var closed = false

    // Each collector runs in its own coroutine on the controller scope, so all three stop when the
    // controller is closed or its parent scope is cancelled.
    init {
        scope.launch {
            pluginTaskState.collect(PluginManagementControllerTaskStateCollector(this@PluginManagementController))
        }
        scope.launch {
            // distinctUntilChanged drops repeated equal snapshots, so re-emitting the same access
            // does not cancel and restart WebGUI jobs.
            observeWebGuiAccess().distinctUntilChanged()
                .collect(PluginManagementControllerWebGuiAccessCollector(this@PluginManagementController))
        }
        scope.launch {
            // Equal consecutive profile ids are dropped here; each distinct id gets a full reset,
            // because switchProfile cancels all work.
            observeActiveProfileId().distinctUntilChanged()
                .collect(PluginManagementControllerProfileSwitchCollector(this@PluginManagementController))
        }
    }

    // Does nothing without a profile or after close. Cached WebGUI data and update checks are
    // dropped first, then the base load runs with preserveContent so rows already shown stay
    // visible under a refreshing flag instead of a blank loading screen.
    fun refresh() {
        val profileId = mutableState.value.profileId ?: return
        if (closed) return
        invalidateWebGuiState(profileId)
        startBaseLoad(preserveContent = true, reuseCachedWebGui = false)
    }

    // Runs only while WebGUI access is READY for the displayed profile. With a plugin selected,
    // only that plugin is rechecked and the full pass is skipped. Otherwise any single-plugin
    // check is cancelled and a forced pass runs under the current generation, bypassing both the
    // once-per-generation guard and the cache freshness check.
    fun refreshWebGuiEnhancements() {
        val profileId = mutableState.value.profileId ?: return
        if (
            currentWebGuiAccess.profileId != profileId ||
            currentWebGuiAccess.availability != PluginWebGuiAvailability.READY
        ) {
            return
        }
        // Any open update-all review is closed first, because the checks it was built from are
        // about to be replaced.
        dismissUpdateAllPreparation()
        mutableState.value.selectedPluginId?.let { pluginId ->
            checkSelectedPluginUpdate(profileId = profileId, pluginId = pluginId)
            return
        }
        selectedUpdateCheckJob?.cancel()
        selectedUpdateCheckJob = null
        selectedUpdateCheckGeneration += 1
        invalidateWebGuiState(profileId)
        startWebGuiEnhancements(requestGeneration = generation, force = true)
    }

    // Cancelling the three jobs and bumping their generations means a late result for the previous
    // selection fails its isCurrent* check instead of overwriting the new selection. Details and
    // settings are cleared even when the same plugin is selected again. A null id only clears.
    fun selectPlugin(pluginId: PluginId?) {
        selectedUpdateCheckJob?.cancel()
        selectedUpdateCheckJob = null
        selectedUpdateCheckGeneration += 1
        detailsJob?.cancel()
        detailsJob = null
        detailsGeneration += 1
        settingsJob?.cancel()
        settingsJob = null
        settingsGeneration += 1
        mutableState.value = mutableState.value.copy(
            selectedPluginId = pluginId,
            selectedPluginDetailsLoading = false,
            selectedPluginDetails = null,
            selectedPluginDetailsError = null,
            selectedPluginSettingsLoading = false,
            selectedPluginSettings = null,
            selectedPluginSettingsError = null,
        )
        // Details load only when WebGUI is READY (checked inside the method); settings load
        // whenever the plugin is in the list.
        if (pluginId != null) {
            maybeLoadSelectedPluginDetails(pluginId)
            maybeLoadSelectedPluginSettings(pluginId)
        }
    }

    fun setInstallUrl(url: String) {
        mutableState.value = mutableState.value.copy(installUrl = url)
    }

    fun setForceInstall(enabled: Boolean) {
        mutableState.value = mutableState.value.copy(forceInstall = enabled)
    }

    // Builds a review of every updatable plugin before a bulk update, collecting alerts each
    // plugin reports. Requires READY WebGUI access for the displayed profile and no active task;
    // with no candidates nothing changes.
    fun prepareUpdateAll() {
        val profileId = mutableState.value.profileId ?: return
        if (
            currentWebGuiAccess.profileId != profileId ||
            currentWebGuiAccess.availability != PluginWebGuiAvailability.READY ||
            mutableState.value.activeTask != null
        ) {
            return
        }
        val candidates = mutableState.value.updateablePlugins.map { plugin ->
            PluginUpdateCandidate(
                id = plugin.id,
                displayName = plugin.displayName,
            )
        }
        if (candidates.isEmpty()) return

        // Replaces any earlier review; the captured generations let the job below drop its result
        // if a profile switch, base load, dismiss or newer review happens before it finishes.
        updateAllPreparationJob?.cancel()
        val requestGeneration = generation
        val preparationGeneration = updateAllPreparationGeneration + 1
        updateAllPreparationGeneration = preparationGeneration
        // The review is shown with its candidate list at once; the job below later replaces it
        // with loading = false and the findings.
        mutableState.value = mutableState.value.copy(
            updateAllPreparation = PluginUpdateAllPreparation(candidates = candidates),
        )
        updateAllPreparationJob = scope.launch {
            // Caps concurrent detail requests at MAX_CONCURRENT_UPDATE_CHECKS (4); supervisorScope
            // keeps one failing child from cancelling the others.
            val semaphore = Semaphore(MAX_CONCURRENT_UPDATE_CHECKS)
            val reviewed = supervisorScope(
                PluginManagementControllerUpdateDetailsLoader(
                    candidates,
                    semaphore,
                    this@PluginManagementController,
                ),
            )
            // Also false when the review was dismissed, because isCurrentUpdateAllPreparation
            // requires updateAllPreparation to still be non-null.
            if (!isCurrentUpdateAllPreparation(requestGeneration, preparationGeneration, profileId)) {
                return@launch
            }
            // Only successful results with a non-blank alert become warnings; the alert is trimmed
            // first, so an alert of only spaces gives no warning.
            val warnings = reviewed.mapNotNull { (candidate, result) ->
                val alert = (result as? AppResult.Success)
                    ?.data
                    ?.alert
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                alert?.let { PluginUpdateWarning(candidate = candidate, message = it) }
            }
            // Counts every result that is not Success, Loading included; for 5 candidates with 3
            // successes, 1 error and 1 loading, unverifiedCount is 2.
            val failedCount = reviewed.count { (_, result) -> result !is AppResult.Success }
            // The first error that maps to an authentication state updates webGuiAvailability;
            // other errors only count as unverified.
            val accessFailure = reviewed.asSequence()
                .mapNotNull { (_, result) -> (result as? AppResult.Error)?.error }
                .mapNotNull(AppError::toWebGuiAvailability)
                .firstOrNull()
            mutableState.value = mutableState.value.copy(
                updateAllPreparation = PluginUpdateAllPreparation(
                    candidates = candidates,
                    loading = false,
                    warnings = warnings,
                    unverifiedCount = failedCount,
                ),
                webGuiAvailability = accessFailure ?: mutableState.value.webGuiAvailability,
            )
        }
    }

    // The generation is bumped even when no review is shown, so a pending preparation job cannot
    // publish later. The early return skips emitting an identical state.
    fun dismissUpdateAllPreparation() {
        updateAllPreparationJob?.cancel()
        updateAllPreparationJob = null
        updateAllPreparationGeneration += 1
        if (mutableState.value.updateAllPreparation == null) return
        mutableState.value = mutableState.value.copy(updateAllPreparation = null)
    }

    // Idempotent. Bumping generation and setting closed make isCurrent false before anything is
    // cancelled, so a result that races the cancellation is still dropped; cancelling
    // controllerJob also stops the three collectors started in init.
    fun close() {
        if (closed) return
        closed = true
        generation += 1
        baseJob?.cancel()
        officialMetadataJob?.cancel()
        webGuiJob?.cancel()
        selectedUpdateCheckJob?.cancel()
        detailsJob?.cancel()
        settingsJob?.cancel()
        updateAllPreparationJob?.cancel()
        controllerJob.cancel()
    }

    // Cancels all work, bumps every generation counter and replaces the whole UI state, so nothing
    // from the previous profile (selection, install URL, errors) carries over. For a null profile
    // the state stays empty and no load starts.
    internal fun switchProfile(profileId: String?) {
        generation += 1
        baseJob?.cancel()
        officialMetadataJob?.cancel()
        webGuiJob?.cancel()
        selectedUpdateCheckJob?.cancel()
        detailsJob?.cancel()
        settingsJob?.cancel()
        updateAllPreparationJob?.cancel()
        updateAllPreparationJob = null
        updateAllPreparationGeneration += 1
        selectedUpdateCheckJob = null
        selectedUpdateCheckGeneration += 1
        detailsJob = null
        detailsGeneration += 1
        settingsJob = null
        settingsGeneration += 1
        webGuiStartedGeneration = null
        // A stored access snapshot is reused only if it belongs to the new profile; otherwise
        // availability shows LOADING until a matching snapshot arrives.
        val access = currentWebGuiAccess.takeIf { it.profileId == profileId }
        // Cached plugins and update checks are shown at once; initialLoading is true only for a
        // non-null profile without cached plugins.
        val cache = profileId?.let(sessionCache::snapshot)
        mutableState.value = PluginManagementUiState(
            profileId = profileId,
            plugins = cache?.plugins.orEmpty(),
            initialLoading = profileId != null && cache?.plugins.isNullOrEmpty(),
            webGuiAvailability = access?.availability ?: PluginWebGuiAvailability.LOADING,
            activeTask = pluginTaskState.value.activeTask(profileId),
            updateChecks = cache?.updateChecks.orEmpty(),
        )
        // preserveContent is true when the cache had plugins, so those rows stay visible with
        // refreshing set while the scan runs.
        if (profileId != null) startBaseLoad(cache?.plugins.orEmpty().isNotEmpty())
    }

    // Starts a fresh scan of installed plugins for the displayed profile, cancelling all in-flight
    // work and taking a new generation. With reuseCachedWebGui the cached WebGUI metadata and
    // update checks are merged back into the scan result; without it every visible row is reset to
    // NOT_CHECKED and update checks are cleared.
    private fun startBaseLoad(preserveContent: Boolean, reuseCachedWebGui: Boolean = true) {
        val profileId = mutableState.value.profileId ?: return
        baseJob?.cancel()
        officialMetadataJob?.cancel()
        webGuiJob?.cancel()
        selectedUpdateCheckJob?.cancel()
        detailsJob?.cancel()
        settingsJob?.cancel()
        updateAllPreparationJob?.cancel()
        updateAllPreparationJob = null
        updateAllPreparationGeneration += 1
        selectedUpdateCheckJob = null
        selectedUpdateCheckGeneration += 1
        detailsJob = null
        detailsGeneration += 1
        settingsJob = null
        settingsGeneration += 1
        webGuiStartedGeneration = null
        // The pre-increment value is the generation every job started by this load carries; any
        // later startBaseLoad, switchProfile or close makes it stale.
        val requestGeneration = ++generation
        // Content counts as preserved only when asked for and rows exist; an empty list falls back
        // to initialLoading.
        val hasContent = preserveContent && mutableState.value.plugins.isNotEmpty()
        val visiblePlugins = if (reuseCachedWebGui) {
            mutableState.value.plugins
        } else {
            mutableState.value.plugins.map { plugin ->
                plugin.copy(updateState = PluginUpdateState.NOT_CHECKED)
            }
        }
        // selectedPluginDetails is not cleared here, only its loading and error flags; settings
        // are cleared, and both are reloaded after a successful scan.
        mutableState.value = mutableState.value.copy(
            plugins = visiblePlugins,
            initialLoading = !hasContent,
            refreshing = hasContent,
            blockingError = null,
            inlineError = null,
            officialMetadataError = null,
            webGuiError = null,
            updateChecks = if (reuseCachedWebGui) mutableState.value.updateChecks else emptyMap(),
            selectedPluginDetailsLoading = false,
            selectedPluginDetailsError = null,
            selectedPluginSettings = null,
            selectedPluginSettingsLoading = false,
            selectedPluginSettingsError = null,
            updateAllPreparation = null,
        )
        baseJob = scope.launch {
            when (val result = loadInstalledPlugins()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    // Taken only when reusing cached WebGUI data; the cache is read when the scan
                    // finishes, so it reflects anything published during the scan.
                    val cached = sessionCache.snapshot(profileId)?.takeIf { reuseCachedWebGui }
                    val plugins = cached?.plugins?.let { webGui ->
                        mergeCachedPlugins(result.data, webGui)
                    } ?: result.data
                    // Cached update checks for plugins that are no longer installed are dropped,
                    // so updateChecks keys stay a subset of the listed plugins.
                    val pluginIds = plugins.mapTo(LinkedHashSet()) { it.id }
                    val updateChecks = cached?.updateChecks.orEmpty()
                        .filterKeys { it in pluginIds }
                    mutableState.value = mutableState.value.copy(
                        plugins = plugins,
                        initialLoading = false,
                        refreshing = false,
                        blockingError = null,
                        inlineError = null,
                        updateChecks = updateChecks,
                    )
                    val selectedPluginId = mutableState.value.selectedPluginId
                    // Published before the selection handling below, so the cache holds the merged
                    // list even if selectPlugin(null) changes the state.
                    publishSessionSnapshot(profileId)
                    // A selected plugin that vanished from the scan is deselected; a still-present
                    // one gets fresh details and settings because startBaseLoad cancelled the old
                    // jobs.
                    if (selectedPluginId != null && plugins.none { it.id == selectedPluginId }) {
                        selectPlugin(null)
                    } else if (selectedPluginId != null) {
                        maybeLoadSelectedPluginDetails(selectedPluginId)
                        maybeLoadSelectedPluginSettings(selectedPluginId)
                    }
                    // Both follow-ups start only after the installed list is in state, because
                    // each merges into mutableState.value.plugins and the WebGUI step skips an
                    // empty list.
                    startOfficialMetadata(requestGeneration, profileId)
                    maybeStartWebGuiEnhancements(requestGeneration, profileId)
                }
                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    // With no visible rows the error blocks the screen; with existing rows it is
                    // shown inline and the rows stay.
                    mutableState.value = mutableState.value.copy(
                        initialLoading = false,
                        refreshing = false,
                        blockingError = result.error.takeIf { !hasContent },
                        inlineError = result.error.takeIf { hasContent },
                    )
                }
                // A Loading result leaves initialLoading and refreshing as set above.
                AppResult.Loading -> Unit
            }
        }
    }

    // Merges official metadata into the list as it stands when the result arrives, not when the
    // request started, so WebGUI data merged in the meantime is kept; on error the list is left as
    // is.
    private fun startOfficialMetadata(requestGeneration: Long, profileId: String) {
        officialMetadataJob?.cancel()
        mutableState.value = mutableState.value.copy(officialMetadataLoading = true)
        officialMetadataJob = scope.launch {
            when (val result = loadOfficialMetadata()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val installed = mutableState.value.plugins
                    val plugins = mergeOfficialMetadata(installed, result.data)
                    mutableState.value = mutableState.value.copy(
                        officialMetadataLoading = false,
                        officialMetadataError = null,
                        plugins = plugins,
                    )
                    publishSessionSnapshot(profileId)
                }
                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    mutableState.value = mutableState.value.copy(
                        officialMetadataLoading = false,
                        officialMetadataError = result.error,
                    )
                }
                // Loading is treated as finished with no data: the flag clears and nothing merges.
                AppResult.Loading -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    mutableState.value = mutableState.value.copy(officialMetadataLoading = false)
                }
            }
        }
    }

    // The snapshot is stored even for another profile or no profile, so switchProfile can reuse it
    // later. For the displayed profile, READY starts enhancements under the current generation and
    // reloads the selected plugin's details; any other availability cancels WebGUI, single-check,
    // details and update-all jobs and bumps their generations. Settings and official metadata do
    // not depend on WebGUI access and keep running.
    internal fun onWebGuiAccessChanged(access: PluginWebGuiAccessSnapshot) {
        currentWebGuiAccess = access
        val profileId = mutableState.value.profileId ?: return
        if (access.profileId != profileId) return
        mutableState.value = mutableState.value.copy(webGuiAvailability = access.availability)
        if (access.availability == PluginWebGuiAvailability.READY) {
            maybeStartWebGuiEnhancements(generation, profileId)
            mutableState.value.selectedPluginId?.let(::maybeLoadSelectedPluginDetails)
        } else {
            webGuiJob?.cancel()
            webGuiJob = null
            selectedUpdateCheckJob?.cancel()
            selectedUpdateCheckJob = null
            detailsJob?.cancel()
            detailsJob = null
            updateAllPreparationJob?.cancel()
            updateAllPreparationJob = null
            updateAllPreparationGeneration += 1
            selectedUpdateCheckGeneration += 1
            detailsGeneration += 1
            webGuiStartedGeneration = null
            mutableState.value = mutableState.value.copy(
                webGuiLoading = false,
                selectedPluginDetailsLoading = false,
                updateAllPreparation = null,
            )
        }
    }

    // Enhancements wait for a non-empty installed list and READY access for this profile;
    // whichever of the base load or the access event comes last starts them.
    private fun maybeStartWebGuiEnhancements(requestGeneration: Long, profileId: String) {
        if (!isCurrent(requestGeneration, profileId)) return
        if (mutableState.value.plugins.isEmpty()) return
        if (
            currentWebGuiAccess.profileId != profileId ||
            currentWebGuiAccess.availability != PluginWebGuiAvailability.READY
        ) {
            return
        }
        startWebGuiEnhancements(requestGeneration, force = false)
    }

    // Without force a generation runs enhancements at most once, and a fresh session cache
    // short-circuits the network by just marking the generation started. Otherwise cached WebGUI
    // state is invalidated, metadata is fetched and merged, and then all plugins are checked for
    // updates.
    private fun startWebGuiEnhancements(requestGeneration: Long, force: Boolean) {
        val profileId = mutableState.value.profileId ?: return
        if (!isCurrent(requestGeneration, profileId)) return
        if (!force && webGuiStartedGeneration == requestGeneration) return
        if (!force && sessionCache.isWebGuiFresh(profileId)) {
            webGuiStartedGeneration = requestGeneration
            mutableState.value = mutableState.value.copy(webGuiLoading = false)
            return
        }
        // The previous WebGUI job is cancelled before the generation is recorded, so only this
        // launch carries out enhancements for it.
        webGuiJob?.cancel()
        webGuiStartedGeneration = requestGeneration
        invalidateWebGuiState(profileId)
        mutableState.value = mutableState.value.copy(
            webGuiLoading = true,
            webGuiError = null,
        )
        webGuiJob = scope.launch {
            when (val metadata = loadWebGuiMetadata()) {
                is AppResult.Success -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val plugins = mergeWebGuiMetadata(mutableState.value.plugins, metadata.data)
                    mutableState.value = mutableState.value.copy(plugins = plugins)
                    publishSessionSnapshot(profileId)
                }
                is AppResult.Error -> {
                    if (!isCurrent(requestGeneration, profileId)) return@launch
                    val accessState = metadata.error.toWebGuiAvailability()
                    mutableState.value = mutableState.value.copy(
                        webGuiAvailability = accessState ?: mutableState.value.webGuiAvailability,
                        webGuiLoading = false,
                        webGuiError = metadata.error,
                    )
                    // An authentication failure stops here, since update checks would fail the
                    // same way; any other metadata error still goes on to update checks with the
                    // rows not enhanced.
                    if (accessState != null) return@launch
                }
                AppResult.Loading -> Unit
            }
            if (!isCurrent(requestGeneration, profileId)) return@launch
            // The profile's cache is marked as WebGUI-updated only when every update check
            // reported success; a partial pass is still published per check but not marked.
            val completed = checkUpdates(requestGeneration, profileId)
            if (!isCurrent(requestGeneration, profileId)) return@launch
            mutableState.value = mutableState.value.copy(webGuiLoading = false)
            if (completed) {
                publishSessionSnapshot(profileId, markWebGuiUpdated = true)
            }
        }
    }

    // Marks every plugin CHECKING, replaces updateChecks with fresh CHECKING entries, then runs
    // one job per plugin, at most four at a time. Returns true only when every job returns true:
    // with results true, false, true it returns false. An empty list returns true at once.
    private suspend fun checkUpdates(
        requestGeneration: Long,
        profileId: String,
    ): Boolean = supervisorScope {
        val plugins = mutableState.value.plugins
        val pluginIds = plugins.map { it.id }
        if (pluginIds.isEmpty()) return@supervisorScope true
        mutableState.value = mutableState.value.copy(
            plugins = mutableState.value.plugins.map { plugin ->
                plugin.copy(updateState = PluginUpdateState.CHECKING)
            },
            updateChecks = mutableState.value.plugins.associate { plugin ->
                plugin.id to PluginUpdateCheck(
                    pluginId = plugin.id,
                    state = PluginUpdateState.CHECKING,
                    installedVersion = plugin.installedVersion,
                )
            },
        )
        // Published so the cache also shows the checking state, so a profile switched back to
        // mid-check shows CHECKING instead of old results.
        publishSessionSnapshot(profileId)
        val updateSemaphore = Semaphore(MAX_CONCURRENT_UPDATE_CHECKS)
        pluginIds.map { pluginId ->
            async(
                block = PluginManagementControllerUpdateCheckJob(
                    updateSemaphore,
                    this@PluginManagementController,
                    requestGeneration,
                    profileId,
                    pluginId,
                ),
            )
        }.awaitAll().all { it }
    }

    // Rechecks one plugin. Skipped when the plugin is not listed or a check is already CHECKING,
    // where the updateChecks entry takes precedence over the plugin's own state. Details are
    // cancelled and cleared because they are reloaded only when the check finds an update.
    private fun checkSelectedPluginUpdate(profileId: String, pluginId: PluginId) {
        val plugin = mutableState.value.plugins.firstOrNull { it.id == pluginId } ?: return
        val currentState = mutableState.value.updateChecks[pluginId]?.state
            ?: plugin.updateState
        if (currentState == PluginUpdateState.CHECKING) return

        selectedUpdateCheckJob?.cancel()
        detailsJob?.cancel()
        detailsJob = null
        detailsGeneration += 1
        val requestGeneration = generation
        // Pre-increment gives this request its own number; a newer check or reselection bumps the
        // counter and the result below is dropped.
        val requestCheckGeneration = ++selectedUpdateCheckGeneration
        val checkingCheck = PluginUpdateCheck(
            pluginId = pluginId,
            state = PluginUpdateState.CHECKING,
            installedVersion = plugin.installedVersion,
        )
        mutableState.value = mutableState.value.copy(
            webGuiError = null,
            plugins = mutableState.value.plugins.map { item ->
                if (item.id == pluginId) {
                    item.copy(updateState = PluginUpdateState.CHECKING)
                } else {
                    item
                }
            },
            updateChecks = mutableState.value.updateChecks + (pluginId to checkingCheck),
            selectedPluginDetails = null,
            selectedPluginDetailsLoading = false,
            selectedPluginDetailsError = null,
        )
        selectedUpdateCheckJob = scope.launch {
            when (val result = checkWebGuiUpdate(pluginId)) {
                is AppResult.Success -> {
                    if (
                        !isCurrentSelectedUpdateCheck(
                            requestGeneration = requestGeneration,
                            requestCheckGeneration = requestCheckGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    publishUpdateCheck(result.data)
                    // Details are only worth loading when an update exists; other states leave
                    // them cleared.
                    if (result.data.state == PluginUpdateState.UPDATE_AVAILABLE) {
                        maybeLoadSelectedPluginDetails(pluginId)
                    }
                }
                is AppResult.Error -> {
                    if (
                        !isCurrentSelectedUpdateCheck(
                            requestGeneration = requestGeneration,
                            requestCheckGeneration = requestCheckGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    publishUpdateCheckError(pluginId, result.error)
                }
                // A Loading result records NEEDS_RECHECK with the installed version captured when
                // the check started.
                AppResult.Loading -> {
                    if (
                        !isCurrentSelectedUpdateCheck(
                            requestGeneration = requestGeneration,
                            requestCheckGeneration = requestCheckGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    publishUpdateCheck(
                        PluginUpdateCheck(
                            pluginId = pluginId,
                            state = PluginUpdateState.NEEDS_RECHECK,
                            installedVersion = plugin.installedVersion,
                        ),
                    )
                }
            }
        }
    }

    // Applies one finished check to the plugin row and updateChecks, then republishes the cache.
    // Rows are matched by normalizedName, so ids that differ but normalize alike are all updated;
    // a null installedVersion keeps the row's version. Callers must check currentness first, since
    // nothing is checked here.
    internal fun publishUpdateCheck(check: PluginUpdateCheck) {
        mutableState.value = mutableState.value.copy(
            plugins = mutableState.value.plugins.map { plugin ->
                if (plugin.id.normalizedName != check.pluginId.normalizedName) {
                    plugin
                } else {
                    plugin.copy(
                        updateState = check.state,
                        installedVersion = check.installedVersion ?: plugin.installedVersion,
                    )
                }
            },
            updateChecks = mutableState.value.updateChecks + (check.pluginId to check),
        )
        mutableState.value.profileId?.let { profileId -> publishSessionSnapshot(profileId) }
    }

    // Marks one plugin FAILED and records the error as webGuiError. Rows match by PluginId
    // equality. The new entry keeps the previous availableVersion and takes installedVersion from
    // the row, falling back to the previous entry. An authentication error also updates
    // webGuiAvailability.
    internal fun publishUpdateCheckError(pluginId: PluginId, error: AppError) {
        val previous = mutableState.value.updateChecks[pluginId]
        val installedVersion = mutableState.value.plugins
            .firstOrNull { it.id == pluginId }
            ?.installedVersion
        mutableState.value = mutableState.value.copy(
            plugins = mutableState.value.plugins.map { plugin ->
                if (plugin.id != pluginId) {
                    plugin
                } else {
                    plugin.copy(updateState = PluginUpdateState.FAILED)
                }
            },
            updateChecks = mutableState.value.updateChecks + (
                pluginId to PluginUpdateCheck(
                    pluginId = pluginId,
                    state = PluginUpdateState.FAILED,
                    installedVersion = installedVersion
                        ?: previous?.installedVersion,
                    availableVersion = previous?.availableVersion,
                )
            ),
            webGuiAvailability = error.toWebGuiAvailability()
                ?: mutableState.value.webGuiAvailability,
            webGuiError = error,
        )
        mutableState.value.profileId?.let { profileId -> publishSessionSnapshot(profileId) }
    }

    // The cache entry is invalidated even when another profile is displayed; the visible state
    // resets only for the displayed profile, with all rows at NOT_CHECKED and no update checks.
    private fun invalidateWebGuiState(profileId: String) {
        sessionCache.invalidateWebGui(profileId)
        if (mutableState.value.profileId != profileId) return
        mutableState.value = mutableState.value.copy(
            plugins = mutableState.value.plugins.map { plugin ->
                plugin.copy(updateState = PluginUpdateState.NOT_CHECKED)
            },
            webGuiError = null,
            updateChecks = emptyMap(),
        )
    }

    // Writes only when the displayed profile matches, so a job finishing after a profile switch
    // cannot write its rows into the new profile's cache entry.
    private fun publishSessionSnapshot(profileId: String, markWebGuiUpdated: Boolean = false) {
        val current = mutableState.value
        if (current.profileId != profileId) return
        sessionCache.publish(
            profileId,
            current.plugins,
            current.updateChecks,
            markWebGuiUpdated,
        )
    }

    // Loads WebGUI update details for the selected plugin, keyed by its id and displayName. Does
    // nothing without a profile, when the plugin is not in the list, or when WebGUI access is not
    // READY for this profile; otherwise replaces any earlier details request.
    internal fun maybeLoadSelectedPluginDetails(pluginId: PluginId) {
        val profileId = mutableState.value.profileId ?: return
        val plugin = mutableState.value.plugins.firstOrNull { it.id == pluginId } ?: return
        if (
            currentWebGuiAccess.profileId != profileId ||
            currentWebGuiAccess.availability != PluginWebGuiAvailability.READY
        ) {
            return
        }
        detailsJob?.cancel()
        val requestGeneration = generation
        val requestDetailsGeneration = ++detailsGeneration
        mutableState.value = mutableState.value.copy(
            selectedPluginDetails = null,
            selectedPluginDetailsLoading = true,
            selectedPluginDetailsError = null,
        )
        detailsJob = scope.launch {
            when (val result = loadWebGuiUpdateDetails(pluginId, plugin.displayName)) {
                is AppResult.Success -> {
                    if (!isCurrentDetails(requestGeneration, requestDetailsGeneration, profileId, pluginId)) return@launch
                    mutableState.value = mutableState.value.copy(
                        selectedPluginDetailsLoading = false,
                        selectedPluginDetails = result.data,
                        selectedPluginDetailsError = null,
                    )
                }
                is AppResult.Error -> {
                    if (!isCurrentDetails(requestGeneration, requestDetailsGeneration, profileId, pluginId)) return@launch
                    // An authentication error also moves webGuiAvailability so the screen shows
                    // what credential is needed.
                    val accessState = result.error.toWebGuiAvailability()
                    mutableState.value = mutableState.value.copy(
                        selectedPluginDetailsLoading = false,
                        webGuiAvailability = accessState ?: mutableState.value.webGuiAvailability,
                        selectedPluginDetailsError = result.error,
                    )
                }
                // Loading clears the spinner and leaves details null.
                AppResult.Loading -> {
                    if (!isCurrentDetails(requestGeneration, requestDetailsGeneration, profileId, pluginId)) return@launch
                    mutableState.value = mutableState.value.copy(selectedPluginDetailsLoading = false)
                }
            }
        }
    }

    // Loads settings for the selected plugin, replacing any earlier request. Unlike details it
    // does not require WebGUI access, only a profile and a listed plugin.
    internal fun maybeLoadSelectedPluginSettings(pluginId: PluginId) {
        val profileId = mutableState.value.profileId ?: return
        val plugin = mutableState.value.plugins.firstOrNull { it.id == pluginId } ?: return
        settingsJob?.cancel()
        val requestGeneration = generation
        val requestSettingsGeneration = ++settingsGeneration
        mutableState.value = mutableState.value.copy(
            selectedPluginSettingsLoading = true,
            selectedPluginSettings = null,
            selectedPluginSettingsError = null,
        )
        settingsJob = scope.launch {
            when (val result = loadPluginSettings(pluginId, plugin.displayName)) {
                is AppResult.Success -> {
                    if (
                        !isCurrentSettings(
                            requestGeneration = requestGeneration,
                            requestSettingsGeneration = requestSettingsGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    mutableState.value = mutableState.value.copy(
                        selectedPluginSettingsLoading = false,
                        selectedPluginSettings = result.data,
                        selectedPluginSettingsError = null,
                    )
                }
                is AppResult.Error -> {
                    if (
                        !isCurrentSettings(
                            requestGeneration = requestGeneration,
                            requestSettingsGeneration = requestSettingsGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    // On error previously loaded settings are cleared rather than shown next to
                    // the error.
                    mutableState.value = mutableState.value.copy(
                        selectedPluginSettingsLoading = false,
                        selectedPluginSettings = null,
                        selectedPluginSettingsError = result.error,
                    )
                }
                AppResult.Loading -> {
                    if (
                        !isCurrentSettings(
                            requestGeneration = requestGeneration,
                            requestSettingsGeneration = requestSettingsGeneration,
                            profileId = profileId,
                            pluginId = pluginId,
                        )
                    ) {
                        return@launch
                    }
                    mutableState.value = mutableState.value.copy(selectedPluginSettingsLoading = false)
                }
            }
        }
    }

    // A details result applies only if the base generation and profile still match, no newer
    // details request started, and the same plugin is still selected.
    internal fun isCurrentDetails(
        requestGeneration: Long,
        requestDetailsGeneration: Long,
        profileId: String,
        pluginId: PluginId,
    ): Boolean = isCurrent(requestGeneration, profileId) &&
        detailsGeneration == requestDetailsGeneration &&
        mutableState.value.selectedPluginId == pluginId

    // Same three checks for settings, using the settings counter.
    internal fun isCurrentSettings(
        requestGeneration: Long,
        requestSettingsGeneration: Long,
        profileId: String,
        pluginId: PluginId,
    ): Boolean = isCurrent(requestGeneration, profileId) &&
        settingsGeneration == requestSettingsGeneration &&
        mutableState.value.selectedPluginId == pluginId

    // Same three checks for the single-plugin update check.
    internal fun isCurrentSelectedUpdateCheck(
        requestGeneration: Long,
        requestCheckGeneration: Long,
        profileId: String,
        pluginId: PluginId,
    ): Boolean = isCurrent(requestGeneration, profileId) &&
        selectedUpdateCheckGeneration == requestCheckGeneration &&
        mutableState.value.selectedPluginId == pluginId

    // Also requires the review to still be shown, so dismissing it drops a pending result even if
    // generations match.
    private fun isCurrentUpdateAllPreparation(
        requestGeneration: Long,
        preparationGeneration: Long,
        profileId: String,
    ): Boolean = isCurrent(requestGeneration, profileId) &&
        updateAllPreparationGeneration == preparationGeneration &&
        mutableState.value.updateAllPreparation != null

    // The base check every async result passes: not closed, no newer base load or profile switch,
    // and the same profile displayed.
    internal fun isCurrent(requestGeneration: Long, profileId: String): Boolean = !closed &&
        generation == requestGeneration &&
        mutableState.value.profileId == profileId

    private companion object {
        /**
         * Limit per semaphore; the full update pass and the update-all review each create their
         * own, so each can run up to four requests at once.
         */
        const val MAX_CONCURRENT_UPDATE_CHECKS = 4
    }
}

/**
 * Returns the effective update state shown to the user for [pluginId]. Per-plugin
 * update checks take precedence over the state stored on the plugin summary;
 * unknown plugins are NOT_CHECKED.
 */
internal fun PluginManagementUiState.updateStateFor(pluginId: PluginId): PluginUpdateState =
    updateChecks[pluginId]?.state
        ?: plugins.firstOrNull { it.id == pluginId }?.updateState
        ?: PluginUpdateState.NOT_CHECKED

/**
 * Enabled only when no task is running and the plugin is not being checked. It is also disabled
 * while the selected plugin has an update available and its details are still loading; for example
 * UPDATE_AVAILABLE, selected, detailsLoading true gives false, while the same plugin unselected
 * gives true.
 */
internal fun PluginManagementUiState.updateActionEnabledFor(pluginId: PluginId): Boolean =
    activeTask == null &&
        updateStateFor(pluginId) != PluginUpdateState.CHECKING &&
        !(
            updateStateFor(pluginId) == PluginUpdateState.UPDATE_AVAILABLE &&
                selectedPluginId == pluginId &&
                selectedPluginDetailsLoading
            )

/**
 * Applies official metadata by matching the plugin id's normalized name against the normalized
 * metadata name; plugins without a match are returned unchanged. A matched row takes the remote
 * version if present, sets both module flags from the remote entry and is marked
 * OFFICIAL_ENHANCED.
 */
internal fun mergeOfficialMetadata(
    plugins: List<PluginSummary>,
    metadata: List<PluginOfficialMetadata>,
): List<PluginSummary> {
    // associateBy keeps the last entry, so of two metadata names that normalize alike the later
    // one is used.
    val byName = metadata.associateBy { it.name.pluginNormalizedName() }
    return plugins.map { plugin ->
        val remote = byName[plugin.id.normalizedName] ?: return@map plugin
        plugin.copy(
            installedVersion = remote.version ?: plugin.installedVersion,
            apiModuleAvailable = remote.hasApiModule,
            cliModuleAvailable = remote.hasCliModule,
            metadataCompleteness = PluginMetadataCompleteness.OFFICIAL_ENHANCED,
        )
    }
}

/**
 * Merges cached metadata into the current scan result; cached rows never replace or
 * extend the current installed-plugin list. The more complete metadata level wins.
 */
internal fun mergeCachedPlugins(
    plugins: List<PluginSummary>,
    cachedPlugins: List<PluginSummary>,
): List<PluginSummary> {
    // associateBy keeps the last cached row for a normalized name.
    val cached = cachedPlugins.associateBy { it.id.normalizedName }
    return plugins.map { plugin ->
        val saved = cached[plugin.id.normalizedName] ?: return@map plugin
        // Non-null cached fields win over the scan's, except a blank cached displayName. The
        // cached updateState is taken as is, even NOT_CHECKED.
        plugin.copy(
            displayName = saved.displayName.takeUnless { it.isNullOrBlank() } ?: plugin.displayName,
            installedVersion = saved.installedVersion ?: plugin.installedVersion,
            author = saved.author ?: plugin.author,
            description = saved.description ?: plugin.description,
            iconUrl = saved.iconUrl ?: plugin.iconUrl,
            supportUrl = saved.supportUrl ?: plugin.supportUrl,
            launchPath = saved.launchPath ?: plugin.launchPath,
            apiModuleAvailable = saved.apiModuleAvailable ?: plugin.apiModuleAvailable,
            cliModuleAvailable = saved.cliModuleAvailable ?: plugin.cliModuleAvailable,
            updateState = saved.updateState,
            metadataCompleteness = maxOf(
                plugin.metadataCompleteness,
                saved.metadataCompleteness,
                compareBy { it.ordinal },
            ),
        )
    }
}

/**
 * Keeps the plugin identity list authoritative while applying WebGUI's
 * metadata and update decisions by normalized plugin name.
 */
internal fun mergeWebGuiMetadata(
    plugins: List<PluginSummary>,
    metadata: List<PluginSummary>,
): List<PluginSummary> {
    // Iteration is over plugins, so WebGUI rows with no installed match are ignored; associateBy
    // keeps the last row for a duplicate name.
    val metadataByName = metadata.associateBy { it.id.normalizedName }
    return plugins.map { plugin ->
        val remote = metadataByName[plugin.id.normalizedName] ?: return@map plugin
        // Non-null remote fields win. Module flags are left alone, and metadataCompleteness is set
        // to WEBGUI_ENHANCED for every matched row regardless of its earlier level.
        plugin.copy(
            displayName = remote.displayName.takeUnless { it.isNullOrBlank() } ?: plugin.displayName,
            installedVersion = remote.installedVersion ?: plugin.installedVersion,
            author = remote.author ?: plugin.author,
            description = remote.description ?: plugin.description,
            iconUrl = remote.iconUrl ?: plugin.iconUrl,
            supportUrl = remote.supportUrl ?: plugin.supportUrl,
            launchPath = remote.launchPath ?: plugin.launchPath,
            updateState = remote.updateState.takeIf { it != PluginUpdateState.NOT_CHECKED }
                ?: plugin.updateState,
            metadataCompleteness = PluginMetadataCompleteness.WEBGUI_ENHANCED,
        )
    }
}

/**
 * Normalizes a plugin file reference to a lowercase name: "plugins/Foo.PLG " becomes "Foo.PLG ",
 * then "Foo.PLG" after trimming, "Foo" after dropping the extension and "foo" after lowercasing. A
 * string with no '/' is used whole, and only a trailing .plg in any case is removed.
 */
private fun String.pluginNormalizedName(): String =
    substringAfterLast('/')
        .trim()
        .let { if (it.endsWith(".plg", ignoreCase = true)) it.dropLast(4) else it }
        .lowercase()

/**
 * Maps authentication failures to the WebGUI availability they imply; any other
 * error yields null.
 */
internal fun AppError.toWebGuiAvailability(): PluginWebGuiAvailability? = when (this) {
    // Both session and CSRF failures map to one credential state, so callers cannot tell them
    // apart from availability alone.
    AppError.SessionExpired,
    AppError.CsrfRequired,
    -> PluginWebGuiAvailability.CREDENTIAL_REQUIRED
    AppError.Unauthorized -> PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED
    else -> null
}
