/*
 * Creates the shared app runtime in one coroutine scope from the given storage, HTTP client and
 * platform bridges. It builds an entitlement controller, a dependency graph, a terminal workspace
 * controller and a file-transfer controller, plus the feature controllers. Injected controllers
 * and stores take the place of the ones built here. Compose terminal requests from the feature
 * controllers go through the terminal workspace controller. When it accepts them, they are
 * published on a buffered shared flow handed to the runtime.
 */
package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.AuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.controller.NoOpAuthorizationPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.NativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.docker.nativeapp.UnavailableNativeAppPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.PRO_PRODUCT_CATALOG
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.UnavailableEntitlementPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.NoOpFileTransferPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceController
import cn.garlerix.mafeiuk.composeapp.ui.webgui.NoOpWebGuiCredentialPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialPlatformBridge

import com.talmeza.shared.data.repository.EntitlementRepositoryImpl
import com.talmeza.shared.data.repository.SecureStorageEntitlementCache
import com.talmeza.shared.data.terminal.KtorTtydTerminalConnectionFactory
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.entitlement.EntitlementMode
import com.talmeza.shared.domain.terminal.TerminalConnectionFactory
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.storage.SecureStorage
import com.talmeza.shared.storage.SettingsStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Returns a CommonAppRuntime. Only the scope, the storages, the HTTP client and nowMillis are
 * required. Every bridge and gateway defaults to its NoOp or Unavailable variant, and entitlements
 * default to PREVIEW mode.
 */
internal fun createCommonAppRuntime(
    coroutineScope: CoroutineScope,
    secureStorage: SecureStorage,
    settingsStorage: SettingsStorage,
    unraidHttpClient: UnraidHttpClient,
    authorizationPlatformBridge: AuthorizationPlatformBridge = NoOpAuthorizationPlatformBridge,
    webGuiCredentialPlatformBridge: WebGuiCredentialPlatformBridge = NoOpWebGuiCredentialPlatformBridge,
    featureScope: FeatureRuntimeScope = FeatureRuntimeScope.All,
    entitlementMode: EntitlementMode = EntitlementMode.PREVIEW,
    entitlementPlatformGateway: EntitlementPlatformGateway = UnavailableEntitlementPlatformGateway,
    injectedEntitlementController: EntitlementController? = null,
    terminalConnectionFactory: TerminalConnectionFactory? = null,
    fileTransferPlatformGateway: FileTransferPlatformGateway = NoOpFileTransferPlatformGateway,
    injectedFileTransferController: FileTransferController? = null,
    injectedDockerComposeTaskController: DockerComposeTaskController? = null,
    injectedDockerComposeDraftStore: DockerComposeDraftStore? = null,
    nativeDockerUpdateStreamEnabled: Boolean = false,
    nativeAppPlatformGateway: NativeAppPlatformGateway = UnavailableNativeAppPlatformGateway,
    nowMillis: () -> Long,
): CommonAppRuntime {
    // An injected controller is used as is and is not initialized here. A controller built here is
    // initialized in a launched coroutine, so this function can return before initialize()
    // finishes.
    val entitlementController = injectedEntitlementController ?: EntitlementController(
        repository = EntitlementRepositoryImpl(
            mode = entitlementMode,
            catalog = PRO_PRODUCT_CATALOG,
            cache = SecureStorageEntitlementCache(secureStorage),
        ),
        gateway = entitlementPlatformGateway,
        coroutineScope = coroutineScope,
        nowMillis = nowMillis,
    ).also { controller ->
        coroutineScope.launch {
            controller.initialize()
        }
    }
    // The graph receives the entitlement controller's repository, so the graph and the controller,
    // whether injected or built here, share one repository.
    val dependencyGraph = CommonAppDependencyGraph(
        secureStorage = secureStorage,
        settingsStorage = settingsStorage,
        unraidHttpClient = unraidHttpClient,
        entitlementRepository = entitlementController.repository,
        nativeDockerUpdateStreamEnabled = nativeDockerUpdateStreamEnabled,
    )
    // Without a given connection factory, a ttyd connection factory over Ktor is built on the
    // graph's HTTP client and the shared scope.
    val terminalWorkspaceController = TerminalWorkspaceController(
        coroutineScope = coroutineScope,
        terminalRepository = dependencyGraph.terminalRepository,
        connectionFactory = terminalConnectionFactory
            ?: KtorTtydTerminalConnectionFactory(
                unraidHttpClient = dependencyGraph.unraidHttpClient,
                coroutineScope = coroutineScope,
            ),
        observeActiveServerId = { dependencyGraph.observeActiveServerIdUseCase() },
    )
    // There is no replay and there are 8 extra buffer slots, so tryEmit can queue up to 8 targets
    // for slow subscribers. With no subscribers the emitted value is simply dropped. With a full
    // buffer tryEmit returns false and the target is lost.
    val composeTerminalLaunchEvents = MutableSharedFlow<DockerComposeTerminalTarget>(extraBufferCapacity = 8)
    // ownsFileTransferController is true only when the file-transfer controller was built here
    // rather than injected.
    return CommonAppRuntime(
        controllers = CommonAppRuntimeControllers(
            coroutineScope = coroutineScope,
            dependencies = dependencyGraph.controllerDependencies(),
            entitlementRepository = entitlementController.repository,
            entitlementUiState = entitlementController.uiState,
            webGuiCredentialRepository = dependencyGraph.webGuiCredentialRepository,
            webGuiPromptPreferenceRepository = dependencyGraph.webGuiPromptPreferenceRepository,
            apiKeyStore = dependencyGraph.apiKeyStore,
            verifyAndSaveWebGuiCredentialUseCase = dependencyGraph.verifyAndSaveWebGuiCredentialUseCase,
            webGuiCredentialPlatformBridge = webGuiCredentialPlatformBridge,
            authorizationPlatformBridge = authorizationPlatformBridge,
            featureScope = featureScope,
            nowMillis = nowMillis,
            nativeAppPlatformGateway = nativeAppPlatformGateway,
            onDockerComposeTerminalTarget = { target ->
                if (terminalWorkspaceController.openComposeTerminal(target)) {
                    // Emitted only after openComposeTerminal returns true. The tryEmit result is
                    // ignored.
                    composeTerminalLaunchEvents.tryEmit(target)
                }
            },
            injectedDockerComposeTaskController = injectedDockerComposeTaskController,
            injectedDockerComposeDraftStore = injectedDockerComposeDraftStore,
        ),
        coroutineScope = coroutineScope,
        entitlementController = entitlementController,
        webGuiCredentialRepository = dependencyGraph.webGuiCredentialRepository,
        webGuiPromptPreferenceRepository = dependencyGraph.webGuiPromptPreferenceRepository,
        tailscaleRepository = dependencyGraph.tailscaleRepository,
        terminalWorkspaceController = terminalWorkspaceController,
        composeTerminalLaunchEvents = composeTerminalLaunchEvents,
        fileTransferController = injectedFileTransferController ?: FileTransferController(
            coroutineScope = coroutineScope,
            observeTasks = dependencyGraph.observeFileTransferTasksUseCase,
            getTasks = dependencyGraph.getFileTransferTasksUseCase,
            saveTask = dependencyGraph.saveFileTransferTaskUseCase,
            replaceTasks = dependencyGraph.replaceFileTransferTasksUseCase,
            removeTask = dependencyGraph.removeFileTransferTaskUseCase,
            clearTerminalTasks = dependencyGraph.clearTerminalFileTransferTasksUseCase,
            removeProfileTasks = dependencyGraph.removeProfileFileTransferTasksUseCase,
            getRemoteFileSize = dependencyGraph.getRemoteTransferFileSizeUseCase,
            uploadFile = dependencyGraph.uploadTransferFileUseCase,
            cancelUpload = dependencyGraph.cancelUploadTransferUseCase,
            downloadFile = dependencyGraph.downloadTransferFileUseCase,
            platformGateway = fileTransferPlatformGateway,
            nowMillis = nowMillis,
        ),
        ownsFileTransferController = injectedFileTransferController == null,
        nativeAppPlatformGateway = nativeAppPlatformGateway,
        requestServerPowerActionUseCase = dependencyGraph.requestServerPowerActionUseCase,
    )
}
