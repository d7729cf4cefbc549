/*
 * Declares the app-wide set of actions and queries that screens call for server features: file
 * management and transfers, plugins, the application center, users, system logs, Docker and
 * Compose, the array, notifications, terminals and sign-in. Most members have a body: controller
 * properties fall back to null, event streams fall back to flows that complete without emitting,
 * suspend queries fall back to AppResult.Error(AppError.NetworkUnavailable), and commands fall
 * back to doing nothing. An implementation therefore overrides only the features it supports. The
 * members at the end have no body, so every implementing class must provide them. Entitlement
 * checks go through access, which uses the entitlement controller when there is one and otherwise
 * reports that verification is unavailable.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDockerHandoffResult
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionNavigationEvent
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferUploadCompletedEvent
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceEvent
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.domain.filetransfer.FileTransferConflictPolicy
import com.talmeza.shared.domain.filetransfer.FileTransferDirection
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateRequest
import com.talmeza.shared.domain.plugins.PluginSettingsUpdateResult
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.search.WebGuiSearchEntry
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.system.InstalledPlugin
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemLogFile
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.network.tls.TlsPolicy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The interface is internal, so the explicit public modifiers on some members below give them no
 * wider reach than the interface itself. Interface members are public by default anyway, so
 * members with and without the modifier behave the same.
 */
internal interface CommonAppActionSource {
    /**
     * These are computed getters with no backing field. An implementation overrides one to expose
     * its controller, and callers must handle null when it does not.
     */
    val serverAddressController: ServerAddressController? get() = null
    /**
     * Each event stream defaults to a flow that completes at once without values. A collector in
     * the UI therefore ends immediately instead of suspending, and no null check is needed.
     */
    val terminalWorkspaceEvents: Flow<TerminalWorkspaceEvent> get() = emptyFlow()
    val dockerComposeTerminalLaunchEvents: Flow<DockerComposeTerminalTarget> get() = emptyFlow()
    val resumedWebGuiActions: Flow<PendingWebGuiAction> get() = emptyFlow()
    val applicationCenterExecutionNavigationEvents: Flow<ApplicationCenterExecutionNavigationEvent> get() = emptyFlow()
    val fileTransferUploadCompletedEvents: Flow<FileTransferUploadCompletedEvent> get() = emptyFlow()
    val entitlementController: EntitlementController? get() = null
    /**
     * Returns the controller's decision. The Elvis fallback applies whenever the safe call yields
     * null, which is at least the case when entitlementController is null. The feature is then
     * reported as unavailable for verification rather than granted. Example: with no controller,
     * access(ProFeature.WEB_GUI_ACCESS) returns
     * AccessDecision.VerificationUnavailable(ProFeature.WEB_GUI_ACCESS).
     */
    fun access(feature: ProFeature): AccessDecision {
        return entitlementController?.access(feature)
            ?: AccessDecision.VerificationUnavailable(feature)
    }

    /**
     * The entitlement, purchase and Web GUI credential commands default to no-ops. On an
     * implementation that does not override them, they change no state and emit no feedback.
     */
    fun refreshEntitlement() = Unit
    fun purchasePro() = Unit
    fun restorePro() = Unit
    fun requestProRefund() = Unit
    fun showProManagedInvoices() = Unit
    fun clearProOperationError() = Unit
    fun refreshWebGuiCredential() = Unit
    fun muteWebGuiPromptForSession() = Unit
    fun setWebGuiPromptPermanentlyMuted(muted: Boolean) = Unit
    fun consumeWebGuiSwitchReminder() = Unit
    fun deleteWebGuiCredential() = Unit
    /**
     * Two overloads exist: one takes a full acquisition request and the other a pending action.
     * Each has its own no-op default, so overriding one leaves the other doing nothing.
     */
    fun requestWebGuiCredential(request: WebGuiCredentialAcquisitionRequest) = Unit
    fun requestWebGuiCredential(action: PendingWebGuiAction) = Unit
    fun retryWebGuiCredentialAcquisition() = Unit
    fun cancelWebGuiCredentialAcquisition() = Unit
    /**
     * These default to null like the controllers above, so each caller must treat a missing
     * Compose task controller, draft store or transfer controller as a normal case.
     */
    public val dockerComposeTaskController: DockerComposeTaskController? get() = null
    public val dockerComposeDraftStore: DockerComposeDraftStore? get() = null
    public val fileTransferController: FileTransferController? get() = null

    /**
     * The default reports NetworkFailed without looking at baseUrl or tlsPolicy. On an
     * implementation without networking, a connection test therefore always shows up as a network
     * failure.
     */
    public suspend fun checkServerConnection(
        baseUrl: String,
        tlsPolicy: TlsPolicy
    ): ServerConnectionCheckResult {
        return ServerConnectionCheckResult.NetworkFailed
    }
    /**
     * accountLabel may be null in both calls. The defaults ignore all arguments, so no account is
     * added or renamed.
     */
    public fun addAccount(nodeId: String, accountLabel: String?) = Unit
    public fun renameAccount(profileId: String, accountLabel: String?) = Unit

    public fun openDashboardCaseModelEditor() = Unit

    public fun dismissDashboardCaseModelEditor() = Unit

    public fun selectDashboardCaseModel(model: String) = Unit

    /**
     * The byte array and sizeBytes are passed separately, so an override should not assume they
     * agree. The default ignores both.
     */
    public fun uploadDashboardCaseModel(bytes: ByteArray, sizeBytes: Long) = Unit

    public fun clearDashboardCaseModelEditorError() = Unit

    /**
     * The suspend queries from here on default to AppResult.Error(AppError.NetworkUnavailable).
     * Callers see the same failure they would get offline, so their existing error paths also
     * cover an implementation that lacks the feature.
     */
    public suspend fun getWebGuiSearchIndex(): AppResult<List<WebGuiSearchEntry>> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun getFileManagerDirectory(path: String): AppResult<FileManagerDirectory> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun calculateFileManagerDirectoryStats(
        paths: List<String>
    ): AppResult<FileManagerDirectoryStats> = AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun startFileManagerOperation(
        operation: FileManagerOperation
    ): AppResult<Unit> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * Unlike the event properties above, this stream is not empty. It emits exactly one
     * NetworkUnavailable error and then completes, so a collector handles the failure once before
     * the flow ends.
     */
    public fun observeFileManagerTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>> =
        flowOf(AppResult.Error(AppError.NetworkUnavailable))

    public suspend fun cancelFileManagerTask(): AppResult<Unit> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun readFileManagerTextFile(
        path: String
    ): AppResult<FileManagerTextFile> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * maxBytes caps what an override may read. The default returns its error without reading
     * anything.
     */
    public suspend fun readFileManagerContent(
        entry: FileManagerEntry,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> = AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun getFileManagerMediaSource(
        path: String,
    ): AppResult<FileManagerMediaSource> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * On failure the whole batch fails with a single error, not an empty list. A caller must check
     * for the error before treating the result as "no media".
     */
    public suspend fun getFileManagerMediaSources(
        paths: List<String>,
    ): AppResult<List<FileManagerMediaSource>> = AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun saveFileManagerTextFile(
        path: String,
        content: String
    ): AppResult<Unit> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * The default returns its error before doing any work, and it never invokes readChunk or
     * onProgress. A caller that closes its local source from inside those callbacks must also
     * close it when this error comes back.
     */
    public suspend fun uploadFileManagerFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit
    ): AppResult<Unit> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * The default never calls onChunk, so the caller receives no bytes. Any output it opened
     * before the call is left empty when the error returns.
     */
    public suspend fun downloadFileManagerFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit
    ): AppResult<Unit> = AppResult.Error(AppError.NetworkUnavailable)

    /**
     * existingNames arrives together with the files. The default ignores every argument and queues
     * nothing, so no transfer and no conflict request ever appears.
     */
    public fun enqueueFileUploads(
        profileId: String,
        destinationDirectory: String,
        files: List<FileTransferLocalFile>,
        existingNames: Set<String>
    ) = Unit

    public fun enqueueFileDownload(
        profileId: String,
        entry: FileManagerEntry,
        target: FileTransferLocalFile
    ) = Unit

    /**
     * Transfer controls are keyed by requestId or taskId. Their defaults do nothing, so an unknown
     * id and an unsupported feature look the same to the caller.
     */
    public fun resolveFileUploadConflict(requestId: String, policy: FileTransferConflictPolicy) = Unit
    public fun dismissFileUploadConflictRequest() = Unit
    public fun pauseFileTransfer(taskId: String) = Unit
    public fun resumeFileTransfer(taskId: String) = Unit
    public fun retryFileTransfer(taskId: String) = Unit
    public fun cancelFileTransfer(taskId: String) = Unit
    public fun removeFileTransfer(taskId: String) = Unit
    /**
     * These two act on one direction at a time, so uploads and downloads are paused or cleared
     * separately.
     */
    public fun pauseAllFileTransfers(direction: FileTransferDirection) = Unit
    public fun clearFileTransferHistory(direction: FileTransferDirection) = Unit
    public fun retryLatestFailedFileTransferBatch() = Unit
    public fun dismissLatestFileTransferBatchResult() = Unit

    public suspend fun getInstalledPlugins(): AppResult<List<InstalledPlugin>> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public fun refreshPlugins() = Unit

    /**
     * displayName is passed alongside the plugin id. The default fails before either is used.
     */
    public suspend fun loadPluginSettings(
        pluginId: PluginId,
        displayName: String
    ): AppResult<PluginSettingsResolution> = AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun updatePluginSettings(
        request: PluginSettingsUpdateRequest
    ): AppResult<PluginSettingsUpdateResult> = AppResult.Error(AppError.NetworkUnavailable)

    public fun refreshPluginWebGuiEnhancements() = Unit

    /**
     * pluginId is nullable, so callers may pass null. The default ignores the argument.
     */
    public fun selectPlugin(pluginId: PluginId?) = Unit
    public fun setPluginInstallUrl(url: String) = Unit
    public fun setPluginForceInstall(enabled: Boolean) = Unit
    public fun preparePluginUpdateAll() = Unit
    public fun dismissPluginUpdateAllPreparation() = Unit
    public fun startPluginInstall(request: PluginInstallRequest) = Unit
    public fun startPluginWebGuiTask(kind: PluginTaskKind, pluginIds: List<PluginId>) = Unit
    public fun showPluginTask(taskId: String) = Unit
    /**
     * taskId defaults to null, so callers may write hidePluginTask() with no id. The default
     * ignores the value either way.
     */
    public fun hidePluginTask(taskId: String? = null) = Unit
    public fun consumePluginTaskCompletionEvent(eventId: String) = Unit
    public fun removePluginTask(taskId: String) = Unit
    public fun clearPluginTaskStartError() = Unit
    /**
     * The application center commands default to no-ops. With these defaults, nothing is ever
     * emitted on applicationCenterExecutionNavigationEvents, because that stream is empty.
     */
    public fun installApplicationCenterItem(item: ApplicationCenterItem) = Unit
    public fun executeApplicationCenterWorkspaceItem(item: ApplicationCenterWorkspaceItem) = Unit
    public fun reinstallApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) = Unit
    public fun updateSelectedApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) = Unit
    public fun updateAllApplicationCenterItems() = Unit
    public fun completeApplicationCenterDockerHandoff(result: ApplicationCenterDockerHandoffResult) = Unit
    public fun resumeApplicationCenterDockerHandoff() = Unit
    public fun retryApplicationCenterExecutionFailures() = Unit
    public fun dismissApplicationCenterExecution() = Unit
    public suspend fun getSystemLogFiles(): AppResult<List<SystemLogFile>> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * A caller that omits lines asks for 500. Kotlin does not let an override redeclare a default
     * value, so 500 is what callers get whenever they omit lines.
     */
    public suspend fun getSystemLogContent(
        path: String,
        lines: Int = 500,
    ): AppResult<SystemLogContent> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * The cached lookups return a nullable value instead of an AppResult, and null means no
     * snapshot is held. The defaults always return null, so callers fall through to the matching
     * fetch below, which then fails with NetworkUnavailable.
     */
    public suspend fun getCachedUserDirectory(
        profileId: String,
    ): UserDirectorySnapshot? = null

    public suspend fun getCachedUserEnhancements(
        profileId: String,
    ): UserEnhancementSnapshot? = null

    public suspend fun getCachedUserDetail(
        profileId: String,
        userName: String,
    ): UserDetail? = null

    public suspend fun getUserDirectory(
        profileId: String,
    ): AppResult<UserDirectorySnapshot> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public suspend fun getUserEnhancements(
        profileId: String,
    ): AppResult<UserEnhancementSnapshot> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public suspend fun getUserDetail(
        profileId: String,
        userName: String,
    ): AppResult<UserDetail> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * On success this returns the updated UserDetail, not Unit, so the caller can refresh its view
     * from the result. The default fails and the permission stays unchanged.
     */
    public suspend fun updateUserSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ): AppResult<UserDetail> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * A successful result may still carry null, so callers must tell "no avatar" apart from the
     * error that the default returns.
     */
    public suspend fun getUserAvatar(
        profileId: String,
        userName: String,
    ): AppResult<String?> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * since and tail both default to null, so callers may omit either. The default fails before
     * using them.
     */
    public suspend fun getDockerContainerLogs(
        containerId: String,
        since: String? = null,
        tail: Int? = null,
    ): AppResult<DockerLogsPage> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public suspend fun loadDockerCreateEnvironment(): AppResult<DockerCreateEnvironment> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public suspend fun loadDockerCreateTemplate(
        template: DockerTemplateReference,
    ): AppResult<DockerContainerDraft> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    public suspend fun loadDockerExistingContainer(
        containerId: String,
    ): AppResult<DockerContainerDraft> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * This is not a suspend function. The default wraps an empty list, so validation flags
     * nothing, and the caller goes on to createDockerContainer, which fails with
     * NetworkUnavailable by default.
     */
    public fun validateDockerCreateDraft(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ): DockerCreateValidationResult {
        return DockerCreateValidationResult(emptyList())
    }

    /**
     * The default never calls onEvent, so a progress view sees no events before the error arrives.
     */
    public suspend fun createDockerContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ): AppResult<DockerContainerSummary> {
        return AppResult.Error(AppError.NetworkUnavailable)
    }

    /**
     * The Compose project calls share one default failure. A save or create that fails this way
     * returns no settings, so the caller keeps its own copy of the draft or settings.
     */
    public suspend fun createDockerComposeProject(
        draft: DockerComposeProjectDraft,
    ): AppResult<DockerComposeProjectSettings> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun loadDockerComposeProjectSettings(
        projectId: String,
    ): AppResult<DockerComposeProjectSettings> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun saveDockerComposeProjectSettings(
        settings: DockerComposeProjectSettings,
    ): AppResult<DockerComposeProjectSettings> =
        AppResult.Error(AppError.NetworkUnavailable)

    /**
     * path defaults to null, so callers may load a file by project and kind alone. The default
     * fails before using any argument.
     */
    public suspend fun loadDockerComposeFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String? = null,
    ): AppResult<DockerComposeFileDocument> =
        AppResult.Error(AppError.NetworkUnavailable)

    /**
     * detectedProfiles is supplied by the caller along with the text, not taken from the document.
     * The default saves nothing.
     */
    public suspend fun saveDockerComposeFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>,
    ): AppResult<DockerComposeFileSaveResult> =
        AppResult.Error(AppError.NetworkUnavailable)

    public suspend fun deleteDockerComposeProject(
        projectId: String,
    ): AppResult<DockerComposeDeleteResult> =
        AppResult.Error(AppError.NetworkUnavailable)

    /**
     * Defaults to Denied with the same VerificationUnavailable decision that access returns when
     * there is no controller, here for ProFeature.WEB_GUI_ACCESS. serverId is ignored, and unlike
     * access this is a suspend call.
     */
    public suspend fun getWebGuiCredentialAccess(serverId: String): WebGuiCredentialAccess =
        WebGuiCredentialAccess.Denied(
            AccessDecision.VerificationUnavailable(ProFeature.WEB_GUI_ACCESS)
        )
    /**
     * The array disk and parity commands default to no-ops, so with the defaults no disk is
     * selected and no parity feedback appears.
     */
    fun selectArrayDisk(diskId: String) = Unit
    fun dismissArrayDiskDetails() = Unit
    fun setArrayDiskSerialVisible(visible: Boolean) = Unit
    fun controlParityCheck(action: ParityCheckAction) = Unit
    fun clearParityActionFeedback() = Unit
    fun notifyDockerDataChanged() = Unit
    fun refreshDockerCompose() = Unit
    /**
     * removeOrphans defaults to false, so callers that omit it request no orphan removal. The
     * default body does nothing.
     */
    fun performDockerComposeProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        removeOrphans: Boolean = false,
    ) = Unit
    /**
     * These commands configure a pending Compose project action before it is confirmed or
     * dismissed. Every one of them defaults to doing nothing.
     */
    public fun selectDockerComposeProjectActionProfiles(selection: DockerComposeProfileSelection) = Unit
    public fun setDockerComposeProjectActionRemoveOrphans(enabled: Boolean) = Unit
    fun confirmDockerComposeProjectAction() = Unit
    fun dismissDockerComposeProjectAction() = Unit
    fun inspectDockerComposeLastCommandOutput(projectId: String) = Unit
    fun dismissDockerComposeLastCommandOutput() = Unit
    fun performDockerComposeServiceAction(
        projectId: String,
        containerName: String,
        action: DockerComposeServiceAction,
    ) = Unit
    fun openDockerComposeProjectLogs(projectId: String) = Unit
    fun openDockerComposeServiceLogs(projectId: String, containerName: String) = Unit
    /**
     * shell is nullable, so callers may pass null. The default opens no console either way.
     */
    fun openDockerComposeServiceConsole(projectId: String, containerName: String, shell: String?) = Unit
    fun checkDockerComposeProjectUpdates(projectId: String) = Unit
    fun checkAllDockerComposeUpdates() = Unit
    fun clearDockerComposeActionError() = Unit
    fun selectDockerSection(section: DockerSection) = Unit
    fun clearArrayActionError() = Unit
    /**
     * The native app picker commands default to no-ops, so with the defaults no picker opens and
     * there is no launch failure to clear.
     */
    fun openDockerNativeApp(containerId: String) = Unit
    fun chooseOtherDockerNativeApp(containerId: String) = Unit
    fun selectDockerNativeApp(catalogId: String) = Unit
    fun setDockerNativeAppAsDefault(enabled: Boolean) = Unit
    fun submitDockerNativeAppPicker() = Unit
    fun dismissDockerNativeAppPicker() = Unit
    fun clearDockerNativeAppLaunchFailure() = Unit
    /**
     * The notification restore and delete commands default to no-ops, while the archive and
     * selection commands further down have no default.
     */
    fun restoreNotification(notificationId: String) = Unit
    fun restoreSelectedNotifications() = Unit
    fun restoreAllCurrentArchive() = Unit
    fun deleteNotification(notificationId: String) = Unit
    fun deleteSelectedNotifications() = Unit
    fun deleteAllArchivedNotifications() = Unit
    /**
     * The terminal commands default to no-ops. With these defaults, terminalWorkspaceEvents stays
     * empty, so no session ever appears.
     */
    fun openTerminalWorkspace(serverId: String) = Unit
    fun createTerminalSession(serverId: String) = Unit
    fun minimizeTerminalWorkspace() = Unit
    fun restoreTerminalWorkspace() = Unit
    fun setTerminalFullscreen(fullscreen: Boolean) = Unit
    fun selectTerminalSession(sessionId: String) = Unit
    fun reconnectTerminalSession(sessionId: String) = Unit
    fun closeTerminalSession(sessionId: String) = Unit
    fun closeAllTerminalSessions() = Unit
    /**
     * Input is raw bytes and the size is given in columns and rows. The defaults ignore both, so
     * nothing is sent and nothing is resized.
     */
    fun sendTerminalInput(sessionId: String, bytes: ByteArray) = Unit
    fun resizeTerminal(sessionId: String, columns: Int, rows: Int) = Unit
    /**
     * From here to the end the members are abstract. Every implementation must override each of
     * them, unlike the members above that have defaults.
     */
    fun allowSelfSignedTls(serverProfile: ServerProfile)
    fun archiveAllCurrentUnread()
    fun archiveNotification(notificationId: String)
    fun archiveSelectedNotifications()
    fun cancelEditingServer()
    fun clearAuthMessage()
    fun clearDockerActionFeedback()
    fun clearNotificationActionFeedback()
    fun clearNotificationSelection()
    fun clearServerSaveResult()
    fun clearVmActionFeedback()
    fun completeDockerWebGuiUpdate()
    /**
     * The container and the action are passed separately, so one method serves every
     * DockerControlAction.
     */
    fun controlDockerContainer(containerId: String, action: DockerControlAction)
    fun controlVm(vmId: String, action: VmControlAction)
    fun deleteServer(serverId: String)
    fun dismissAuthorization()
    fun dismissDockerBatchUpdateResult()
    fun dismissDockerWebGuiUpdate()
    fun editServer(serverId: String)
    fun enterDockerUpdateSelection()
    fun exitDockerUpdateSelection()
    /**
     * Takes the callback URL as a plain string, so the implementation does its own parsing of
     * whatever the URL contains.
     */
    fun handleAuthCallback(callbackUrl: String)
    fun logoutCurrentSession()
    fun refreshArray()
    fun refreshDashboard()
    fun refreshDocker()
    fun refreshNotifications()
    fun refreshShares()
    fun refreshVms()
    /**
     * withImage chooses whether the container's image is removed along with the container.
     */
    fun removeDockerContainer(containerId: String, withImage: Boolean)
    fun resumeAuthorization()
    fun retryRemainingDockerUpdates()
    /**
     * The profile is saved with both the local and the remote base URL, a preferred ConnectionMode
     * and a TlsPolicy. These are the same kinds of inputs that checkServerConnection takes for a
     * single URL.
     */
    fun saveServer(
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy
    )
    /**
     * The session cookie and the CSRF token are stored together for one server profile.
     */
    fun saveSessionCookie(serverProfile: ServerProfile, sessionCookie: String, csrfToken: String)
    fun selectAllNotifications()
    fun selectAllUpdateableDockerContainers()
    /**
     * importance is nullable, so callers may pass null. What null selects is up to the
     * implementation.
     */
    fun selectNotificationImportance(importance: NotificationImportance?)
    fun selectNotificationType(type: NotificationListType)
    fun selectServer(serverId: String)
    /**
     * The array is driven toward a desired state rather than by a single command.
     */
    fun setArrayState(desiredState: ArrayDesiredState)
    fun setAuthorizationAutoApproveEnabled(enabled: Boolean)
    fun setBottomNavigationSettings(settings: BottomNavigationSettings)
    fun setDashboardLayout(settings: DashboardLayoutSettings)
    fun setHomeShortcutSettings(settings: HomeShortcutSettings)
    fun startAuthorization(serverProfile: ServerProfile)
    fun startWebGuiSessionAuthorization(serverProfile: ServerProfile)
    fun submitManualApiKey(serverProfile: ServerProfile, apiKey: String)
    /**
     * The selection toggle works together with enterDockerUpdateSelection,
     * selectAllUpdateableDockerContainers and updateSelectedDockerContainers.
     * updateAllDockerContainers takes no selection at all.
     */
    fun toggleDockerUpdateSelection(containerId: String)
    fun toggleNotificationSelection(notificationId: String)
    fun updateAllDockerContainers()
    fun updateSelectedDockerContainers()
}
