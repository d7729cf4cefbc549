/*
 * Hosts the Android app shell. The controller owns one main-thread coroutine scope and builds the
 * shared app runtime, the update controller and the credential bridge on it. The drawer composable
 * reads their state and turns button presses into route strings. Those routes pass through a
 * buffered channel and come out as drawerNavigationRequests, so whoever collects that flow does
 * the actual navigation. Callers build the controller through createAndroidAppHostController,
 * forward resume and auth callbacks to it, and call close, which shuts the channel and the
 * components before cancelling the scope they all run on.
 */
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

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.app.rememberCommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.auth.isAuthorizationBusy
import cn.garlerix.mafeiuk.composeapp.ui.common.LocalAndroidLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeProfileDrawerContent
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayName
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.keepsAuthorizedShell
import com.talmeza.shared.domain.dashboard.DashboardRegistrationType
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.dashboard_value_unknown

class AndroidAppHostController(
    context: Context,
    proPreviewEnabled: Boolean,
    internal val proLegalUrls: ProLegalUrls,
    internal val coreVersion: String,
    updateManifestUrl: String,
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope's other work;
     * Main.immediate runs work at once when the caller is already on the main thread.
     */
    private val hostScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Buffered, so route requests sent before anyone collects are kept. trySend never suspends and
     * its result is ignored, so a request is dropped when the buffer is full or the channel is
     * closed.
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
    /**
     * Always given the application context, while the update controller gets the context exactly
     * as passed in; through the factory both end up with the application context.
     */
    internal val runtime: CommonAppRuntime = createAndroidRootAppRuntime(
        context = context.applicationContext,
        coroutineScope = hostScope,
        proPreviewEnabled = proPreviewEnabled,
        webGuiCredentialPlatformBridge = webGuiCredentialPlatformBridge,
    )
    /**
     * receiveAsFlow delivers each route to only one collector, so two collectors would split the
     * requests between them.
     */
    internal val drawerNavigationRequests = drawerNavigationChannel.receiveAsFlow()
    internal val appUpdateState = appUpdateController.state
    internal val startupAppUpdatePromptPending = appUpdateController.startupPromptPending

    /**
     * Null or blank input, such as an empty string or only spaces, is ignored and never reaches
     * the runtime.
     */
    fun handleAuthCallback(callbackUrl: String?) {
        callbackUrl
            ?.takeIf { it.isNotBlank() }
            ?.let(runtime::handleAuthCallback)
    }

    fun openFileTransfers() {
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
     * Closing the channel first stops new route requests. The scope is cancelled last, after the
     * runtime, the update controller and the bridge have each been shut down.
     */
    fun close() {
        drawerNavigationChannel.close()
        runtime.close()
        appUpdateController.close()
        webGuiCredentialPlatformBridge.dispose()
        hostScope.cancel()
    }
}

/**
 * Passes the application context down, so the runtime and the update controller both receive it;
 * proPreviewEnabled defaults to true.
 */
fun createAndroidAppHostController(
    context: Context,
    proPreviewEnabled: Boolean = true,
    proLegalUrls: ProLegalUrls = ProLegalUrls(),
    coreVersion: String,
    updateManifestUrl: String
): AndroidAppHostController = AndroidAppHostController(
    context = context.applicationContext,
    proPreviewEnabled = proPreviewEnabled,
    proLegalUrls = proLegalUrls,
    coreVersion = coreVersion,
    updateManifestUrl = updateManifestUrl
)

/**
 * Drawer content for the home screen. It closes itself through onCloseDrawer when the shell stops
 * being authorized or an overlay appears, and each navigation button only queues a route string on
 * the controller.
 */
@Composable
fun MaFeiUkHomeDrawer(
    controller: AndroidAppHostController,
    onCloseDrawer: () -> Unit
) {
    val appState = rememberCommonAppState(controller.runtime)
    val appUpdateState by controller.appUpdateState.collectAsState()
    // Counts as authorized only if an active server exists and the auth state still keeps the
    // authorized shell; if either check fails, the user is treated as signed out.
    val isAuthorized = appState.activeServer != null && appState.authUiState.keepsAuthorizedShell()
    val safeDrawingPadding = WindowInsets.safeDrawing
        .only(WindowInsetsSides.Vertical)
        .asPaddingValues()
    // Keyed on isAuthorized, so the effect runs on first composition and again on each change; a
    // drawer opened while unauthorized closes at once.
    LaunchedEffect(isAuthorized) {
        if (!isAuthorized) {
            onCloseDrawer()
        }
    }
    // Close the drawer as soon as the root host shows an overlay.
    LaunchedEffect(controller.rootLiquidOverlayHostState.hasOverlay) {
        if (controller.rootLiquidOverlayHostState.hasOverlay) {
            onCloseDrawer()
        }
    }
    val unknown = stringResource(Res.string.dashboard_value_unknown)
    val summary = appState.dashboardUiState.summary
    // Prefer the reported hostname, then the connection name, then the placeholder.
    val serverName = remember(
        summary?.hostname,
        appState.activeServer,
        appState.currentServerAddress,
        unknown
    ) {
        // Example: a hostname of "" is skipped as blank, so the connection display name is used;
        // if that is blank too, the localized unknown text is shown. Keying on unknown recomputes
        // the name when that string changes.
        summary?.hostname
            ?.takeIf { it.isNotBlank() }
            ?: appState.activeServer
                ?.let { it.connectionDisplayName(appState.currentServerAddress) }
                ?.takeIf { it.isNotBlank() }
            ?: unknown
    }
    ProvideAndroidFontScale {
        UnraidTheme {
            CompositionLocalProvider(
                LocalAndroidLiquidOverlayHost provides controller.rootLiquidOverlayHostState
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = HomeDrawerSheetShape,
                    color = UnraidTheme.colors.card
                ) {
                    // Registration type UNKNOWN and a blank version are passed as null, and the
                    // Boolean after the credential state is false while authorization is busy. The
                    // callbacks are remembered, so recomposition passes the same lambda instances
                    // until their keys change.
                    HomeProfileDrawerContent(
                        serverName,
                        appState.isConnected,
                        summary?.registrationType
                            ?.takeIf { it != DashboardRegistrationType.UNKNOWN },
                        summary?.unraidVersion
                            ?.takeIf { it.isNotBlank() },
                        appUpdateState.currentVersionName,
                        controller.coreVersion,
                        appUpdateState,
                        appState.entitlementUiState.entitlementState,
                        appState.webGuiCredentialUiState,
                        !appState.authUiState.authState.isAuthorizationBusy(),
                        safeDrawingPadding.calculateTopPadding(),
                        safeDrawingPadding.calculateBottomPadding(),
                        onCloseDrawer,
                        remember(controller) {
                            { controller.requestDrawerNavigation(AppSection.Servers.route) }
                        },
                        remember(controller) {
                            { controller.requestDrawerNavigation(AppSection.SwitchAccount.route) }
                        },
                        remember(controller) {
                            { controller.requestDrawerNavigation(AppSection.proRoute()) }
                        },
                        remember(controller) {
                            { controller.requestDrawerNavigation("feedback") }
                        },
                        remember(controller) {
                            MaFeiUkHomeDrawerPerformAppUpdateAction(controller)
                        },
                        remember(appState, controller) {
                            // Also keyed on appState, so this callback is rebuilt whenever a
                            // different app state object is remembered.
                            MaFeiUkHomeDrawerRequestServerPowerAction(appState, controller)
                        },
                        remember(controller.runtime) {
                            MaFeiUkHomeDrawerLogoutCurrentSession(controller.runtime)
                        },
                        onOpenApplicationSettings = remember(controller) {
                            { controller.requestDrawerNavigation(AppSection.applicationSettingsRoute) }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Square on the start side and rounded by 24 dp on the end side, so only the corners away from the
 * start edge are curved.
 */
private val HomeDrawerSheetShape: RoundedCornerShape = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = 24.dp,
    bottomEnd = 24.dp,
    bottomStart = 0.dp
)
