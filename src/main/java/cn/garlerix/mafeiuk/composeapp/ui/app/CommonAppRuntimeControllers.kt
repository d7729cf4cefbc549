/*
 * Builds the app's shared runtime objects and exposes them to the UI. It wires the WebGui
 * credential pieces, the session controllers, the feature controllers and the application-center
 * executor into one graph. Most other methods pass straight through to the use cases held in
 * `dependencies`. Property order matters, because later initializers read earlier ones through
 * bound references: the credential controller comes first, then `session`, then `features`, then
 * the application-center controller. The `close` method tears the owned pieces down in a fixed
 * order.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionController
import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthController
import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.controller.NoOpAuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerController
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialController
import cn.garlerix.mafeiuk.composeapp.ui.controller.resolve
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.UnavailableNativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementUiState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.CookieClearResult
import cn.garlerix.mafeiuk.composeapp.ui.webgui.NoOpWebGuiCredentialPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiAcquisitionFailure
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionCoordinator
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionRequest
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialAcquisitionState
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialRequestResult

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateProgressEvent
import com.talmeza.shared.domain.docker.DockerCreateValidationResult
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerTemplateReference
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDraft
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.search.WebGuiSearchEntry
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.system.InstalledPlugin
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemLogFile
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository
import com.talmeza.shared.domain.webgui.usecase.VerifyAndSaveWebGuiCredentialUseCase
import com.talmeza.shared.network.tls.TlsPolicy
import com.talmeza.shared.network.tls.forTransportUrl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Owns one coroutine scope and one `nowMillis` clock, and hands both to every child controller it
 * builds. The platform bridges default to no-op or unavailable objects, so the class can be built
 * where no platform hooks exist. The two injected Docker Compose objects are passed unchanged into
 * the session controllers, where null means none was supplied.
 */
internal class CommonAppRuntimeControllers(
    private val coroutineScope: CoroutineScope,
    private val dependencies: CommonAppControllerDependencies,
    private val entitlementRepository: EntitlementRepository,
    entitlementUiState: StateFlow<EntitlementUiState>,
    webGuiCredentialRepository: WebGuiCredentialRepository,
    webGuiPromptPreferenceRepository: WebGuiPromptPreferenceRepository,
    apiKeyStore: ApiKeyStore,
    verifyAndSaveWebGuiCredentialUseCase: VerifyAndSaveWebGuiCredentialUseCase,
    webGuiCredentialPlatformBridge: WebGuiCredentialPlatformBridge = NoOpWebGuiCredentialPlatformBridge,
    authorizationPlatformBridge: AuthorizationPlatformBridge = NoOpAuthorizationPlatformBridge,
    featureScope: FeatureRuntimeScope = FeatureRuntimeScope.All,
    private val nativeAppPlatformGateway: NativeAppPlatformGateway =
        UnavailableNativeAppPlatformGateway,
    private val onDockerComposeTerminalTarget: (DockerComposeTerminalTarget) -> Unit = {},
    injectedDockerComposeTaskController: DockerComposeTaskController? = null,
    injectedDockerComposeDraftStore: DockerComposeDraftStore? = null,
    private val nowMillis: () -> Long,
) {
    // Shared hand-off point: the coordinator pushes resumed actions into it through `send`, the UI
    // reads them from `resumedWebGuiActions`, and `close` shuts it down.
    private val resumedWebGuiActionQueue = ResumedWebGuiActionQueue()
    // Gets server profiles, active server id and auth state through lambdas, so each flow is
    // fetched from `dependencies` only when the controller calls for it. It must be set up before
    // the coordinator and `session`, since both take callbacks that point at this instance.
    val webGuiCredentialController = WebGuiCredentialController(
        coroutineScope = coroutineScope,
        observeServerProfiles = { dependencies.observeServerProfilesUseCase() },
        observeActiveServerId = { dependencies.observeActiveServerIdUseCase() },
        observeAuthState = { dependencies.authStateMachine.state },
        entitlementRepository = entitlementRepository,
        entitlementUiState = entitlementUiState,
        credentialRepository = webGuiCredentialRepository,
        promptPreferenceRepository = webGuiPromptPreferenceRepository,
    )
    // Runs the credential acquisition flow. On a saved credential it calls
    // `finishAcquisitionAndRefresh` with `true` for that profile, which ties acquisition results
    // back into the controller's state. Any action to resume after acquisition is forwarded into
    // the queue.
    private val webGuiCredentialAcquisitionCoordinator =
        WebGuiCredentialAcquisitionCoordinator(
            coroutineScope = coroutineScope,
            entitlementRepository = entitlementRepository,
            apiKeyStore = apiKeyStore,
            credentialRepository = webGuiCredentialRepository,
            verifyAndSaveCredential = verifyAndSaveWebGuiCredentialUseCase,
            platformBridge = webGuiCredentialPlatformBridge,
            onCredentialSaved = { profileId ->
                webGuiCredentialController.finishAcquisitionAndRefresh(profileId, true)
            },
            onResumeAction = resumedWebGuiActionQueue::send,
        )

    // Read-only view of the coordinator's acquisition state, so callers can observe progress
    // without reaching the coordinator itself.
    val webGuiCredentialAcquisitionState: StateFlow<WebGuiCredentialAcquisitionState> =
        webGuiCredentialAcquisitionCoordinator.state
    // Resumed actions go to whoever collects this flow. The queue has a single source, the
    // coordinator callback above.
    val resumedWebGuiActions: Flow<PendingWebGuiAction> = resumedWebGuiActionQueue.actions

    // The session controllers get `finishAcquisition` as a bound reference. The receiver is
    // evaluated here, which is why `webGuiCredentialController` has to be declared above this
    // line.
    val session = CommonAppSessionControllers(
        coroutineScope = coroutineScope,
        dependencies = dependencies,
        authorizationPlatformBridge = authorizationPlatformBridge,
        onWebGuiCredentialAuthorizationFinished = webGuiCredentialController::finishAcquisition,
        injectedDockerComposeTaskController = injectedDockerComposeTaskController,
        injectedDockerComposeDraftStore = injectedDockerComposeDraftStore,
        nowMillis = nowMillis,
    )

    // Built once at construction, using the class scope and the scope given to the constructor. It
    // must come after `session` and `webGuiCredentialController`, because
    // `createFeatureControllers` reads both.
    val features = createFeatureControllers(coroutineScope, featureScope)

    // Each call returns a new `CommonAppFeatureControllers` with the given scope and feature
    // scope. Every instance shares this object's `session`, credential `uiState`, native-app
    // gateway and Compose terminal callback. Callers may build extra instances beyond `features`
    // this way.
    internal fun createFeatureControllers(
        coroutineScope: CoroutineScope,
        scope: FeatureRuntimeScope,
    ): CommonAppFeatureControllers {
        return CommonAppFeatureControllers(
            coroutineScope = coroutineScope,
            dependencies = dependencies,
            session = session,
            webGuiCredentialUiState = webGuiCredentialController.uiState,
            scope = scope,
            nativeAppPlatformGateway = nativeAppPlatformGateway,
            onDockerComposeTerminalTarget = onDockerComposeTerminalTarget,
            nowMillis = nowMillis,
        )
    }

    // The active profile id comes from combining the session's active server id with its auth
    // state through `ApplicationCenterControllerAuthorizedProfileId`, so a new value is computed
    // whenever either one changes. Plugin installs and updates run through the session's plugin
    // task controller with `showModal = false` and an empty `onStarted`, which leaves progress
    // reporting to the failure and finish callbacks. The `features::updateDockerContainerByName`
    // reference needs `features` to be initialized already.
    val applicationCenterExecutionController = ApplicationCenterExecutionController(
        coroutineScope = coroutineScope,
        observeActiveProfileId = {
            session.observeActiveServerId().combine(
                session.authState,
                ApplicationCenterControllerAuthorizedProfileId(),
            )
        },
        prepareInstall = dependencies.prepareApplicationCenterInstallUseCase::invoke,
        prepareReinstall = dependencies.prepareApplicationCenterWorkspaceReinstallUseCase::invoke,
        loadWorkspace = dependencies.loadApplicationCenterWorkspaceUseCase::invoke,
        startPluginInstall = { request, onStartFailed, onFinished ->
            session.pluginTaskController.startInstall(
                request = request,
                showModal = false,
                onStarted = {},
                onStartFailed = onStartFailed,
                onFinished = onFinished,
            )
        },
        startPluginUpdate = { pluginId, onStartFailed, onFinished ->
            session.pluginTaskController.startWebGuiTask(
                kind = PluginTaskKind.UPDATE,
                pluginIds = listOf(pluginId),
                showModal = false,
                onStarted = {},
                onStartFailed = onStartFailed,
                onFinished = onFinished,
            )
        },
        updateDockerContainerByName = features::updateDockerContainerByName,
        sessionCache = session.applicationCenterCache,
        nowMillis = nowMillis,
    )

    // The next four properties re-expose the session's controllers and connection flag, so callers
    // don't need to reach into `session`.
    val authController: AuthController = session.authController
    val serverController: ServerController = session.serverController
    val serverAddressController: ServerAddressController = session.serverAddressController
    val isConnected: StateFlow<Boolean> = session.isConnected
    // `SharingStarted.Eagerly` starts collecting as soon as this object is built and keeps going
    // for the life of `coroutineScope`. Until the first stored value arrives, readers see
    // `BottomNavigationSettings.Default`.
    val bottomNavigationSettings = dependencies.observeBottomNavigationSettingsUseCase()
        .stateIn(coroutineScope, SharingStarted.Eagerly, BottomNavigationSettings.Default)
    // Same eager sharing as above: readers see `HomeShortcutSettings.Default` until the stored
    // value loads.
    val homeShortcutSettings = dependencies.observeHomeShortcutSettingsUseCase()
        .stateIn(coroutineScope, SharingStarted.Eagerly, HomeShortcutSettings.Default)

    /** Persists the bottom-navigation settings in the background. */
    fun setBottomNavigationSettings(settings: BottomNavigationSettings) {
        coroutineScope.launch {
            dependencies.setBottomNavigationSettingsUseCase(settings)
        }
    }

    // Fire-and-forget, like the bottom-navigation setter. The caller returns before the write
    // finishes, and any failure surfaces in `coroutineScope`, not here.
    fun setHomeShortcutSettings(settings: HomeShortcutSettings) {
        coroutineScope.launch { dependencies.setHomeShortcutSettingsUseCase(settings) }
    }

    // Sends a request that is already built straight to the coordinator. The overload below builds
    // the request from a profile and an action, then ends up here.
    suspend fun requestWebGuiCredential(
        request: WebGuiCredentialAcquisitionRequest,
    ): WebGuiCredentialRequestResult = webGuiCredentialAcquisitionCoordinator.request(request)

    // Checks the action against the profile and resolves the authorization origin before anything
    // reaches the coordinator. Either check failing gives `Rejected(InvalidRequest)`.
    suspend fun requestWebGuiCredential(
        serverProfile: ServerProfile,
        action: PendingWebGuiAction,
    ): WebGuiCredentialRequestResult {
        // An action made for a different profile is rejected. For example, profile id "a" with
        // `action.profileId` "b" returns at once, and the coordinator is never called.
        if (action.profileId != serverProfile.id) {
            return WebGuiCredentialRequestResult.Rejected(
                WebGuiAcquisitionFailure.InvalidRequest,
            )
        }
        // `runCatching` turns a resolver exception into null, and `takeIf(String::isNotBlank)`
        // turns a blank origin into null. Both cases then take the same `InvalidRequest` return.
        val origin = runCatching {
            dependencies.serverBaseUrlResolver.resolveAuthorizationBaseUrl(serverProfile)
        }.getOrNull()?.takeIf(String::isNotBlank)
            ?: return WebGuiCredentialRequestResult.Rejected(
                WebGuiAcquisitionFailure.InvalidRequest,
            )
        // `allowSelfSigned` is true only when the profile's TLS policy, applied to this exact
        // origin through `forTransportUrl`, gives `TlsPolicy.AllowSelfSigned`.
        return requestWebGuiCredential(
            WebGuiCredentialAcquisitionRequest(
                profileId = serverProfile.id,
                serverName = serverProfile.name,
                origin = origin,
                action = action,
                allowSelfSigned =
                    serverProfile.tlsPolicy.forTransportUrl(origin) is
                        TlsPolicy.AllowSelfSigned,
            ),
        )
    }

    // Returns the coordinator's own Boolean, which says whether a current request was retried.
    suspend fun retryWebGuiCredentialAcquisition(): Boolean =
        webGuiCredentialAcquisitionCoordinator.retryCurrentRequest()

    suspend fun cancelWebGuiCredentialAcquisition() {
        webGuiCredentialAcquisitionCoordinator.cancel()
    }

    // Clears cookies for the profile's authorization origin when that origin can be resolved. If
    // the resolver throws or returns blank, the origin becomes "" and the result is
    // `CookieClearResult.Failed()`, with no cookie call made.
    suspend fun disconnectWebGuiProfile(serverProfile: ServerProfile): CookieClearResult {
        val origin = runCatching {
            dependencies.serverBaseUrlResolver.resolveAuthorizationBaseUrl(serverProfile)
        }.getOrNull().orEmpty()
        val result = if (origin.isBlank()) {
            CookieClearResult.Failed()
        } else {
            webGuiCredentialAcquisitionCoordinator.clearProfileCookies(
                profileId = serverProfile.id,
                origin = origin,
            )
        }
        // Runs whatever happened with the cookies, so the controller always forgets the profile
        // even when clearing failed. The caller learns of the failure only from the returned
        // result.
        webGuiCredentialController.disconnectProfile(serverProfile.id)
        return result
    }

    // A null profile id, meaning no active profile, reaches the coordinator as an empty string.
    suspend fun onActiveProfileChanged(profileId: String?) {
        webGuiCredentialAcquisitionCoordinator.onActiveProfileChanged(profileId.orEmpty())
    }

    // Passes profile deletion on so the coordinator can react to it. The credential controller is
    // not told here.
    suspend fun onProfileDeleted(profileId: String) {
        webGuiCredentialAcquisitionCoordinator.onProfileDeleted(profileId)
    }

    // Tests a base URL under the given TLS policy before any profile is saved with it. The result
    // comes straight from the use case.
    suspend fun checkServerConnection(
        baseUrl: String,
        tlsPolicy: TlsPolicy,
    ): ServerConnectionCheckResult =
        dependencies.checkServerConnectionUseCase(baseUrl, tlsPolicy)

    suspend fun getWebGuiSearchIndex(): AppResult<List<WebGuiSearchEntry>> =
        dependencies.getWebGuiSearchIndexUseCase()

    // The file-manager methods below pass each argument straight to the matching use case and
    // return its `AppResult` unchanged.
    suspend fun getFileManagerDirectory(path: String): AppResult<FileManagerDirectory> =
        dependencies.getFileManagerDirectoryUseCase(path)

    suspend fun calculateFileManagerDirectoryStats(
        paths: List<String>,
    ): AppResult<FileManagerDirectoryStats> = dependencies.calculateFileManagerDirectoryStatsUseCase(paths)

    suspend fun startFileManagerOperation(
        operation: FileManagerOperation,
    ): AppResult<Unit> = dependencies.startFileManagerOperationUseCase(operation)

    // Not a suspend function: it returns the use case's flow, and the caller's collection drives
    // the task updates.
    fun observeFileManagerTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>> =
        dependencies.observeFileManagerTaskUpdatesUseCase()

    suspend fun cancelFileManagerTask(): AppResult<Unit> = dependencies.cancelFileManagerTaskUseCase()

    suspend fun readFileManagerTextFile(path: String): AppResult<FileManagerTextFile> =
        dependencies.readFileManagerTextFileUseCase(path)

    suspend fun readFileManagerContent(
        entry: FileManagerEntry,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> = dependencies.readFileManagerContentUseCase(entry, maxBytes)

    suspend fun getFileManagerMediaSource(
        path: String,
    ): AppResult<FileManagerMediaSource> = dependencies.getFileManagerMediaSourceUseCase(path)

    suspend fun getFileManagerMediaSources(
        paths: List<String>,
    ): AppResult<List<FileManagerMediaSource>> =
        dependencies.getFileManagerMediaSourcesUseCase(paths)

    suspend fun saveFileManagerTextFile(
        path: String,
        content: String,
    ): AppResult<Unit> = dependencies.saveFileManagerTextFileUseCase(path, content)

    // `readChunk` is called with a byte offset and a size limit to pull the data, and `onProgress`
    // is called to report progress. Both are handed straight to the upload use case.
    suspend fun uploadFileManagerFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (offset: Long, maxBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> = dependencies.uploadFileManagerFileUseCase(
        destinationPath = destinationPath,
        totalBytes = totalBytes,
        readChunk = readChunk,
        onProgress = onProgress,
    )

    suspend fun downloadFileManagerFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> = dependencies.downloadFileManagerFileUseCase(path, onChunk)

    suspend fun getInstalledPlugins(): AppResult<List<InstalledPlugin>> =
        dependencies.getInstalledPluginsUseCase()

    suspend fun getSystemLogFiles(): AppResult<List<SystemLogFile>> =
        dependencies.getSystemLogFilesUseCase()

    suspend fun getSystemLogContent(
        path: String,
        lines: Int,
    ): AppResult<SystemLogContent> = dependencies.getSystemLogContentUseCase(path, lines)

    // The cached user getters return null where the use case has no snapshot. The matching
    // non-cached getters below return an `AppResult` instead.
    suspend fun getCachedUserDirectory(profileId: String): UserDirectorySnapshot? =
        dependencies.getCachedUserDirectoryUseCase(profileId)

    suspend fun getCachedUserEnhancements(profileId: String): UserEnhancementSnapshot? =
        dependencies.getCachedUserEnhancementsUseCase(profileId)

    suspend fun getCachedUserDetail(profileId: String, userName: String): UserDetail? =
        dependencies.getCachedUserDetailUseCase(profileId, userName)

    suspend fun getUserDirectory(profileId: String): AppResult<UserDirectorySnapshot> =
        dependencies.getUserDirectoryUseCase(profileId)

    suspend fun getUserEnhancements(profileId: String): AppResult<UserEnhancementSnapshot> =
        dependencies.getUserEnhancementsUseCase(profileId)

    suspend fun getUserDetail(profileId: String, userName: String): AppResult<UserDetail> =
        dependencies.getUserDetailUseCase(profileId, userName)

    suspend fun updateUserSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel,
    ): AppResult<UserDetail> = dependencies.updateUserSharePermissionUseCase(
        profileId = profileId,
        userName = userName,
        shareName = shareName,
        accessLevel = accessLevel,
    )

    suspend fun getUserAvatar(
        profileId: String,
        userName: String,
    ): AppResult<String?> = dependencies.getUserAvatarUseCase(profileId, userName)

    // A success is returned as it is. For an error, only the inner error is replaced, by what
    // `expireSessionUseCase.resolve` maps it to, and it is then wrapped again in
    // `AppResult.Error`. This is the only pass-through in the class that post-processes its
    // result.
    suspend fun getDockerContainerLogs(
        containerId: String,
        since: String?,
        tail: Int?,
    ): AppResult<DockerLogsPage> {
        val result = dependencies.getDockerContainerLogsUseCase(containerId, since, tail)
        if (result !is AppResult.Error) return result
        // Let the session-expiry handling map the error before returning it
        return AppResult.Error(dependencies.expireSessionUseCase.resolve(result.error))
    }

    suspend fun loadDockerCreateEnvironment(): AppResult<DockerCreateEnvironment> =
        dependencies.loadDockerCreateEnvironmentUseCase()

    suspend fun loadDockerCreateTemplate(
        template: DockerTemplateReference,
    ): AppResult<DockerContainerDraft> = dependencies.loadDockerCreateTemplateUseCase(template)

    suspend fun loadDockerExistingContainer(
        containerId: String,
    ): AppResult<DockerContainerDraft> = dependencies.loadDockerExistingContainerUseCase(containerId)

    // Runs synchronously, with no suspension. It checks a draft against an already loaded
    // environment, which should come from `loadDockerCreateEnvironment`.
    fun validateDockerCreateDraft(
        draft: DockerContainerDraft,
        environment: DockerCreateEnvironment,
    ): DockerCreateValidationResult =
        dependencies.validateDockerCreateDraftUseCase(draft, environment)

    // `onEvent` is called for each creation progress event, and the final container summary is the
    // return value.
    suspend fun createDockerContainer(
        draft: DockerContainerDraft,
        onEvent: suspend (DockerCreateProgressEvent) -> Unit,
    ): AppResult<DockerContainerSummary> =
        dependencies.createDockerContainerUseCase(draft, onEvent)

    suspend fun createDockerComposeProject(
        draft: DockerComposeProjectDraft,
    ): AppResult<DockerComposeProjectSettings> =
        dependencies.createDockerComposeProjectUseCase(draft)

    suspend fun loadDockerComposeProjectSettings(
        projectId: String,
    ): AppResult<DockerComposeProjectSettings> =
        dependencies.loadDockerComposeProjectSettingsUseCase(projectId)

    suspend fun saveDockerComposeProjectSettings(
        settings: DockerComposeProjectSettings,
    ): AppResult<DockerComposeProjectSettings> =
        dependencies.saveDockerComposeProjectSettingsUseCase(settings)

    // A null `path` is passed on as it is, leaving it to the use case to pick the file for the
    // given `kind`.
    suspend fun loadDockerComposeFile(
        projectId: String,
        kind: DockerComposeFileKind,
        path: String? = null,
    ): AppResult<DockerComposeFileDocument> =
        dependencies.loadDockerComposeFileUseCase(projectId, kind, path)

    // Saves `content` for the document together with the profiles found in it. The use case gets
    // both and reports the outcome as a `DockerComposeFileSaveResult`.
    suspend fun saveDockerComposeFile(
        document: DockerComposeFileDocument,
        content: String,
        detectedProfiles: List<String>,
    ): AppResult<DockerComposeFileSaveResult> =
        dependencies.saveDockerComposeFileUseCase(document, content, detectedProfiles)

    suspend fun deleteDockerComposeProject(
        projectId: String,
    ): AppResult<DockerComposeDeleteResult> =
        dependencies.deleteDockerComposeProjectUseCase(projectId)

    // Delegates logout to the session controllers.
    fun logoutCurrentSession() = session.logoutCurrentSession()

    // Closes the application-center controller first, then the credential coordinator before the
    // queue it sends resumed actions into, and the session controllers last. `close` does not
    // close `features`.
    fun close() {
        applicationCenterExecutionController.close()
        webGuiCredentialAcquisitionCoordinator.close()
        resumedWebGuiActionQueue.close()
        session.close()
    }
}
