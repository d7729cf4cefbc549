package cn.garlerix.mafeiuk.composeapp

import android.content.Context

import cn.garlerix.mafeiuk.composeapp.platform.createAndroidRootAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHostState
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalUrls
import cn.garlerix.mafeiuk.composeapp.ui.update.AndroidAppUpdateController
import cn.garlerix.mafeiuk.composeapp.ui.update.AppUpdateAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.AndroidWebGuiCredentialPlatformBridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

internal class AndroidAppHostController(
    context: Context,
    proPreviewEnabled: Boolean,
    internal val proLegalUrls: ProLegalUrls,
    internal val coreVersion: String,
    updateManifestUrl: String,
) {
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; cancelling this scope stops
     * all host work.
     */
    private val hostScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Buffered so routes sent before a collector starts are kept rather than dropped.
     */
    private val drawerNavigationChannel = Channel<String>(Channel.BUFFERED)
    internal val webGuiCredentialPlatformBridge =
        AndroidWebGuiCredentialPlatformBridge()
    internal val rootLiquidOverlayHostState = AndroidLiquidOverlayHostState()
    private val appUpdateController =
        AndroidAppUpdateController(
            context = context,
            defaultManifestUrl = updateManifestUrl,
            scope = hostScope,
        )
    internal val runtime: CommonAppRuntime = createAndroidRootAppRuntime(
        context = context.applicationContext,
        scope = hostScope,
        proPreviewEnabled = proPreviewEnabled,
        webGuiCredentialBridge = webGuiCredentialPlatformBridge,
    )
    /**
     * Each route goes to only one collector, since this is a channel and not a shared flow.
     */
    internal val drawerNavigationRequests = drawerNavigationChannel.receiveAsFlow()
    internal val appUpdateState = appUpdateController.state
    internal val startupAppUpdatePromptPending = appUpdateController.startupPromptPending

    /**
     * Null or blank callback URLs are ignored and never reach the runtime.
     */
    fun handleAuthCallback(callbackUrl: String?) {
        callbackUrl
            ?.takeIf { it.isNotBlank() }
            ?.let(runtime::handleAuthCallback)
    }

    fun openFileTransfers() {
        // trySend never suspends; if the buffer is full or the channel closed, the route is
        // dropped.
        drawerNavigationChannel.trySend("file-transfers")
    }

    fun onHostResumed() {
        appUpdateController.onHostResumed()
    }

    internal fun dismissStartupAppUpdatePrompt() {
        appUpdateController.dismissStartupPrompt()
    }

    internal fun performAppUpdateAction(action: AppUpdateAction) {
        appUpdateController.perform(action)
    }

    internal fun requestDrawerNavigation(route: String) {
        drawerNavigationChannel.trySend(route)
    }

    /**
     * Close the channel first so no new routes arrive, then release the runtime, updater and
     * bridge, and cancel the scope last.
     */
    fun close() {
        drawerNavigationChannel.close()
        runtime.close()
        appUpdateController.close()
        webGuiCredentialPlatformBridge.dispose()
        hostScope.cancel()
    }
}
