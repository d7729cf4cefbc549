/*
 * Builds the per-session controllers and caches from one bundle of use cases, all sharing one
 * coroutine scope, the auth state flow and the server-profile and active-server observers. The
 * plugin and Docker Compose task controllers get their active profile id by combining the active
 * server id with auth state, so they react to both server switches and auth changes. A shared flow
 * lets callers broadcast Docker data changes, and isConnected derives a connection flag from auth
 * state and the stored profiles. Call close when the session ends to shut down the auth and stats
 * controllers, the plugin task controller and, if it was built here, the compose task controller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterSessionCache
import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthController
import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerStatsSessionController
import cn.garlerix.mafeiuk.composeapp.ui.controller.NoOpAuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerAddressController
import cn.garlerix.mafeiuk.composeapp.ui.controller.ServerController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementSessionCache
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskController

import com.talmeza.shared.auth.model.AuthState
import com.talmeza.shared.domain.server.ServerProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * When injectedDockerComposeTaskController or injectedDockerComposeDraftStore is null, a new
 * instance is built below. nowMillis is the clock handed to both the plugin cache and the plugin
 * task controller.
 */
internal class CommonAppSessionControllers(
    coroutineScope: CoroutineScope,
    private val dependencies: CommonAppControllerDependencies,
    authorizationPlatformBridge: AuthorizationPlatformBridge = NoOpAuthorizationPlatformBridge,
    onWebGuiCredentialAuthorizationFinished: (String, Boolean) -> Unit = { _, _ -> },
    injectedDockerComposeTaskController: DockerComposeTaskController? = null,
    injectedDockerComposeDraftStore: DockerComposeDraftStore? = null,
    nowMillis: () -> Long,
) {
    // This is the state machine's own flow, not a copy. The stats, plugin, compose and server
    // controllers and isConnected all read this same flow.
    val authState: StateFlow<AuthState> = dependencies.authStateMachine.state

    // These are functions rather than flows, so each call runs the use case again and yields a
    // separate flow. For example, the plugin and compose controllers each call
    // observeActiveServerId() inside their own combine.
    val observeServerProfiles: () -> Flow<List<ServerProfile>> = {
        dependencies.observeServerProfilesUseCase()
    }
    val observeActiveServerId: () -> Flow<String?> = {
        dependencies.observeActiveServerIdUseCase()
    }
    val pluginManagementCache: PluginManagementSessionCache = PluginManagementSessionCache(
        nowMillis = nowMillis,
    )
    val applicationCenterCache: ApplicationCenterSessionCache = ApplicationCenterSessionCache()
    // There is no replay and only one extra slot, so an event emitted with no subscribers is lost.
    // tryEmit returns false when the slot is still full, and notifyDockerDataChanged ignores that
    // result, so a burst of changes can collapse into fewer events.
    private val mutableDockerDataChanges = MutableSharedFlow<DockerDataChange>(
        extraBufferCapacity = 1,
    )
    // This is a read-only view, so only notifyDockerDataChanged can emit.
    val dockerDataChanges: SharedFlow<DockerDataChange> = mutableDockerDataChanges.asSharedFlow()
    // expireSession calls the same use case that logoutCurrentSession passes to the auth
    // controller.
    val dockerStatsController: DockerStatsSessionController = DockerStatsSessionController(
        coroutineScope = coroutineScope,
        observeServerProfiles = observeServerProfiles,
        observeActiveServerId = observeActiveServerId,
        authState = authState,
        observeDockerContainerStatsUseCase = dependencies.observeDockerContainerStatsUseCase,
        expireSession = {
            dependencies.expireSessionUseCase()
        },
    )
    // Every lambda here forwards straight to a use case in dependencies. observeActiveProfileId
    // builds a new combine of active server id and authState each time it is invoked, and
    // PluginTaskControllerAuthorizedProfileId is the transform combine applies.
    val pluginTaskController: PluginTaskController = PluginTaskController(
        coroutineScope = coroutineScope,
        observeActiveProfileId = {
            combine(
                observeActiveServerId(),
                authState,
                PluginTaskControllerAuthorizedProfileId(),
            )
        },
        observePersistedTasks = { dependencies.observePluginTasksUseCase() },
        getPersistedTasks = { dependencies.getPluginTasksUseCase() },
        savePersistedTask = { task -> dependencies.savePluginTaskUseCase(task) },
        removePersistedTask = { taskId -> dependencies.removePluginTaskUseCase(taskId) },
        loadInstalledPlugins = { dependencies.loadInstalledPluginsUseCase() },
        installPlugin = { request -> dependencies.installPluginUseCase(request) },
        loadInstallOperation = { operationId ->
            dependencies.loadPluginInstallOperationUseCase(operationId)
        },
        loadInstallOperations = { dependencies.loadPluginInstallOperationsUseCase() },
        observeInstallOperation = { operationId ->
            dependencies.observePluginInstallOperationUseCase(operationId)
        },
        startWebGuiTaskRequest = { kind, pluginIds ->
            dependencies.startPluginWebGuiTaskUseCase(kind, pluginIds)
        },
        probeWebGuiTask = { kind, plugins ->
            dependencies.probePluginWebGuiTaskUseCase(kind, plugins)
        },
        observeWebGuiTask = { dependencies.observePluginWebGuiTaskUseCase() },
        checkWebGuiUpdate = { pluginId ->
            dependencies.checkPluginWebGuiUpdateUseCase(pluginId)
        },
        nowMillis = nowMillis,
    )

    // Only a controller created here is closed by this instance.
    private val ownsDockerComposeTaskController = injectedDockerComposeTaskController == null
    // The Elvis operator uses the injected controller whenever it is non-null. That controller
    // then shares none of the wiring below, including the combine-based active profile id.
    val dockerComposeTaskController: DockerComposeTaskController = injectedDockerComposeTaskController
        ?: DockerComposeTaskController(
            coroutineScope = coroutineScope,
            observeActiveProfileId = {
                combine(
                    observeActiveServerId(),
                    authState,
                    DockerComposeTaskControllerAuthorizedProfileId(),
                )
            },
            getPersistedTasks = { dependencies.getDockerComposeTasksUseCase() },
            savePersistedTask = { task -> dependencies.saveDockerComposeTaskUseCase(task) },
            removePersistedTask = { localTaskId ->
                dependencies.removeDockerComposeTaskUseCase(localTaskId)
            },
            performProjectOperation = DockerComposeTaskControllerPerformProjectOperation(
                dependencies.performDockerComposeProjectOperationUseCase,
            ),
            inspectProjectTask = DockerComposeTaskControllerInspectProjectTask(
                dependencies.inspectDockerComposeTaskUseCase,
            ),
        )
    // The draft store has no close step, whether it was injected or created here.
    val dockerComposeDraftStore: DockerComposeDraftStore = injectedDockerComposeDraftStore
        ?: DockerComposeDraftStore()
    // Unlike the other controllers, this one receives the state machine and store themselves
    // rather than only authState, so auth transitions are driven from here.
    val authController: AuthController = AuthController(
        coroutineScope = coroutineScope,
        observeServerProfilesUseCase = dependencies.observeServerProfilesUseCase,
        observeActiveServerIdUseCase = dependencies.observeActiveServerIdUseCase,
        observeAuthorizationAutomationSettingUseCase = dependencies.observeAuthorizationAutomationSettingUseCase,
        authStateMachine = dependencies.authStateMachine,
        authStateStore = dependencies.authStateStore,
        authorizationPlatformBridge = authorizationPlatformBridge,
        loginUseCase = dependencies.loginUseCase,
        handleAuthCallbackUseCase = dependencies.handleAuthCallbackUseCase,
        completeAuthorizationUseCase = dependencies.completeAuthorizationUseCase,
        restoreSessionUseCase = dependencies.restoreSessionUseCase,
        saveManualApiKeyUseCase = dependencies.saveManualApiKeyUseCase,
        saveSessionCookieUseCase = dependencies.saveSessionCookieUseCase,
        setAuthorizationAutomationSettingUseCase = dependencies.setAuthorizationAutomationSettingUseCase,
        updateServerTlsPolicyUseCase = dependencies.updateServerTlsPolicyUseCase,
        onWebGuiCredentialAuthorizationFinished = onWebGuiCredentialAuthorizationFinished,
    )
    val serverController: ServerController = ServerController(
        coroutineScope = coroutineScope,
        observeServerProfilesUseCase = dependencies.observeServerProfilesUseCase,
        observeActiveServerIdUseCase = dependencies.observeActiveServerIdUseCase,
        authState = authState,
        saveServerProfileUseCase = dependencies.saveServerProfileUseCase,
        addConnectionProfileUseCase = dependencies.addConnectionProfileUseCase,
        renameConnectionProfileUseCase = dependencies.renameConnectionProfileUseCase,
        updateServerProfileUseCase = dependencies.updateServerProfileUseCase,
        deleteServerProfileUseCase = dependencies.deleteServerProfileUseCase,
        setActiveServerUseCase = dependencies.setActiveServerUseCase,
    )
    // Property initializers run top to bottom, so this must stay below authController. Declared
    // above it, the onUsed wrapper would capture an uninitialized reference.
    val serverAddressController: ServerAddressController = ServerAddressController(
        scope = coroutineScope,
        addresses = dependencies.manageServerAddressesUseCase,
        resolver = dependencies.serverBaseUrlResolver,
        onUsed = CommonAppSessionRetryOnAddressUsed(authController),
    )

    // observeServerProfiles() is called once, at construction. WhileSubscribed(5_000) keeps the
    // upstream combine running for five seconds after the last collector leaves. The value reads
    // false until the first combined result arrives.
    val isConnected: StateFlow<Boolean> = combine(
        authState,
        observeServerProfiles(),
        CommonAppSessionCombineIsConnected(),
    ).stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = false,
    )

    // Logout goes through the auth controller, which receives expireSessionUseCase as the step to
    // run; this matches the stats controller's expireSession.
    fun logoutCurrentSession() {
        authController.logoutCurrentSession {
            dependencies.expireSessionUseCase()
        }
    }

    // The optional excludedObserver travels inside the emitted DockerDataChange and defaults to
    // null. Delivery is best effort, because of the buffer limits on mutableDockerDataChanges.
    fun notifyDockerDataChanged(excludedObserver: Any? = null) {
        mutableDockerDataChanges.tryEmit(DockerDataChange(excludedObserver))
    }

    // serverController, serverAddressController, the draft store and both caches are not closed
    // here. The compose controller is closed only when this instance created it.
    fun close() {
        if (ownsDockerComposeTaskController) {
            dockerComposeTaskController.close()
        }
        pluginTaskController.close()
        dockerStatsController.close()
        authController.close()
    }
}
