/*
 * Runs the settings screen for one Docker Compose project. It loads the project settings and then
 * the file for the selected tab. Edits are kept as drafts in a shared draft store, and saves and
 * deletes go through injected suspend functions. All UI state lives in one MutableStateFlow that
 * is replaced with copy() on each change and exposed read-only as state. Settings loads, file
 * loads, saves and deletes each keep their own Job under a child SupervisorJob, and generation
 * counters drop results from superseded loads. close() sets a flag that every coroutine checks
 * before it applies a result.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeYamlAnalyzer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DockerComposeConfigurationController internal constructor(
    coroutineScope: CoroutineScope,
    private val profileId: String,
    internal val projectId: String,
    private val drafts: DockerComposeDraftStore,
    private val yamlAnalyzer: DockerComposeYamlAnalyzer,
    internal val loadSettings: suspend (String) -> AppResult<DockerComposeProjectSettings>,
    internal val saveSettings: suspend (DockerComposeProjectSettings) -> AppResult<DockerComposeProjectSettings>,
    internal val loadFile: suspend (String, DockerComposeFileKind, String?) -> AppResult<DockerComposeFileDocument>,
    internal val saveFile: suspend (DockerComposeFileDocument, String, List<String>) -> AppResult<DockerComposeFileSaveResult>,
    internal val deleteProject: suspend (String) -> AppResult<DockerComposeDeleteResult>,
) {
    /**
     * Parented to the caller's Job, so cancelling the outer scope stops this controller's work,
     * while close() cancels only this child and leaves the outer scope running; being a
     * supervisor, one failed child does not cancel its siblings.
     */
    private val controllerJob = SupervisorJob(coroutineScope.coroutineContext[Job])
    /**
     * Keeps the caller's context (such as its dispatcher) but swaps in controllerJob, so every
     * launch below is a child that close() can cancel in one step.
     */
    private val scope = CoroutineScope(coroutineScope.coroutineContext + controllerJob)

    private val mutableState = MutableStateFlow(
        DockerComposeConfigurationUiState(
            profileId = profileId,
            projectId = projectId,
        ),
    )
    val state: StateFlow<DockerComposeConfigurationUiState> = mutableState.asStateFlow()

    /**
     * Handles are kept so that a new request of the same kind cancels the previous one; saveJob is
     * shared by settings and file saves, so starting either cancels the other's pending save.
     */
    private var settingsJob: Job? = null
    private var fileJob: Job? = null
    private var saveJob: Job? = null
    private var deleteJob: Job? = null
    /**
     * Bumped on each settings reload; a result is applied only if the counter still equals the
     * value captured at launch.
     */
    private var settingsGeneration: Long = 0
    /**
     * Shared by file loads and YAML analysis: a load sets it to 5, its success starts an analysis
     * at 6, and a later load at 7 makes that analysis result stale and discarded.
     */
    private var fileGeneration: Long = 0
    private var closed: Boolean = false

    init {
        // Settings are requested as soon as the controller exists; a successful load then triggers
        // the file load if a file tab is selected.
        reloadSettings()
    }

    fun retrySettings() {
        reloadSettings()
    }

    fun retrySelectedFile() {
        // Only file tabs map to a file kind, so this does nothing on the settings tab.
        if (state.value.selectedTab.toFileKind() != null) loadSelectedFile()
    }

    fun selectTab(tab: DockerComposeConfigurationTab) {
        val current = state.value
        // Reselecting the current tab is a no-op, so the open document and its editor text are not
        // cleared.
        if (closed || current.selectedTab == tab) return
        // Per-file view state is cleared, but dirtyFileKeys and the draft store are left alone, so
        // unsaved text for the previous file survives and comes back when it is loaded again.
        mutableState.value = current.copy(
            selectedTab = tab,
            selectedDocument = null,
            editorContent = "",
            yamlAnalysis = null,
            fileError = null,
            saveError = null,
            stalePath = null,
            fileSaved = false,
            profileMetadataWarning = false,
        )
        if (tab != DockerComposeConfigurationTab.SETTINGS) loadSelectedFile()
    }

    fun selectYamlPath(path: String?) {
        val current = state.value
        // Same-path calls are ignored, so the loaded document is not thrown away.
        if (closed || current.selectedYamlPath == path) return
        mutableState.value = current.copy(
            selectedYamlPath = path,
            selectedDocument = null,
            editorContent = "",
            yamlAnalysis = null,
            fileError = null,
            saveError = null,
            stalePath = null,
            fileSaved = false,
            profileMetadataWarning = false,
        )
        // Off the YAML tab the new path is only stored; it is used when the YAML tab is next
        // opened.
        if (current.selectedTab == DockerComposeConfigurationTab.YAML) loadSelectedFile()
    }

    fun updateSettings(transform: (DockerComposeProjectSettings) -> DockerComposeProjectSettings) {
        val current = state.value
        // Edits are ignored until settings have loaded and while a load, save or delete is
        // running, because those responses write settingsDraft or settingsSaving and could
        // overwrite the change.
        val draft = current.settingsDraft ?: return
        if (current.loadingSettings || current.settingsSaving || current.deleting) return
        mutableState.value = current.copy(
            settingsDraft = transform(draft),
            settingsError = null,
            saveError = null,
            settingsSaved = false,
        )
    }

    fun updateEditorContent(content: String) {
        val current = state.value
        val document = current.selectedDocument ?: return
        if (current.loadingFile || current.fileSaving || current.deleting) return
        // Keeps the previous YAML analysis visible while the new content is analysed; other file
        // kinds never have one.
        val cachedAnalysis = if (document.kind == DockerComposeFileKind.YAML) current.yamlAnalysis else null
        // The draft is always written first and then removed again below if the text matches the
        // loaded document.
        drafts.put(document, content)
        mutableState.value = current.copy(
            editorContent = content,
            yamlAnalysis = cachedAnalysis,
            saveError = null,
            stalePath = null,
            fileSaved = false,
            profileMetadataWarning = false,
            dirtyFileKeys = if (content == document.content) {
                drafts.remove(document)
                current.dirtyFileKeys - document.draftKey()
            } else {
                current.dirtyFileKeys + document.draftKey()
            },
        )
        // Runs an analysis per edit; each call bumps fileGeneration, so only the newest edit's
        // analysis is applied.
        if (document.kind == DockerComposeFileKind.YAML) analyzeYaml(document, content)
    }

    fun saveSettings() {
        val current = state.value
        val draft = current.settingsDraft ?: return
        if (!current.canSaveSettings || closed) return
        // Cancels any running save, including a file save, since both kinds share saveJob.
        saveJob?.cancel()
        mutableState.value = current.copy(
            settingsSaving = true,
            saveError = null,
            settingsSaved = false,
        )
        saveJob = scope.launch {
            val result = request {
                // The draft captured above is what gets saved; updateSettings is blocked while
                // settingsSaving is true, so it cannot drift from the screen.
                saveSettings(draft)
            }
            if (closed) return@launch
            // Reads the live state rather than current, because other fields may have changed
            // while the save was suspended.
            mutableState.value = when (result) {
                is AppResult.Success -> mutableState.value.copy(
                    settings = result.data,
                    settingsDraft = result.data,
                    settingsSaving = false,
                    saveError = null,
                    settingsSaved = true,
                )
                is AppResult.Error -> mutableState.value.copy(
                    settingsSaving = false,
                    saveError = result.error,
                )
                // A Loading result ends the saving flag without changing settings.
                AppResult.Loading -> mutableState.value.copy(settingsSaving = false)
            }
        }
    }

    fun saveCurrentFile() {
        val current = state.value
        val document = current.selectedDocument ?: return
        if (!current.canSaveFile || closed) return
        // A YAML save needs a valid analysis and sends its profile names; if the analysis is
        // missing or invalid the method returns before any state changes. Env and override files
        // send an empty list.
        val profileNames = when (document.kind) {
            DockerComposeFileKind.YAML -> current.yamlAnalysis
                ?.takeIf { it.isValid }
                ?.profileNames
                ?: return
            DockerComposeFileKind.ENV,
            DockerComposeFileKind.OVERRIDE -> emptyList()
        }
        saveJob?.cancel()
        mutableState.value = current.copy(
            fileSaving = true,
            saveError = null,
            stalePath = null,
            fileSaved = false,
            profileMetadataWarning = false,
        )
        saveJob = scope.launch {
            val result = request {
                // Uses the editor text from the moment of the call; edits are blocked while
                // fileSaving is true.
                saveFile(document, current.editorContent, profileNames)
            }
            if (closed) return@launch
            when (result) {
                is AppResult.Success -> when (val outcome = result.data) {
                    is DockerComposeFileSaveResult.Saved -> {
                        drafts.remove(document)
                        val latest = mutableState.value
                        // The user may have switched tab or YAML path during the save, so the
                        // returned document replaces the view only if the same draft key is still
                        // selected; the saved file loses its dirty mark either way.
                        val stillSelected = latest.selectedDocument?.draftKey() == document.draftKey()
                        mutableState.value = latest.copy(
                            selectedDocument = if (stillSelected) outcome.document else latest.selectedDocument,
                            editorContent = if (stillSelected) outcome.document.content else latest.editorContent,
                            fileSaving = false,
                            saveError = null,
                            stalePath = null,
                            fileSaved = true,
                            profileMetadataWarning = outcome.profileMetadataWarning,
                            dirtyFileKeys = mutableState.value.dirtyFileKeys - document.draftKey(),
                        )
                        // Re-analyses the saved text so the shown analysis matches what was
                        // stored.
                        if (stillSelected && outcome.document.kind == DockerComposeFileKind.YAML) {
                            analyzeYaml(outcome.document, outcome.document.content)
                        }
                    }
                    is DockerComposeFileSaveResult.StalePath -> {
                        // The draft and editor text are kept; the stale outcome is stored so the
                        // user can reload or dismiss.
                        mutableState.value = mutableState.value.copy(
                            fileSaving = false,
                            stalePath = outcome,
                        )
                    }
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    fileSaving = false,
                    saveError = result.error,
                )
                AppResult.Loading -> mutableState.value = mutableState.value.copy(fileSaving = false)
            }
        }
    }

    /**
     * Reloads after a stale-path save. For YAML with a reported current path, the draft and its
     * dirty mark move to a key whose resolvedPath is that path and the selection switches to it.
     * Otherwise no key changes and the same selection is reloaded.
     */
    fun reloadStaleFile() {
        val stale = state.value.stalePath ?: return
        val current = state.value
        val oldDocument = current.selectedDocument
        val oldKey = oldDocument?.draftKey()
        val newYamlPath = stale.currentPath?.takeIf {
            oldDocument?.kind == DockerComposeFileKind.YAML
        }
        val newKey = newYamlPath?.let { path -> oldDocument?.draftKey()?.copy(resolvedPath = path) }
        // Keep the local copy under the path reported by the stale result.
        if (oldKey != null && newKey != null) drafts.move(oldKey, newKey)
        mutableState.value = current.copy(
            selectedYamlPath = newYamlPath ?: current.selectedYamlPath,
            selectedDocument = null,
            editorContent = "",
            yamlAnalysis = null,
            stalePath = null,
            profileMetadataWarning = false,
            dirtyFileKeys = if (oldKey == null || newKey == null) {
                current.dirtyFileKeys
            } else {
                current.dirtyFileKeys - oldKey + newKey
            },
        )
        // Does nothing when the settings tab is selected, because that tab has no file kind.
        loadSelectedFile()
    }

    fun dismissStalePath() {
        mutableState.value = mutableState.value.copy(stalePath = null)
    }

    fun dismissSaveResult() {
        mutableState.value = mutableState.value.copy(
            saveError = null,
            settingsSaved = false,
            fileSaved = false,
            profileMetadataWarning = false,
        )
    }

    fun requestDelete() {
        val current = state.value
        // The confirmation is offered only while no delete is running and the project is not yet
        // deleted.
        if (!current.deleting && current.deleted == null) {
            mutableState.value = current.copy(deleteConfirmationVisible = true)
        }
    }

    fun dismissDeleteConfirmation() {
        mutableState.value = mutableState.value.copy(deleteConfirmationVisible = false)
    }

    fun delete() {
        val current = state.value
        // Guards against duplicate or repeated deletes; it does not check that the confirmation
        // was shown.
        if (closed || current.deleting || current.deleted != null) return
        deleteJob?.cancel()
        mutableState.value = current.copy(
            deleting = true,
            saveError = null,
            deleteError = null,
            deleteConfirmationVisible = false,
        )
        deleteJob = scope.launch {
            val result = request { deleteProject(projectId) }
            if (closed) return@launch
            when (result) {
                is AppResult.Success -> {
                    // Drop every local draft of the deleted project.
                    drafts.removeProject(profileId, projectId)
                    // Dirty keys are cleared to match the drafts removed just above.
                    mutableState.value = mutableState.value.copy(
                        deleting = false,
                        deleteError = null,
                        deleted = result.data,
                        dirtyFileKeys = emptySet(),
                    )
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    deleting = false,
                    deleteError = result.error,
                )
                AppResult.Loading -> mutableState.value = mutableState.value.copy(deleting = false)
            }
        }
    }

    fun dismissDeleteError() {
        if (state.value.deleteError != null) {
            mutableState.value = mutableState.value.copy(deleteError = null)
        }
    }

    fun requestBack(): Boolean {
        val current = state.value
        // Returns true when back is intercepted to ask for confirmation; while a save or delete is
        // running it returns false even with unsaved edits.
        return if (current.isDirty && !current.settingsSaving && !current.fileSaving && !current.deleting) {
            mutableState.value = current.copy(discardConfirmationVisible = true)
            true
        } else {
            false
        }
    }

    fun dismissDiscardConfirmation() {
        mutableState.value = mutableState.value.copy(discardConfirmationVisible = false)
    }

    fun discardAndLeave() {
        val current = state.value
        // Removes the drafts of every dirty file, not just the selected one; the settings draft in
        // state is untouched.
        current.dirtyFileKeys.forEach(drafts::remove)
        mutableState.value = current.copy(discardConfirmationVisible = false, dirtyFileKeys = emptySet())
    }

    fun close() {
        // Set first so that any coroutine resuming after cancellation sees it and skips its state
        // update.
        closed = true
        settingsJob?.cancel()
        fileJob?.cancel()
        saveJob?.cancel()
        deleteJob?.cancel()
        // Also stops YAML analysis coroutines, which are not tracked in a field but are children
        // of this job.
        controllerJob.cancel()
    }

    private fun reloadSettings() {
        if (closed) return
        settingsJob?.cancel()
        val generation = ++settingsGeneration
        mutableState.value = mutableState.value.copy(
            loadingSettings = true,
            settingsError = null,
            saveError = null,
        )
        settingsJob = scope.launch {
            val result = request { loadSettings(projectId) }
            // Drops results after close or when a newer reload has started.
            if (closed || generation != settingsGeneration) return@launch
            when (result) {
                is AppResult.Success -> {
                    val current = mutableState.value
                    // Unsaved settings edits win over the freshly loaded copy; otherwise the draft
                    // becomes the loaded data.
                    val draft = if (current.isSettingsDirty) current.settingsDraft else result.data
                    mutableState.value = current.copy(
                        settings = result.data,
                        settingsDraft = draft,
                        loadingSettings = false,
                        settingsError = null,
                    )
                    // The file load waits for settings to succeed; after a settings error only
                    // retrySettings starts it again.
                    if (current.selectedTab != DockerComposeConfigurationTab.SETTINGS) loadSelectedFile()
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    loadingSettings = false,
                    settingsError = result.error,
                )
                AppResult.Loading -> mutableState.value = mutableState.value.copy(loadingSettings = false)
            }
        }
    }

    private fun loadSelectedFile() {
        val current = state.value
        val kind = current.selectedTab.toFileKind() ?: return
        if (closed) return
        fileJob?.cancel()
        val generation = ++fileGeneration
        // Only the YAML tab passes a path; env and override loads pass null.
        val path = if (kind == DockerComposeFileKind.YAML) current.selectedYamlPath else null
        mutableState.value = current.copy(
            loadingFile = true,
            fileError = null,
            saveError = null,
            stalePath = null,
            fileSaved = false,
            profileMetadataWarning = false,
        )
        fileJob = scope.launch {
            val result = request { loadFile(projectId, kind, path) }
            if (closed || generation != fileGeneration) return@launch
            when (result) {
                is AppResult.Success -> {
                    val document = result.data
                    // A stored draft takes priority over the server content, and the file is
                    // marked dirty when the two differ.
                    val draft = drafts.get(document) ?: document.content
                    mutableState.value = mutableState.value.copy(
                        selectedDocument = document,
                        editorContent = draft,
                        yamlAnalysis = null,
                        loadingFile = false,
                        fileError = null,
                        dirtyFileKeys = if (draft != document.content) {
                            mutableState.value.dirtyFileKeys + document.draftKey()
                        } else {
                            mutableState.value.dirtyFileKeys - document.draftKey()
                        },
                    )
                    if (kind == DockerComposeFileKind.YAML) analyzeYaml(document, draft)
                }
                is AppResult.Error -> mutableState.value = mutableState.value.copy(
                    loadingFile = false,
                    fileError = result.error,
                )
                AppResult.Loading -> mutableState.value = mutableState.value.copy(loadingFile = false)
            }
        }
    }

    private fun analyzeYaml(document: DockerComposeFileDocument, content: String) {
        // Taking a new generation means a newer analysis or file load makes this result stale.
        val requestedGeneration = ++fileGeneration
        scope.launch {
            val analysis = try {
                yamlAnalyzer.analyze(content)
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (error: Throwable) {
                null
            }
            if (closed || requestedGeneration != fileGeneration) return@launch
            // Applied only if the analysed document is still the selected one.
            if (mutableState.value.selectedDocument?.draftKey() == document.draftKey()) {
                mutableState.value = mutableState.value.copy(yamlAnalysis = analysis)
            }
        }
    }

    /**
     * Turns any exception other than cancellation into a NetworkUnavailable error, so callers only
     * ever branch on AppResult.
     */
    private suspend fun <T> request(block: suspend () -> AppResult<T>): AppResult<T> {
        return try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Throwable) {
            AppResult.Error(AppError.NetworkUnavailable)
        }
    }
}
