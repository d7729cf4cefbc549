/*
 * Acts as the single facade that UI code reads state from and sends actions to, for the whole app.
 * It re-exposes the state holders and event streams of the auth, server, feature, entitlement,
 * WebGUI credential, terminal, file transfer, plugin task and application center controllers, and
 * forwards most actions to the controller that owns them. Suspending work that the UI starts
 * without awaiting, such as entitlement purchases or WebGUI credential requests, is launched on
 * the injected coroutine scope so the call returns at once. A few actions coordinate several
 * controllers, closing terminal sessions before the active server, its credential or its session
 * changes. createFeaturePageRuntime builds per-page feature controllers on a child scope, and
 * close tears the held controllers down.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDockerHandoffResult
import cn.garlerix.mafeiuk.composeapp.ui.controller.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceController
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest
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
import com.talmeza.shared.domain.serverpower.ServerPowerAction
import com.talmeza.shared.domain.serverpower.usecase.RequestServerPowerActionUseCase
import com.talmeza.shared.domain.system.InstalledPlugin
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemLogFile
import com.talmeza.shared.domain.tailscale.TailscaleRepository
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.vm.VmControlAction
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository
import com.talmeza.shared.network.tls.TlsPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Most behaviour comes from the controllers bundle, but a few collaborators are passed separately:
 * coroutineScope runs every fire-and-forget action below, composeTerminalLaunchEvents is
 * re-exposed unchanged, and ownsFileTransferController decides whether close() also closes
 * fileTransferController. When it is false, the file transfer controller is left open for whoever
 * else holds it. The three repositories and nativeAppPlatformGateway are internal, so code in the
 * same module can reach them directly, while the interfaces only see the overridden members.
 */
internal class CommonAppRuntime(
    private val controllers: CommonAppRuntimeControllers,
    private val coroutineScope: CoroutineScope,
    override val entitlementController: EntitlementController,
    internal val webGuiCredentialRepository: WebGuiCredentialRepository,
    internal val webGuiPromptPreferenceRepository: WebGuiPromptPreferenceRepository,
    internal val tailscaleRepository: TailscaleRepository,
    private val terminalWorkspaceController: TerminalWorkspaceController,
    private val composeTerminalLaunchEvents: Flow<DockerComposeTerminalTarget>,
    override val fileTransferController: FileTransferController,
    private val ownsFileTransferController: Boolean,
    internal val nativeAppPlatformGateway: NativeAppPlatformGateway,
    private val requestServerPowerActionUseCase: RequestServerPowerActionUseCase,
) : CommonAppStateSource, CommonAppActionSource, ScreenActivityController {
    /**
     * The properties from here to applicationCenterExecutionNavigationEvents are vals, so each is
     * read once while the runtime is constructed. They keep the references that the controllers
     * exposed at that moment rather than re-reading the controllers on every access.
     */
    private val authController = controllers.authController
    private val serverController = controllers.serverController
    override val serverAddressController = controllers.serverAddressController
    /**
     * Uses serverAddressController from the line above. Kotlin runs property initializers in
     * declaration order, so this line must stay below it.
     */
    override val currentServerAddresses = serverAddressController.currentAddresses
    /**
     * This is the root feature set. Per-page feature sets come from createFeaturePageRuntime
     * instead, and every features.* delegation below targets this root set, not a page's.
     */
    private val features = controllers.features
    override val isConnected = controllers.isConnected
    /**
     * Several actions read serverUiState.value to find the active server by matching
     * activeServerId against serverProfiles. They therefore act on whatever snapshot is current at
     * the moment of the call.
     */
    override val serverUiState = serverController.uiState
    override val authUiState = authController.uiState
    override val dashboardUiState = features.dashboardUiState
    override val arrayUiState = features.arrayUiState
    override val sharesUiState = features.sharesUiState
    override val dockerUiState = features.dockerUiState
    override val dockerStatsUiState = features.dockerStatsUiState
    override val dockerComposeUiState = features.dockerComposeUiState
    override val dockerSection = features.dockerSection
    override val notificationsUiState = features.notificationsUiState
    override val vmUiState = features.vmUiState
    override val bottomNavigationSettings = controllers.bottomNavigationSettings
    override val homeShortcutSettings = controllers.homeShortcutSettings
    /**
     * Taken from the separately injected entitlementController, not from the controllers bundle.
     * access() and the Pro purchase actions also go to that controller.
     */
    override val entitlementUiState = entitlementController.uiState
    override val webGuiCredentialUiState = controllers.webGuiCredentialController.uiState
    override val webGuiCredentialAcquisitionState = controllers.webGuiCredentialAcquisitionState
    override val resumedWebGuiActions = controllers.resumedWebGuiActions
    override val terminalWorkspaceState = terminalWorkspaceController.state
    override val terminalWorkspaceEvents = terminalWorkspaceController.events
    /**
     * Re-exposes the constructor's flow as it is. The runtime neither collects it nor transforms
     * it.
     */
    override val dockerComposeTerminalLaunchEvents = composeTerminalLaunchEvents
    override val fileTransferState = fileTransferController.state
    override val fileTransferUploadCompletedEvents = fileTransferController.uploadCompletedEvents
    /**
     * These three come from controllers.session. The plugin task actions further down reach the
     * same session-level pluginTaskController each time through that path.
     */
    override val dockerComposeTaskController = controllers.session.dockerComposeTaskController
    override val dockerComposeDraftStore = controllers.session.dockerComposeDraftStore
    override val pluginManagementUiState = features.pluginManagementUiState
    override val pluginTaskState = controllers.session.pluginTaskController.state
    override val applicationCenterExecutionState = controllers.applicationCenterExecutionController.state
    override val applicationCenterExecutionNavigationEvents =
        controllers.applicationCenterExecutionController.navigationEvents

    /**
     * Answered synchronously by the entitlement controller, with no coroutine involved.
     */
    override fun access(feature: ProFeature): AccessDecision = entitlementController.access(feature)
    /**
     * Launch-and-return: the caller gets no result and no Job, so the refresh can be neither
     * awaited nor cancelled on its own. It can only be cancelled together with coroutineScope, and
     * its outcome has to be read from entitlementUiState.
     */
    override fun refreshEntitlement() {
        coroutineScope.launch { entitlementController.refresh() }
    }

    /**
     * Follows the same pattern as refreshEntitlement, as do restore, refund and invoices below.
     * Each call starts an independent coroutine, so two quick calls run concurrently unless the
     * entitlement controller itself prevents it.
     */
    override fun purchasePro() {
        coroutineScope.launch { entitlementController.purchase() }
    }

    override fun restorePro() {
        coroutineScope.launch { entitlementController.restore() }
    }

    override fun requestProRefund() {
        coroutineScope.launch { entitlementController.requestRefund() }
    }

    override fun showProManagedInvoices() {
        coroutineScope.launch { entitlementController.showManagedInvoices() }
    }

    /**
     * Synchronous, unlike the launched Pro actions above, so the error is cleared before this call
     * returns.
     */
    override fun clearProOperationError() = entitlementController.clearOperationError()

    /**
     * Not part of the implemented interfaces; it is internal and suspending. The caller awaits
     * whatever the use case returns for the given profile id and action, and nothing here checks
     * that the profile is the active one.
     */
    internal suspend fun requestServerPowerAction(
        profileId: String,
        action: ServerPowerAction,
    ) = requestServerPowerActionUseCase(profileId, action)

    /**
     * These WebGUI credential prompt controls are synchronous pass-throughs to the credential
     * controller, which resolves the active server on its own side.
     */
    override fun refreshWebGuiCredential() = controllers.webGuiCredentialController.refreshActiveServer()
    override fun muteWebGuiPromptForSession() = controllers.webGuiCredentialController.muteForCurrentSession()
    override fun setWebGuiPromptPermanentlyMuted(muted: Boolean) =
        controllers.webGuiCredentialController.setPermanentlyMuted(muted)

    override fun consumeWebGuiSwitchReminder() = controllers.webGuiCredentialController.consumeSwitchReminder()

    /**
     * Removes the active server's WebGUI credential. If activeServerId is null, or no profile in
     * serverProfiles has that id, the method returns without doing anything.
     */
    override fun deleteWebGuiCredential() {
        val activeServer = serverUiState.value.serverProfiles.firstOrNull { it.id == serverUiState.value.activeServerId } ?: return
        // If any open terminal session belongs to the active server, closeAll ends all sessions,
        // including those of other servers. For example, with sessions for servers A and B and A
        // active, both are closed. With only B's sessions open, nothing is closed.
        if (terminalWorkspaceState.value.sessions.any { it.serverId == activeServer.id }) {
            terminalWorkspaceController.closeAll()
        }
        // Terminal sessions are closed synchronously above, before this coroutine starts
        // disconnecting the profile. The disconnect itself runs in the background, and its result
        // is not reported to the caller.
        coroutineScope.launch { controllers.disconnectWebGuiProfile(activeServer) }
    }

    /**
     * This overload hands a fully formed request to the controllers. The overload below instead
     * builds the request from the active server and a pending action.
     */
    override fun requestWebGuiCredential(request: WebGuiCredentialAcquisitionRequest) {
        coroutineScope.launch { controllers.requestWebGuiCredential(request) }
    }

    /**
     * Does nothing when there is no active server or its id is not in serverProfiles. Otherwise
     * the active profile and the action are passed on inside a launched coroutine.
     */
    override fun requestWebGuiCredential(action: PendingWebGuiAction) {
        val activeServer = serverUiState.value.serverProfiles.firstOrNull { it.id == serverUiState.value.activeServerId } ?: return
        coroutineScope.launch { controllers.requestWebGuiCredential(activeServer, action) }
    }

    /**
     * Retry and cancel are both launched and return immediately. Their effect becomes visible
     * through webGuiCredentialAcquisitionState.
     */
    override fun retryWebGuiCredentialAcquisition() {
        coroutineScope.launch { controllers.retryWebGuiCredentialAcquisition() }
    }

    override fun cancelWebGuiCredentialAcquisition() {
        coroutineScope.launch { controllers.cancelWebGuiCredentialAcquisition() }
    }

    /**
     * Starts API authorization directly for the given profile, with none of the guards that
     * startWebGuiSessionAuthorization applies.
     */
    override fun startAuthorization(serverProfile: ServerProfile) = authController.startAuthorization(serverProfile)

    /**
     * Checks run in a fixed order, and any failing check returns silently. The profile must be the
     * credential controller's active server, access must be Allowed, and no authorization may
     * already be in progress. If the credential state says API authorization is required, the
     * method falls back to startAuthorization and skips credential acquisition. For example, with
     * activeServerId "a" and a profile id of "b", nothing happens at all.
     */
    override fun startWebGuiSessionAuthorization(serverProfile: ServerProfile) {
        val credentialState = controllers.webGuiCredentialController.uiState.value
        if (credentialState.activeServerId != serverProfile.id) return
        if (credentialState.accessDecision != AccessDecision.Allowed) return
        // Prevents a second authorization flow from starting while one is busy, whatever the kind
        // of the flow in progress.
        if (authController.uiState.value.authState.isAuthorizationBusy()) return
        if (credentialState.requiresApiAuthorization) {
            authController.startAuthorization(serverProfile)
            return
        }
        // Acquisition is marked as begun before the auth controller starts the web session flow.
        // Any state the flow produces therefore lands on an acquisition that is already in
        // progress.
        controllers.webGuiCredentialController.beginAcquisition()
        authController.startWebGuiSessionAuthorization(serverProfile)
    }
    /**
     * These auth actions are direct synchronous delegations. handleAuthCallback passes the
     * callback URL string through untouched, so any parsing or validation happens in the auth
     * controller.
     */
    override fun resumeAuthorization() = authController.resumeAuthorization()
    override fun dismissAuthorization() = authController.dismissAuthorization()
    override fun handleAuthCallback(callbackUrl: String) = authController.handleCallback(callbackUrl)
    override fun clearAuthMessage() = authController.clearMessage()
    override fun setAuthorizationAutoApproveEnabled(enabled: Boolean) = authController.setAutoApproveEnabled(enabled)

    /**
     * The key is forwarded as given; nothing here trims it, validates it or rejects an empty
     * value.
     */
    override fun submitManualApiKey(serverProfile: ServerProfile, apiKey: String) =
        authController.submitManualApiKey(serverProfile, apiKey)

    /**
     * Passes the cookie and the CSRF token together for one profile. This runtime does not check
     * either value.
     */
    override fun saveSessionCookie(serverProfile: ServerProfile, sessionCookie: String, csrfToken: String) =
        authController.saveSessionCookie(serverProfile, sessionCookie, csrfToken)

    override fun allowSelfSignedTls(serverProfile: ServerProfile) = authController.allowSelfSignedTls(serverProfile)

    /**
     * Terminal sessions for every server are closed synchronously before the coroutine starts. The
     * three steps inside the coroutine then run one after another, each finishing before the next
     * begins.
     */
    override fun logoutCurrentSession() {
        terminalWorkspaceController.closeAll()
        coroutineScope.launch {
            // activeServerId is read when the coroutine runs, not when logout is called. A null id
            // skips the transfer removal, but credential cancellation and logout still go ahead.
            serverUiState.value.activeServerId?.let { fileTransferController.removeProfile(it) }
            // Any WebGUI credential acquisition in flight is cancelled before the session is
            // logged out.
            controllers.cancelWebGuiCredentialAcquisition()
            controllers.logoutCurrentSession()
        }
    }

    /**
     * The save result is not returned here. It is held by the server controller until
     * clearServerSaveResult marks it as consumed.
     */
    override fun saveServer(
        name: String,
        localBaseUrl: String,
        remoteBaseUrl: String,
        preferredConnectionMode: ConnectionMode,
        tlsPolicy: TlsPolicy,
    ) = serverController.saveServer(name, localBaseUrl, remoteBaseUrl, preferredConnectionMode, tlsPolicy)

    /**
     * A suspending probe of a URL and TLS policy that have not been saved yet. The caller awaits
     * the check result directly.
     */
    override suspend fun checkServerConnection(
        baseUrl: String,
        tlsPolicy: TlsPolicy,
    ): ServerConnectionCheckResult = controllers.checkServerConnection(baseUrl, tlsPolicy)
    override fun clearServerSaveResult() = serverController.markSaveResultConsumed()
    override fun cancelEditingServer() = serverController.cancelEditing()

    /**
     * Choosing a different server closes all terminal sessions and switches profiles in the
     * background. Choosing the server that is already active only retries its auth session. For
     * example, with "a" active, selectServer("a") retries the session, and selectServer("b")
     * closes the terminals and switches to b.
     */
    override fun selectServer(serverId: String) {
        if (serverUiState.value.activeServerId != serverId) {
            terminalWorkspaceController.closeAll()
            coroutineScope.launch {
                // The controllers are told about the new profile before the server controller
                // records it as active. This order holds because both calls run in the same
                // coroutine.
                controllers.onActiveProfileChanged(serverId)
                serverController.setActiveServer(serverId)
            }
        } else authController.retrySession()
    }

    /**
     * Only opens the editor for the profile; saving goes through saveServer and aborting through
     * cancelEditingServer.
     */
    override fun editServer(serverId: String) = serverController.startEditing(serverId)

    /**
     * Closes only this server's terminal sessions, unlike the closeAll used when switching
     * servers. Other servers' sessions stay open.
     */
    override fun deleteServer(serverId: String) {
        terminalWorkspaceController.closeProfile(serverId)
        // The callback's argument is passed both to controllers.onProfileDeleted and to
        // fileTransferController.removeProfile, which logoutCurrentSession calls with a server id.
        // When the callback runs is up to the server controller.
        serverController.deleteServer(serverId) {
            controllers.onProfileDeleted(it)
            fileTransferController.removeProfile(it)
        }
    }

    /**
     * Closes all terminal sessions before adding an account to the node. The callback then
     * receives the new ServerProfile, makes it the active profile for the controllers, and starts
     * API authorization for it, in that order.
     */
    override fun addAccount(nodeId: String, accountLabel: String?) {
        terminalWorkspaceController.closeAll()
        serverController.addAccount(nodeId, accountLabel) {
            controllers.onActiveProfileChanged(it.id)
            authController.startAuthorization(it)
        }
    }
    /**
     * Renaming changes only the label, so terminal sessions and file transfers are left alone.
     */
    override fun renameAccount(profileId: String, accountLabel: String?) = serverController.renameAccount(profileId, accountLabel)

    /**
     * The dashboard actions go to the root feature set, so a page runtime's own features are not
     * affected by them.
     */
    override fun refreshDashboard() = features.refreshDashboard()
    override fun openDashboardCaseModelEditor() = features.openDashboardCaseModelEditor()
    override fun dismissDashboardCaseModelEditor() = features.dismissDashboardCaseModelEditor()
    override fun selectDashboardCaseModel(model: String) = features.selectDashboardCaseModel(model)
    /**
     * The byte array and its declared size are passed separately and forwarded as given; nothing
     * here checks that sizeBytes matches bytes.size.
     */
    override fun uploadDashboardCaseModel(bytes: ByteArray, sizeBytes: Long) =
        features.uploadDashboardCaseModel(bytes, sizeBytes)
    override fun clearDashboardCaseModelEditorError() = features.clearDashboardCaseModelEditorError()
    override fun setDashboardLayout(settings: DashboardLayoutSettings) = features.setDashboardLayout(settings)
    /**
     * Navigation and shortcut settings are stored through the controllers bundle rather than the
     * feature set.
     */
    override fun setBottomNavigationSettings(settings: BottomNavigationSettings) =
        controllers.setBottomNavigationSettings(settings)
    override fun setHomeShortcutSettings(settings: HomeShortcutSettings) =
        controllers.setHomeShortcutSettings(settings)
    /**
     * From here the suspending reads and writes return AppResult. Failures therefore come back as
     * values for the caller to handle, not as state changes on this runtime.
     */
    override suspend fun getWebGuiSearchIndex(): AppResult<List<WebGuiSearchEntry>> =
        controllers.getWebGuiSearchIndex()
    override suspend fun getFileManagerDirectory(path: String): AppResult<FileManagerDirectory> =
        controllers.getFileManagerDirectory(path)
    override suspend fun calculateFileManagerDirectoryStats(
        paths: List<String>,
    ): AppResult<FileManagerDirectoryStats> =
        controllers.calculateFileManagerDirectoryStats(paths)
    override suspend fun startFileManagerOperation(operation: FileManagerOperation): AppResult<Unit> =
        controllers.startFileManagerOperation(operation)
    /**
     * Returns the flow without collecting it, so the caller decides when to collect and for how
     * long.
     */
    override fun observeFileManagerTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>> =
        controllers.observeFileManagerTaskUpdates()
    /**
     * Takes no task id. Which task is cancelled is decided by the controllers.
     */
    override suspend fun cancelFileManagerTask(): AppResult<Unit> =
        controllers.cancelFileManagerTask()
    override suspend fun readFileManagerTextFile(path: String): AppResult<FileManagerTextFile> =
        controllers.readFileManagerTextFile(path)
    /**
     * maxBytes is forwarded unchanged, and the controllers decide how the content is limited by
     * it.
     */
    override suspend fun readFileManagerContent(
        entry: FileManagerEntry,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> =
        controllers.readFileManagerContent(entry, maxBytes)
    override suspend fun getFileManagerMediaSource(path: String): AppResult<FileManagerMediaSource> =
        controllers.getFileManagerMediaSource(path)

    /**
     * Batch form of getFileManagerMediaSource. It returns one AppResult for the whole list of
     * paths.
     */
    override suspend fun getFileManagerMediaSources(
        paths: List<String>,
    ): AppResult<List<FileManagerMediaSource>> = controllers.getFileManagerMediaSources(paths)
    override suspend fun saveFileManagerTextFile(path: String, content: String): AppResult<Unit> =
        controllers.saveFileManagerTextFile(path, content)
    /**
     * The file is not handed over as a whole. The caller supplies bytes on request through
     * readChunk(offset, maximumBytes) and receives progress through onProgress. All four arguments
     * are forwarded unchanged, and the controllers choose the offsets and chunk sizes.
     */
    override suspend fun uploadFileManagerFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (offset: Long, maximumBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        return controllers.uploadFileManagerFile(destinationPath, totalBytes, readChunk, onProgress)
    }
    /**
     * Downloaded bytes are delivered through onChunk as the controllers pass them on, not
     * returned. The AppResult only tells whether the whole download succeeded.
     */
    override suspend fun downloadFileManagerFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> = controllers.downloadFileManagerFile(path, onChunk)
    /**
     * Queued transfers are keyed by the profileId the caller passes, not by the active server.
     * existingNames is passed through unchanged, and this method returns once the uploads are
     * enqueued.
     */
    override fun enqueueFileUploads(
        profileId: String,
        destinationDirectory: String,
        files: List<FileTransferLocalFile>,
        existingNames: Set<String>,
    ) = fileTransferController.enqueueUploads(profileId, destinationDirectory, files, existingNames)

    /**
     * Like uploads, the download is tied to the caller's profileId, so it is not linked to later
     * server switches by this runtime.
     */
    override fun enqueueFileDownload(
        profileId: String,
        entry: FileManagerEntry,
        target: FileTransferLocalFile,
    ) = fileTransferController.enqueueDownload(profileId, entry, target)

    /**
     * Applies the chosen policy to the conflict request with that id.
     * dismissFileUploadConflictRequest below takes no id at all.
     */
    override fun resolveFileUploadConflict(requestId: String, policy: FileTransferConflictPolicy) =
        fileTransferController.resolveUploadConflict(requestId, policy)

    override fun dismissFileUploadConflictRequest() = fileTransferController.dismissUploadConflictRequest()
    /**
     * The per-task controls identify a transfer by its task id. pauseAll and clearHistory instead
     * act on every task in one direction.
     */
    override fun pauseFileTransfer(taskId: String) = fileTransferController.pause(taskId)
    override fun resumeFileTransfer(taskId: String) = fileTransferController.resume(taskId)
    override fun retryFileTransfer(taskId: String) = fileTransferController.retry(taskId)
    override fun cancelFileTransfer(taskId: String) = fileTransferController.cancel(taskId)
    override fun removeFileTransfer(taskId: String) = fileTransferController.remove(taskId)
    override fun pauseAllFileTransfers(direction: FileTransferDirection) =
        fileTransferController.pauseAll(direction)
    override fun clearFileTransferHistory(direction: FileTransferDirection) =
        fileTransferController.clearHistory(direction)
    /**
     * Acts on the most recent failed batch only; older failed batches are not retried by this
     * call.
     */
    override fun retryLatestFailedFileTransferBatch() =
        fileTransferController.retryLatestFailedBatch()
    override fun dismissLatestFileTransferBatchResult() =
        fileTransferController.dismissLatestBatchResult()
    /**
     * Fetches the installed plugin list on demand through the controllers, while refreshPlugins
     * updates the feature state shown in pluginManagementUiState.
     */
    override suspend fun getInstalledPlugins(): AppResult<List<InstalledPlugin>> =
        controllers.getInstalledPlugins()
    override fun refreshPlugins() = features.refreshPlugins()
    /**
     * Settings are loaded and updated through the feature set. The caller awaits an AppResult and
     * does not read the result from state.
     */
    override suspend fun loadPluginSettings(
        pluginId: PluginId,
        displayName: String,
    ): AppResult<PluginSettingsResolution> = features.loadPluginSettings(pluginId, displayName)

    override suspend fun updatePluginSettings(
        request: PluginSettingsUpdateRequest,
    ): AppResult<PluginSettingsUpdateResult> = features.updatePluginSettings(request)

    override fun refreshPluginWebGuiEnhancements() = features.refreshPluginWebGuiEnhancements()

    override fun selectPlugin(pluginId: PluginId?) = features.selectPlugin(pluginId)
    override fun setPluginInstallUrl(url: String) = features.setPluginInstallUrl(url)
    override fun setPluginForceInstall(enabled: Boolean) = features.setPluginForceInstall(enabled)
    override fun preparePluginUpdateAll() = features.preparePluginUpdateAll()
    override fun dismissPluginUpdateAllPreparation() = features.dismissPluginUpdateAllPreparation()
    /**
     * Passes showModal = true and no-op callbacks, so this runtime is not told when the install
     * starts, fails to start or finishes. Progress and outcome have to be followed through the
     * task controller, which is exposed here as pluginTaskState.
     */
    override fun startPluginInstall(request: PluginInstallRequest) =
        controllers.session.pluginTaskController.startInstall(request, showModal = true, onStarted = {}, onStartFailed = {}, onFinished = {})
    /**
     * Same as startPluginInstall: modal, with no-op callbacks, for a WebGUI plugin task over the
     * given plugin ids.
     */
    override fun startPluginWebGuiTask(
        kind: PluginTaskKind,
        pluginIds: List<PluginId>,
    ) = controllers.session.pluginTaskController.startWebGuiTask(kind, pluginIds, showModal = true, onStarted = {}, onStartFailed = {}, onFinished = {})
    override fun showPluginTask(taskId: String) = controllers.session.pluginTaskController.showTask(taskId)
    /**
     * A null id calls the no-argument hideTask overload. A non-null id hides only that task.
     */
    override fun hidePluginTask(taskId: String?) {
        if (taskId == null) controllers.session.pluginTaskController.hideTask() else controllers.session.pluginTaskController.hideTask(taskId)
    }
    /**
     * Completion events are consumed one by one by id. Until an event is consumed it remains with
     * the task controller.
     */
    override fun consumePluginTaskCompletionEvent(eventId: String) =
        controllers.session.pluginTaskController.consumeCompletionEvent(eventId)
    override fun removePluginTask(taskId: String) = controllers.session.pluginTaskController.removeTask(taskId)
    override fun clearPluginTaskStartError() = controllers.session.pluginTaskController.clearStartError()
    /**
     * All application center actions are synchronous hand-offs to the execution controller. Their
     * progress appears in applicationCenterExecutionState and their navigation requests in
     * applicationCenterExecutionNavigationEvents.
     */
    override fun installApplicationCenterItem(item: ApplicationCenterItem) =
        controllers.applicationCenterExecutionController.install(item)
    override fun executeApplicationCenterWorkspaceItem(item: ApplicationCenterWorkspaceItem) =
        controllers.applicationCenterExecutionController.executeWorkspaceItem(item)
    override fun reinstallApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) =
        controllers.applicationCenterExecutionController.reinstall(items)
    override fun updateSelectedApplicationCenterItems(items: List<ApplicationCenterWorkspaceItem>) =
        controllers.applicationCenterExecutionController.updateSelected(items)
    override fun updateAllApplicationCenterItems() =
        controllers.applicationCenterExecutionController.updateAll()
    /**
     * Hands the result of a Docker step back to the execution controller.
     * resumeApplicationCenterDockerHandoff continues a pending hand-off without a result.
     */
    override fun completeApplicationCenterDockerHandoff(
        result: ApplicationCenterDockerHandoffResult,
    ) = controllers.applicationCenterExecutionController.completeDockerHandoff(result)
    override fun resumeApplicationCenterDockerHandoff() =
        controllers.applicationCenterExecutionController.resumeDockerHandoff()
    override fun retryApplicationCenterExecutionFailures() =
        controllers.applicationCenterExecutionController.retryFailures()
    override fun dismissApplicationCenterExecution() =
        controllers.applicationCenterExecutionController.dismiss()
    override suspend fun getSystemLogFiles(): AppResult<List<SystemLogFile>> =
        controllers.getSystemLogFiles()
    /**
     * lines is forwarded as given, and the controllers decide how many log lines to return for it.
     */
    override suspend fun getSystemLogContent(path: String, lines: Int): AppResult<SystemLogContent> =
        controllers.getSystemLogContent(path, lines)
    /**
     * The cached lookups return a nullable value instead of AppResult. A null means no cached
     * snapshot is available, and the AppResult-returning fetches below can be used instead.
     */
    override suspend fun getCachedUserDirectory(profileId: String): UserDirectorySnapshot? =
        controllers.getCachedUserDirectory(profileId)
    override suspend fun getCachedUserEnhancements(profileId: String): UserEnhancementSnapshot? =
        controllers.getCachedUserEnhancements(profileId)
    override suspend fun getCachedUserDetail(profileId: String, userName: String): UserDetail? =
        controllers.getCachedUserDetail(profileId, userName)
    override suspend fun getUserDirectory(profileId: String): AppResult<UserDirectorySnapshot> =
        controllers.getUserDirectory(profileId)
    override suspend fun getUserEnhancements(profileId: String): AppResult<UserEnhancementSnapshot> =
        controllers.getUserEnhancements(profileId)
    override suspend fun getUserDetail(profileId: String, userName: String): AppResult<UserDetail> =
        controllers.getUserDetail(profileId, userName)
    /**
     * On success the AppResult carries the updated UserDetail, so the caller can refresh its view
     * without a second fetch.
     */
    override suspend fun updateUserSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ): AppResult<UserDetail> =
        controllers.updateUserSharePermission(profileId, userName, shareName, accessLevel)
    /**
     * Even a successful result may hold null, because the value type is String?.
     */
    override suspend fun getUserAvatar(profileId: String, userName: String): AppResult<String?> =
        controllers.getUserAvatar(profileId, userName)
    /**
     * since and tail are both optional and are forwarded as given, including null.
     */
    override suspend fun getDockerContainerLogs(
        containerId: String,
        since: String?,
        tail: Int?,
    ): AppResult<DockerLogsPage> = controllers.getDockerContainerLogs(containerId, since, tail)
    override suspend fun loadDockerCreateEnvironment(): AppResult<DockerCreateEnvironment> =
        controllers.loadDockerCreateEnvironment()
    override suspend fun loadDockerCreateTemplate(
        template: DockerTemplateReference,
    ): AppResult<DockerContainerDraft> = controllers.loadDockerCreateTemplate(template)
    override suspend fun loadDockerExistingContainer(
        containerId: String,
    ): AppResult<DockerContainerDraft> = controllers.loadDockerExistingContainer(containerId)
    /**
     * Not suspending: validation of the draft against the loaded environment returns its result
     * directly.
     */
    override fun validateDockerCreateDraft(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ): DockerCreateValidationResult = controllers.validateDockerCreateDraft(draft, environment)
    /**
     * Progress events reach the caller through onEvent while creation runs, and the final
     * AppResult holds the created container's summary.
     */
    override suspend fun createDockerContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ): AppResult<DockerContainerSummary> = controllers.createDockerContainer(draft, onEvent)
    override suspend fun createDockerComposeProject(draft: DockerComposeProjectDraft): AppResult<DockerComposeProjectSettings> =
        controllers.createDockerComposeProject(draft)
    override suspend fun loadDockerComposeProjectSettings(projectId: String): AppResult<DockerComposeProjectSettings> =
        controllers.loadDockerComposeProjectSettings(projectId)
    override suspend fun saveDockerComposeProjectSettings(settings: DockerComposeProjectSettings): AppResult<DockerComposeProjectSettings> =
        controllers.saveDockerComposeProjectSettings(settings)
    override suspend fun loadDockerComposeFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String?,
    ): AppResult<DockerComposeFileDocument> = controllers.loadDockerComposeFile(projectId, kind, path)
    /**
     * The detected profiles travel together with the new content and are saved as part of the same
     * call.
     */
    override suspend fun saveDockerComposeFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>,
    ): AppResult<DockerComposeFileSaveResult> =
        controllers.saveDockerComposeFile(document, content, detectedProfiles)
    override suspend fun deleteDockerComposeProject(projectId: String): AppResult<DockerComposeDeleteResult> =
        controllers.deleteDockerComposeProject(projectId)
    /**
     * Goes straight to the credential repository for an explicit server id, bypassing both the
     * controllers and the active-server lookup.
     */
    override suspend fun getWebGuiCredentialAccess(serverId: String): WebGuiCredentialAccess =
        webGuiCredentialRepository.access(serverId)

    /**
     * The array, shares, Docker, notification and VM actions below are synchronous delegations to
     * the root feature set. Their effects show up in that feature's UI state.
     */
    override fun refreshArray() = features.refreshArray()
    override fun selectArrayDisk(diskId: String) = features.selectArrayDisk(diskId)
    override fun dismissArrayDiskDetails() = features.dismissArrayDiskDetails()
    override fun setArrayDiskSerialVisible(visible: Boolean) = features.setArrayDiskSerialVisible(visible)
    override fun controlParityCheck(action: ParityCheckAction) = features.controlParityCheck(action)
    override fun clearParityActionFeedback() = features.clearParityActionFeedback()
    override fun refreshShares() = features.refreshShares()
    override fun refreshDocker() = features.refreshDocker()
    override fun notifyDockerDataChanged() = features.notifyDockerDataChanged()
    override fun refreshDockerCompose() = features.refreshDockerCompose()
    /**
     * removeOrphans is passed directly here. The separate select, set-remove-orphans, confirm and
     * dismiss calls below drive the same kind of project action through a step-by-step flow.
     */
    override fun performDockerComposeProjectAction(
        projectId: String,
        action: DockerComposeProjectAction,
        removeOrphans: Boolean,
    ) = features.performDockerComposeProjectAction(projectId, action, removeOrphans)
    override fun selectDockerComposeProjectActionProfiles(selection: DockerComposeProfileSelection) =
        features.selectDockerComposeProjectActionProfiles(selection)
    override fun setDockerComposeProjectActionRemoveOrphans(enabled: Boolean) =
        features.setDockerComposeProjectActionRemoveOrphans(enabled)
    override fun confirmDockerComposeProjectAction() = features.confirmDockerComposeProjectAction()
    override fun dismissDockerComposeProjectAction() = features.dismissDockerComposeProjectAction()
    override fun inspectDockerComposeLastCommandOutput(projectId: String) = features.inspectDockerComposeLastCommandOutput(projectId)
    override fun dismissDockerComposeLastCommandOutput() = features.dismissDockerComposeLastCommandOutput()
    override fun performDockerComposeServiceAction(
        projectId: String,
        containerName: String,
        action: DockerComposeServiceAction,
    ) = features.performDockerComposeServiceAction(projectId, containerName, action)
    override fun openDockerComposeProjectLogs(projectId: String) = features.openDockerComposeProjectLogs(projectId)
    override fun openDockerComposeServiceLogs(projectId: String, containerName: String) =
        features.openDockerComposeServiceLogs(projectId, containerName)
    /**
     * shell is nullable and forwarded as given, and the feature set decides what a null shell
     * means.
     */
    override fun openDockerComposeServiceConsole(
        projectId: String,
        containerName: String,
        shell: String?,
    ) = features.openDockerComposeServiceConsole(projectId, containerName, shell)
    override fun checkDockerComposeProjectUpdates(projectId: String) =
        features.checkDockerComposeProjectUpdates(projectId)
    override fun checkAllDockerComposeUpdates() = features.checkAllDockerComposeUpdates()
    override fun clearDockerComposeActionError() = features.clearDockerComposeActionError()
    override fun selectDockerSection(section: DockerSection) = features.selectDockerSection(section)
    override fun refreshNotifications() = features.refreshNotifications()
    override fun refreshVms() = features.refreshVms()

    override fun setArrayState(desiredState: ArrayDesiredState) = features.setArrayState(desiredState)
    override fun clearArrayActionError() = features.clearArrayActionError()
    override fun controlDockerContainer(containerId: String, action: DockerControlAction) =
        features.controlDockerContainer(containerId, action)
    override fun removeDockerContainer(containerId: String, withImage: Boolean) =
        features.removeDockerContainer(containerId, withImage)
    /**
     * The native app launching and picker actions are all feature-set calls. Their state lives in
     * the Docker feature, not in nativeAppPlatformGateway.
     */
    override fun openDockerNativeApp(containerId: String) =
        features.openDockerNativeApp(containerId)
    override fun chooseOtherDockerNativeApp(containerId: String) =
        features.chooseOtherDockerNativeApp(containerId)
    override fun selectDockerNativeApp(catalogId: String) =
        features.selectDockerNativeApp(catalogId)
    override fun setDockerNativeAppAsDefault(enabled: Boolean) =
        features.setDockerNativeAppAsDefault(enabled)
    override fun submitDockerNativeAppPicker() =
        features.submitDockerNativeAppPicker()
    override fun dismissDockerNativeAppPicker() =
        features.dismissDockerNativeAppPicker()
    override fun clearDockerNativeAppLaunchFailure() =
        features.clearDockerNativeAppLaunchFailure()
    /**
     * Update selection is a mode: enter it, toggle or select the containers, then update or exit.
     * All of these steps are held by the feature set.
     */
    override fun enterDockerUpdateSelection() = features.enterDockerUpdateSelection()
    override fun exitDockerUpdateSelection() = features.exitDockerUpdateSelection()
    override fun toggleDockerUpdateSelection(containerId: String) =
        features.toggleDockerUpdateSelection(containerId)
    override fun selectAllUpdateableDockerContainers() =
        features.selectAllUpdateableDockerContainers()
    override fun updateSelectedDockerContainers() = features.updateSelectedDockerContainers()
    override fun updateAllDockerContainers() = features.updateAllDockerContainers()
    override fun retryRemainingDockerUpdates() = features.retryRemainingDockerUpdates()
    override fun dismissDockerBatchUpdateResult() = features.dismissDockerBatchUpdateResult()
    override fun completeDockerWebGuiUpdate() = features.completeDockerWebGuiUpdate()
    override fun dismissDockerWebGuiUpdate() = features.dismissDockerWebGuiUpdate()
    override fun clearDockerActionFeedback() = features.clearDockerActionFeedback()
    /**
     * The notification filter, selection and archive actions follow the same pattern, each a
     * synchronous feature-set call.
     */
    override fun selectNotificationType(type: NotificationListType) =
        features.selectNotificationType(type)
    override fun selectNotificationImportance(importance: NotificationImportance?) =
        features.selectNotificationImportance(importance)
    override fun archiveNotification(notificationId: String) =
        features.archiveNotification(notificationId)
    override fun toggleNotificationSelection(notificationId: String) =
        features.toggleNotificationSelection(notificationId)
    override fun selectAllNotifications() = features.selectAllNotifications()
    override fun clearNotificationSelection() = features.clearNotificationSelection()
    override fun archiveSelectedNotifications() = features.archiveSelectedNotifications()
    override fun archiveAllCurrentUnread() = features.archiveAllCurrentUnread()
    override fun restoreNotification(notificationId: String) =
        features.restoreNotification(notificationId)
    override fun restoreSelectedNotifications() = features.restoreSelectedNotifications()
    override fun restoreAllCurrentArchive() = features.restoreAllCurrentArchive()
    override fun deleteNotification(notificationId: String) =
        features.deleteNotification(notificationId)
    override fun deleteSelectedNotifications() = features.deleteSelectedNotifications()
    override fun deleteAllArchivedNotifications() = features.deleteAllArchivedNotifications()
    override fun clearNotificationActionFeedback() = features.clearNotificationActionFeedback()
    override fun controlVm(vmId: String, action: VmControlAction) =
        features.controlVm(vmId, action)
    override fun clearVmActionFeedback() = features.clearVmActionFeedback()

    /**
     * Terminal actions go straight to the terminal workspace controller, whose state and events
     * are exposed as terminalWorkspaceState and terminalWorkspaceEvents.
     */
    override fun openTerminalWorkspace(serverId: String) = terminalWorkspaceController.openWorkspace(serverId)
    /**
     * Block body: whatever createSession returns is discarded, and this override returns Unit.
     */
    override fun createTerminalSession(serverId: String) { terminalWorkspaceController.createSession(serverId) }
    override fun minimizeTerminalWorkspace() = terminalWorkspaceController.minimize()
    override fun restoreTerminalWorkspace() = terminalWorkspaceController.restore()
    override fun setTerminalFullscreen(fullscreen: Boolean) = terminalWorkspaceController.setFullscreen(fullscreen)
    override fun selectTerminalSession(sessionId: String) = terminalWorkspaceController.selectSession(sessionId)
    override fun reconnectTerminalSession(sessionId: String) = terminalWorkspaceController.reconnect(sessionId)
    override fun closeTerminalSession(sessionId: String) = terminalWorkspaceController.closeSession(sessionId)
    override fun closeAllTerminalSessions() = terminalWorkspaceController.closeAll()
    /**
     * Input bytes and the new terminal size are sent for one session id. This runtime does not
     * check them against the session.
     */
    override fun sendTerminalInput(sessionId: String, bytes: ByteArray) = terminalWorkspaceController.sendInput(sessionId, bytes)
    override fun resizeTerminal(sessionId: String, columns: Int, rows: Int) = terminalWorkspaceController.resize(sessionId, columns, rows)

    /**
     * The ScreenActivityController methods flag whether each feature's screen is active on the
     * root feature set. Pages built by createFeaturePageRuntime have their own features, and these
     * flags do not affect them.
     */
    override fun setDashboardActive(active: Boolean) = features.setDashboardActive(active)
    override fun setArrayActive(active: Boolean) = features.setArrayActive(active)
    override fun setSharesActive(active: Boolean) = features.setSharesActive(active)
    override fun setDockerActive(active: Boolean) = features.setDockerActive(active)
    override fun setDockerStatsActive(active: Boolean) = features.setDockerStatsActive(active)
    override fun setNotificationsActive(active: Boolean) = features.setNotificationsActive(active)
    override fun setVmsActive(active: Boolean) = features.setVmsActive(active)

    /**
     * Builds a page runtime whose feature controllers run on their own child scope but can still
     * reach this root runtime through rootRuntime. Cancelling the given scope's Job also cancels
     * the page scope. Because the page Job is a SupervisorJob, one failing child coroutine of the
     * page does not cancel the others or the parent.
     */
    internal fun createFeaturePageRuntime(
        coroutineScope: CoroutineScope,
        featureScope: FeatureRuntimeScope,
    ): CommonFeaturePageRuntime {
        // Uses the given scope's Job as parent. If its context has no Job, the parent is null and
        // pageJob is a root Job that is not tied to that scope's cancellation.
        val pageJob = SupervisorJob(coroutineScope.coroutineContext[Job])
        // Adding pageJob replaces any Job in the given context while keeping its dispatcher and
        // other elements.
        val pageScope = CoroutineScope(coroutineScope.coroutineContext + pageJob)
        return CommonFeaturePageRuntime(
            rootRuntime = this,
            features = controllers.createFeatureControllers(
                coroutineScope = pageScope,
                scope = featureScope,
            ),
            pageScope = pageScope,
        )
    }

    /**
     * Closes the file transfer controller only when this runtime owns it. Terminal sessions are
     * closed next, then the root feature set, and finally the controllers bundle that supplied it.
     * Page runtimes created earlier are not closed here.
     */
    fun close() {
        if (ownsFileTransferController) fileTransferController.close()
        terminalWorkspaceController.close()
        features.close()
        controllers.close()
    }
}
