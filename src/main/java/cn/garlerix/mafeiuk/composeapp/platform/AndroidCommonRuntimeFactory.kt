/*
 * Builds the shared app runtime from Android storage, an HTTP client and the authorization bridge.
 * The general builder creates these pieces from the application context. It passes any controllers
 * and stores the caller supplies through as injected overrides. The root builder covers every
 * feature, uses real file transfer and picks the entitlement mode from a preview flag. The page
 * builder needs a feature scope plus existing entitlement and file transfer controllers, so a page
 * runtime reuses controllers made elsewhere instead of building its own.
 */
package cn.garlerix.mafeiuk.composeapp.platform

import android.content.Context
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.FeatureRuntimeScope
import cn.garlerix.mafeiuk.composeapp.ui.app.createCommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeDraftStore
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeTaskController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.EntitlementController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.AndroidFileTransferPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferController
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.NoOpFileTransferPlatformGateway
import cn.garlerix.mafeiuk.composeapp.ui.webgui.NoOpWebGuiCredentialPlatformBridge
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialPlatformBridge
import com.talmeza.shared.domain.entitlement.EntitlementMode
import kotlinx.coroutines.CoroutineScope

/**
 * Null controllers and stores leave the common builder to create its own, while non-null ones are
 * passed as injected. The defaults give all features, no-op file transfer and Web GUI bridges,
 * PREVIEW entitlement and the system wall clock.
 */
internal fun createAndroidCommonAppRuntime(
    context: Context,
    coroutineScope: CoroutineScope,
    featureScope: FeatureRuntimeScope = FeatureRuntimeScope.All,
    entitlementController: EntitlementController? = null,
    fileTransferController: FileTransferController? = null,
    dockerComposeTaskController: DockerComposeTaskController? = null,
    dockerComposeDraftStore: DockerComposeDraftStore? = null,
    fileTransferPlatformGateway: FileTransferPlatformGateway = NoOpFileTransferPlatformGateway,
    entitlementMode: EntitlementMode = EntitlementMode.PREVIEW,
    webGuiCredentialPlatformBridge: WebGuiCredentialPlatformBridge = NoOpWebGuiCredentialPlatformBridge,
    nowMillis: () -> Long = { System.currentTimeMillis() },
): CommonAppRuntime {
    // Uses the application context so the storage and bridge objects keep no reference to a
    // shorter-lived context such as an Activity.
    val appContext = context.applicationContext
    return createCommonAppRuntime(
        coroutineScope = coroutineScope,
        secureStorage = AndroidSecureStorage(appContext),
        settingsStorage = AndroidSettingsStorage(appContext),
        unraidHttpClient = createAndroidUnraidHttpClient(),
        authorizationPlatformBridge = AndroidAuthorizationPlatformBridge(appContext),
        webGuiCredentialPlatformBridge = webGuiCredentialPlatformBridge,
        featureScope = featureScope,
        entitlementMode = entitlementMode,
        injectedEntitlementController = entitlementController,
        fileTransferPlatformGateway = fileTransferPlatformGateway,
        injectedFileTransferController = fileTransferController,
        injectedDockerComposeTaskController = dockerComposeTaskController,
        injectedDockerComposeDraftStore = dockerComposeDraftStore,
        nowMillis = nowMillis,
    )
}

/**
 * A true proPreviewEnabled gives PREVIEW and a false one gives STORE. No controllers are injected,
 * so the common builder makes them.
 */
internal fun createAndroidRootAppRuntime(
    context: Context,
    coroutineScope: CoroutineScope,
    proPreviewEnabled: Boolean,
    webGuiCredentialPlatformBridge: WebGuiCredentialPlatformBridge,
    nowMillis: () -> Long = { System.currentTimeMillis() },
): CommonAppRuntime = createAndroidCommonAppRuntime(
    context = context,
    coroutineScope = coroutineScope,
    featureScope = FeatureRuntimeScope.All,
    fileTransferPlatformGateway = AndroidFileTransferPlatformGateway(context.applicationContext),
    entitlementMode = if (proPreviewEnabled) EntitlementMode.PREVIEW else EntitlementMode.STORE,
    webGuiCredentialPlatformBridge = webGuiCredentialPlatformBridge,
    nowMillis = nowMillis,
)

/**
 * The gateway, entitlement mode and Web GUI bridge stay at their defaults: no-op, PREVIEW and
 * no-op. The entitlement and file transfer controllers must be passed in.
 */
internal fun createAndroidPageAppRuntime(
    context: Context,
    coroutineScope: CoroutineScope,
    featureScope: FeatureRuntimeScope,
    entitlementController: EntitlementController,
    fileTransferController: FileTransferController,
    dockerComposeTaskController: DockerComposeTaskController? = null,
    dockerComposeDraftStore: DockerComposeDraftStore? = null,
    nowMillis: () -> Long = { System.currentTimeMillis() },
): CommonAppRuntime = createAndroidCommonAppRuntime(
    context = context,
    coroutineScope = coroutineScope,
    featureScope = featureScope,
    entitlementController = entitlementController,
    fileTransferController = fileTransferController,
    dockerComposeTaskController = dockerComposeTaskController,
    dockerComposeDraftStore = dockerComposeDraftStore,
    nowMillis = nowMillis,
)
