/*
 * Builds the Android app's whole navigation shell in Compose. MaFeiUkApp passes the host
 * controller's runtime to a root composable. The root works out login, launch and saved-servers
 * state, turns the controller's event flows into navigation calls, and keeps the user on the login
 * page or the home page as authorization changes. A string-keyed NavHost maps each route to a
 * screen. Screens call the shared action source or a feature page runtime that is created with the
 * page and closed when it leaves. The root owns MutableState slots for confirmation requests, home
 * dashboard editing, API key help and the saved-servers view, and passes them down so pages and
 * root dialogs share them. App-wide dialogs and overlays are composed after the route content.
 */
package cn.garlerix.mafeiuk.composeapp

import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.docker.DockerContainerSummary
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import cn.garlerix.mafeiuk.composeapp.platform.createAndroidVmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.app.BindCommonScreenActivity
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.FeatureRuntimeScope
import cn.garlerix.mafeiuk.composeapp.ui.app.ScreenActivityController
import cn.garlerix.mafeiuk.composeapp.ui.app.rememberCommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterCatalogScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionDialogHost
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRepositoriesScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootTab
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterUiState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceLiquidOverlays
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspacePresentationState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceScreen
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterWorkspaceUiState
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.displayTitle
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.rememberApplicationCenterWorkspacePresentationState
import cn.garlerix.mafeiuk.composeapp.ui.auth.AuthorizationWebOverlay
import cn.garlerix.mafeiuk.composeapp.ui.auth.matchesWebGuiOrigin
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidComposeModalRegistry
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHostState
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidPlatformModalMaterial
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidRootLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchorBounds
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.ServerConnectionContext
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerUpdateProgressDialog
import cn.garlerix.mafeiuk.composeapp.ui.docker.rememberDockerLogsPageController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.WebGuiSwitchReminderDialog
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.requiredProFeature
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerActionIcon
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPlatformActions
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerScreen
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerSelectionOverlay
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FilePreviewScreen
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.fileManagerActionIcon
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.rememberFileManagerPageController
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.rememberFileManagerPlatformActions
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferDirectionOverlay
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferScreen
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.rememberFileTransferPresentationState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.requiresWebGuiAccess
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginInstallScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginOperationModalHost
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsScreen
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginTaskControllerState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginUpdateSection
import cn.garlerix.mafeiuk.composeapp.ui.plugins.updateStateFor
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.ApiKeyHelpDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AppLaunchDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AppLaunchDesignState
import cn.garlerix.mafeiuk.composeapp.ui.prehome.apiKeyValidationState
import cn.garlerix.mafeiuk.composeapp.ui.screens.ApplicationSettingsScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.BottomNavigationEditorScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerLogsTerminalWindow
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeCardDetailScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardAddCardPage
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeMoreScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeShortcutEditScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeShortcutEditState
import cn.garlerix.mafeiuk.composeapp.ui.screens.LoginScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.NativeSystemLogsScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.WebGuiSearchScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.dashboardCardLabel
import cn.garlerix.mafeiuk.composeapp.ui.screens.detailActivityCards
import cn.garlerix.mafeiuk.composeapp.ui.screens.proLegalDocumentTitle
import cn.garlerix.mafeiuk.composeapp.ui.screens.rememberBottomNavigationEditorState
import cn.garlerix.mafeiuk.composeapp.ui.screens.rememberHomeShortcutEditState
import cn.garlerix.mafeiuk.composeapp.ui.screens.requiresArrayDetailRefresh
import cn.garlerix.mafeiuk.composeapp.ui.screens.requiresDockerDetailRefresh
import cn.garlerix.mafeiuk.composeapp.ui.screens.shouldShowSavedConnectionRecovery
import cn.garlerix.mafeiuk.composeapp.ui.server.ServerRecoveryScreen
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleScreen
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleTab
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHost
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHostMode
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspacePresentation
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.terminal.rememberTerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.update.AndroidStartupAppUpdatePrompt
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SaveServerResult
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.keepsAuthorizedShell
import cn.garlerix.mafeiuk.composeapp.ui.web.AndroidAppWebLinkHost
import cn.garlerix.mafeiuk.composeapp.ui.web.AppWebUriHandler
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebBehavior
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialConnectionOverlay
import com.kyant.backdrop.Backdrop
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemType
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginNativePage
import com.talmeza.shared.domain.plugins.PluginPageDestination
import com.talmeza.shared.domain.plugins.PluginPageDestinationResolver
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.PluginUpdateState
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_all_apps
import melnoto.composeapp.generated.resources.appcenter_detail_title
import melnoto.composeapp.generated.resources.appcenter_repositories
import melnoto.composeapp.generated.resources.appcenter_tab_categories
import melnoto.composeapp.generated.resources.appcenter_tab_discover
import melnoto.composeapp.generated.resources.appcenter_tab_my
import melnoto.composeapp.generated.resources.appcenter_tab_search
import melnoto.composeapp.generated.resources.feedback_loading
import melnoto.composeapp.generated.resources.feedback_unavailable
import melnoto.composeapp.generated.resources.file_manager_create_folder
import melnoto.composeapp.generated.resources.file_manager_create_text_file
import melnoto.composeapp.generated.resources.file_manager_location_boot
import melnoto.composeapp.generated.resources.file_manager_location_mnt
import melnoto.composeapp.generated.resources.file_manager_location_user
import melnoto.composeapp.generated.resources.file_manager_quick_create
import melnoto.composeapp.generated.resources.file_manager_upload
import melnoto.composeapp.generated.resources.file_transfer_title
import melnoto.composeapp.generated.resources.home_dashboard_edit_done
import melnoto.composeapp.generated.resources.home_drawer_action_feedback
import melnoto.composeapp.generated.resources.home_global_search_web_loading
import melnoto.composeapp.generated.resources.home_global_search_web_unavailable
import melnoto.composeapp.generated.resources.home_plugins_title
import melnoto.composeapp.generated.resources.home_system_logs_title
import melnoto.composeapp.generated.resources.ic_file_transfer
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.ic_home_refresh
import melnoto.composeapp.generated.resources.plugin_add_action
import melnoto.composeapp.generated.resources.plugin_install_title
import melnoto.composeapp.generated.resources.plugin_refresh_action
import melnoto.composeapp.generated.resources.plugin_settings_save_action
import melnoto.composeapp.generated.resources.plugin_web_loading
import melnoto.composeapp.generated.resources.plugin_web_unavailable
import melnoto.composeapp.generated.resources.pro_legal_loading
import melnoto.composeapp.generated.resources.pro_legal_unavailable
import melnoto.composeapp.generated.resources.tailscale_title
import melnoto.composeapp.generated.resources.vm_console_fallback_title
import melnoto.composeapp.generated.resources.vm_console_loading
import melnoto.composeapp.generated.resources.vm_console_unavailable
import org.jetbrains.compose.resources.stringResource

// Entry composable that wires the app controller's runtime into the navigation host.
@Composable
fun MaFeiUkApp(
    controller: AndroidAppHostController,
    onOpenHomeDrawer: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The resolver is keyed on the application context, not the activity context, so it is built
    // once for the process-wide context instead of on every recomposition.
    val vmConsoleResolver = remember(context.applicationContext) {
        createAndroidVmConsoleWebGuiResolver(
            context.applicationContext,
            controller.runtime.webGuiCredentialRepository,
        )
    }

    ProvideAndroidFontScale {
        // The runtime serves as state source, action source and screen controller at once.
        AndroidNativeNavigationApp(
            controller.runtime,
            controller.runtime,
            controller.runtime,
            vmConsoleResolver,
            coroutineScope,
            controller,
            onOpenHomeDrawer,
        )
    }
}

// Root composable of the app shell: wires navigation, side effects, saved UI state and the themed content.
@Composable
private fun AndroidNativeNavigationApp(
    stateSource: CommonAppStateSource,
    actionSource: CommonAppActionSource,
    screenActivityController: ScreenActivityController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    onOpenHomeDrawer: () -> Unit,
) {
    // Every decision in the rest of this function reads this one state object, which is derived
    // from the state source.
    val appState = rememberCommonAppState(stateSource)
    // The permission request is only considered while at least one transfer is unfinished. For
    // example, an unfinished count of 0 passes false, and the effect returns without asking.
    AndroidFileTransferNotificationPermissionEffect(
        appState.fileTransferState.unfinishedCount > 0,
    )
    // The controller is remembered here and shared by the NavHost, every redirect effect and every
    // flow collector below, so they all act on one back stack.
    val navController = rememberNavController()
    // The State holder itself is passed down as backStackEntryState, so children read the current
    // entry when they recompose instead of a value captured at this level.
    val navBackStackEntryState = navController.currentBackStackEntryAsState()
    val navBackStackEntry by navBackStackEntryState
    // Saveable, so the saved servers view stays open across configuration changes. The holder, not
    // the Boolean, is passed down so the login and launch screens can open it and the recovery
    // content can close it.
    val isSavedServersOpenState = rememberSaveable { mutableStateOf(false) }
    var isSavedServersOpen by isSavedServersOpenState
    // The profile to preselect when the saved servers view opens. Null means no profile is
    // preselected, which is what the launch screen's change-server action sets.
    val serverProfileIdState = rememberSaveable { mutableStateOf<String?>(null) }
    // The callback passes the holder rather than its value, so the retry check reads whether saved
    // servers are open at the moment the environment changes.
    AndroidConnectionEnvironmentEffect(
        onChanged = { connectionEnvironmentChangedAndRetry(actionSource, appState, isSavedServersOpenState) },
    )
    // While saved servers are open, back closes that view instead of popping the navigation back
    // stack under it.
    BackHandler(enabled = isSavedServersOpen, onBack = { isSavedServersOpen = false })
    // The modal registry needs this controller to show platform modals as the
    // platform/modal/{modalId} dialog route. Unbinding on dispose means the registry does not keep
    // a controller after this composition is gone.
    DisposableEffect(navController) {
        AndroidComposeModalRegistry.bindNavController(navController)
        onDispose { AndroidComposeModalRegistry.unbindNavController(navController) }
    }
    // Created at the root so the full-screen terminal dialog and the minimized terminal host
    // render from the same state.
    val terminalWorkspaceRenderState = rememberTerminalWorkspaceRenderState()
    // Both conditions are required. For example, an authorized auth state with no active server
    // still gives false, which sends the redirect effect toward the login page.
    val hasAuthorizedShell = appState.activeServer != null && appState.authUiState.keepsAuthorizedShell()
    // The launch screen shows while the session is still initializing or being restored. The saved
    // servers route is the exception, so a user who navigated there is not covered by the launch
    // screen.
    val showLaunch = (!appState.authUiState.isSessionInitializationComplete || appState.authUiState.isRestoringSession) &&
        navBackStackEntry?.destination?.route != AppSection.Servers.route
    // The keyboard height is passed to the login screen on its own. The pre-home padding below
    // removes the IME inset and keeps only the top and bottom safe-drawing insets, so keyboard
    // space is not counted twice.
    val imeBottomPadding = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
    val preHomeContentPadding = WindowInsets.safeDrawing
        .exclude(WindowInsets.ime)
        .only(WindowInsetsSides.Vertical)
        .asPaddingValues()

    // Restarts only when the host controller or nav controller instance changes. Each drawer
    // request is turned into navigation on this controller.
    LaunchedEffect(
        hostController,
        navController,
    ) {
            // The collector is given this NavHostController, so drawer requests navigate the same
            // back stack that the NavHost renders.
            hostController.drawerNavigationRequests.collect(AndroidNativeNavigationAppDrawerNavigationCollector(navController))        }
    // appState is one of the keys, so every new state object cancels this collection and starts a
    // new collector. That collector captures the latest state, which it uses to decide how to
    // resume each web GUI action.
    LaunchedEffect(
        actionSource,
        navController,
        vmConsoleResolver,
        appState,
    ) {
        // The collector receives the state source, the action source, the resolver and the root
        // coroutine scope, so resumed actions can read fresh state and start work that outlives a
        // single page.
        actionSource.resumedWebGuiActions.collect(
            AndroidNativeNavigationAppResumedWebGuiActionCollector(
                stateSource = stateSource,
                appState = appState,
                vmConsoleResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                navController = navController,
                actionSource = actionSource,
            )
        )
    }
    // Compose terminal launch events are turned into navigation calls. The effect restarts only
    // when the action source or the nav controller changes.
    LaunchedEffect(
        actionSource,
        navController,
    ) {
        actionSource.dockerComposeTerminalLaunchEvents.collect(
            AndroidNativeNavigationAppDockerComposeTerminalLaunchCollector(stateSource, navController)
        )
    }
    // Application center execution events navigate the same controller. The state source lets the
    // collector read current state at the time each event arrives.
    LaunchedEffect(
        actionSource,
        navController,
    ) {
        actionSource.applicationCenterExecutionNavigationEvents.collect(
            AndroidNativeNavigationAppApplicationCenterExecutionNavigationCollector(stateSource, navController)
        )
    }
    // Keeps the back stack consistent with authorization. It reruns whenever authorization, launch
    // visibility or the saved servers flag changes. While the launch screen or saved servers view
    // covers the pages, nothing is redirected.
    LaunchedEffect(hasAuthorizedShell, showLaunch, isSavedServersOpen) {
        // Redirecting now would move pages hidden behind the launch screen or saved servers view.
        // The effect runs again when both clear, because they are effect keys.
        if (showLaunch || isSavedServersOpen) return@LaunchedEffect
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        when {
            // Authorized while still on login or API key help: go home and pop login inclusive, so
            // back from home cannot return to the login form.
            hasAuthorizedShell && currentRoute in setOf("login", "api-key-help") -> {
                navController.navigate(AppSection.Home.route) {
                    popUpTo("login") { inclusive = true }
                    launchSingleTop = true
                }
            }
            // Not authorized on any page other than login or servers: go to login. Servers is
            // excluded so the server list stays usable without a session.
            !hasAuthorizedShell && currentRoute !in setOf("login", AppSection.Servers.route) -> {
                navController.navigate("login") {
                    // Popping up to id 0 clears the whole back stack, so no authorized page
                    // remains under login.
                    popUpTo(0)
                    launchSingleTop = true
                }
            }
        }
    }
    // The route pattern, such as home/card/{card}, not the filled-in path. The checks below
    // compare against patterns.
    val currentDestination = navBackStackEntry?.destination?.route
    // Visible entries include pages still animating and pages under a dialog. Their routes are
    // used to decide whether the persistent shell should be placed.
    val visibleNavigationEntries by navController.visibleEntries.collectAsState()
    // Remembers the last top-level route, starting at home. While a sub-page is on top, the shell
    // can still show the section the user came from.
    var retainedTopLevelShellRoute by rememberSaveable { mutableStateOf(AppSection.Home.route) }
    // The helper is given both the current route and the retained route.
    val topLevelShellRoute = androidTopLevelShellRoute(
        currentRoute = currentDestination,
        retainedRoute = retainedTopLevelShellRoute,
    )
    // Section that matches the chosen shell route. The routes composable draws the shell only when
    // both this and the route are non-null.
    val topLevelShellSection = androidTopLevelShellSection(topLevelShellRoute)
    // The helper is given the current route and the routes of every visible entry.
    val shouldPlaceTopLevelShell = androidShouldPlaceTopLevelShell(
        currentRoute = currentDestination,
        visibleRoutes = visibleNavigationEntries.mapNotNull { it.destination.route },
    )
    // One saveable state holder for the shell, created at the root so that the section content
    // drawn outside the NavHost can keep its saveable state.
    val topLevelSaveableStateHolder = rememberSaveableStateHolder()
    // Section reported to screen activity. It is null for pages that map to no section.
    val currentSection = navBackStackEntry.toActivitySection()
    // Only the home card detail route carries a card. Its argument is parsed back into a
    // DashboardCard.
    val homeDetailCard = if (currentDestination == "home/card/{card}") {
        DashboardCard.fromStorage(navBackStackEntry?.arguments?.getString("card") ?: "")
    } else {
        null
    }
    // Cards reported as visible are the dashboard's own cards plus any activity cards that the
    // open card detail needs, so the detail page is covered by the same activity binding.
    val currentVisibleDashboardCards = appState.dashboardUiState.layoutSettings.visibleCards + (homeDetailCard?.detailActivityCards().orEmpty())
    // API key help fields are saveable strings, so they survive recreation. The return target
    // starts as authorize, which makes a submit send the key to the active server.
    val apiKeyHelpReturnTargetState = rememberSaveable { mutableStateOf("authorize") }
    val apiKeyHelpServerAddressState = rememberSaveable { mutableStateOf("") }
    val apiKeyHelpCurrentValueState = rememberSaveable { mutableStateOf("") }
    // Holds an ApiKeyHelpDesignState name. The help route parses it with valueOf, so only enum
    // names may be stored here.
    val apiKeyHelpSourcePathState = rememberSaveable { mutableStateOf("Guide") }
    // Set only when help is submitted with the connect target. The save-result effect below reads
    // them, submits the key, and then clears them.
    val pendingApiKeyHelpAddressState = rememberSaveable { mutableStateOf<String?>(null) }
    var pendingApiKeyHelpAddress by pendingApiKeyHelpAddressState
    val pendingApiKeyHelpValueState = rememberSaveable { mutableStateOf<String?>(null) }
    var pendingApiKeyHelpValue by pendingApiKeyHelpValueState
    // Plain remember, not saveable, because a lambda handler cannot be saved. A confirmation that
    // is open when the activity is recreated is lost.
    val actionConfirmationRequestState = remember { mutableStateOf<AppActionConfirmationRequest?>(null) }
    // The action to run when the open confirmation is accepted. The root dialog reads it when the
    // user confirms, not when the request was made.
    val actionConfirmationHandlerState = remember {
        mutableStateOf<(() -> Unit)?>(null)
    }
    // A counter-style command. Each request raises its id, so the home dashboard can tell a new
    // request from an old one even when the action repeats.
    val homeDashboardEditCommandState = remember { mutableStateOf(HomeDashboardEditCommand()) }
    // Written by the home dashboard. The root reads isEditing to hide the minimized terminal and
    // to stop reporting the home section while the user edits.
    val homeDashboardEditChromeStateState = remember { mutableStateOf(HomeDashboardEditChromeState.Default) }
    val homeDashboardEditChromeState by homeDashboardEditChromeStateState
    // Owned by the host controller rather than created here, so the overlay host keeps its state
    // across recompositions of this root.
    val rootLiquidOverlayHostState = hostController.rootLiquidOverlayHostState
    // Updates the retained shell route each time the user lands on a top-level route. The
    // double-bang relies on isTopLevelRoute returning false for a null route.
    LaunchedEffect(currentDestination) {
        if (AppSection.isTopLevelRoute(currentDestination)) {
            retainedTopLevelShellRoute = currentDestination!!
        }
    }
    // Finishes the connect path from API key help. Saving the server happens first; after a
    // Created or Updated result, the matching profile gets the key.
    LaunchedEffect(
        appState.serverUiState.saveResult,
        appState.serverUiState.serverProfiles,
        appState.activeServer?.id,
    ) {
        val address = pendingApiKeyHelpAddress
        val pendingValue = pendingApiKeyHelpValue
        // All three conditions are needed: a successful save, an address and a key. For example,
        // an Updated result with no pending address does nothing.
        if (
            (appState.serverUiState.saveResult is SaveServerResult.Created || appState.serverUiState.saveResult is SaveServerResult.Updated) &&
            !address.isNullOrBlank() &&
            !pendingValue.isNullOrBlank()
        ) {
            // Matches by local base URL because the help screen saved the server with its
            // normalized address as localBaseUrl. If the profile list does not include it yet, the
            // pending values stay, and the effect runs again when the list changes.
            val server = appState.serverUiState.serverProfiles.firstOrNull { it.localBaseUrl == address }
            if (server != null) {
                // Cleared before submitting, so a rerun of this effect caused by later state
                // changes cannot submit the same key a second time.
                pendingApiKeyHelpAddress = null
                pendingApiKeyHelpValue = null
                actionSource.submitManualApiKey(serverProfile = server, apiKey = pendingValue)
            }
        }
    }

    // No section is reported while the home dashboard is in edit mode.
    BindCommonScreenActivity(
        isAppInForeground = true,
        currentSection = currentSection.takeUnless { it == AppSection.Home && homeDashboardEditChromeState.isEditing },
        controller = screenActivityController,
        visibleDashboardCards = currentVisibleDashboardCards,
    )

    // The theme receives the active server id and its current address.
    UnraidTheme(
        serverConnection = ServerConnectionContext(appState.activeServer?.id, appState.currentServerAddress),
    ) {
        // The active server is passed as the TLS server for in-app web links opened below this
        // point.
        AndroidAppWebLinkHost(tlsServer = appState.activeServer) {
            Surface(modifier = Modifier.fillMaxSize(), color = UnraidTheme.colors.pageBackground) {
                // Every root-owned holder is passed down unchanged. The overlay and route layers
                // read and write the same state objects.
                androidNativeNavigationAppOverlay(
                    rootLiquidOverlayHostState = rootLiquidOverlayHostState,
                    actionSource = actionSource,
                    navController = navController,
                    appState = appState,
                    savedServersOpenState = isSavedServersOpenState,
                    showLaunch = showLaunch,
                    savedServersProfileIdState = serverProfileIdState,
                    preHomeContentPadding = preHomeContentPadding,
                    isAuthorized = hasAuthorizedShell,
                    topLevelShellRoute = topLevelShellRoute,
                    topLevelShellSection = topLevelShellSection,
                    shouldPlaceTopLevelShell = shouldPlaceTopLevelShell,
                    apiKeyHelpReturnTargetState = apiKeyHelpReturnTargetState,
                    apiKeyHelpServerAddressState = apiKeyHelpServerAddressState,
                    apiKeyHelpValueState = apiKeyHelpCurrentValueState,
                    apiKeyHelpStateState = apiKeyHelpSourcePathState,
                    imeBottomPadding = imeBottomPadding,
                    pendingApiKeyHelpAddressState = pendingApiKeyHelpAddressState,
                    pendingApiKeyHelpValueState = pendingApiKeyHelpValueState,
                    coroutineScope = coroutineScope,
                    hostController = hostController,
                    vmConsoleResolver = vmConsoleResolver,
                    stateSource = stateSource,
                    terminalRenderState = terminalWorkspaceRenderState,
                    onOpenHomeDrawer = onOpenHomeDrawer,
                    homeEditCommandState = homeDashboardEditCommandState,
                    topLevelSaveableStateHolder = topLevelSaveableStateHolder,
                    actionConfirmationRequestState = actionConfirmationRequestState,
                    actionConfirmationHandlerState = actionConfirmationHandlerState,
                    homeEditChromeStateState = homeDashboardEditChromeStateState,
                    backStackEntryState = navBackStackEntryState,
                )
            }
        }
    }
}

/**
 * Thin accessors over the shared state holders. Each one only reads or writes value and adds no
 * logic.
 */
private fun State<NavBackStackEntry?>.currentBackStackEntry(): NavBackStackEntry? = this.value

/**
 * Reads the saved-servers flag when it is called. connectionEnvironmentChangedAndRetry uses this
 * to get the current value instead of a captured one.
 */
private fun MutableState<Boolean>.isSavedServersOpen(): Boolean = this.value

private fun MutableState<Boolean>.setSavedServersOpen(value: Boolean) {
    this.value = value
}

private fun MutableState<String?>.savedServersProfileId(): String? = this.value

private fun MutableState<String?>.setSavedServersProfileId(value: String?) {
    this.value = value
}

/**
 * Called when the device's connection environment changes. The address controller is always told.
 * A session retry happens only when nothing else is already handling recovery.
 */
private fun connectionEnvironmentChangedAndRetry(
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    savedServersOpenState: MutableState<Boolean>,
) {
    // With no server address controller, both calls in this function do nothing because of the
    // safe calls.
    actionSource.serverAddressController?.connectionEnvironmentChanged()
    // A retry happens only if saved servers are closed, no restore is running, authorization
    // cannot simply be resumed, and the auth state is one that shows saved connection recovery. If
    // any of these fails, only the notification above happens.
    if (
        !savedServersOpenState.isSavedServersOpen() &&
        !appState.authUiState.isRestoringSession &&
        !appState.authUiState.canResumeAuthorization &&
        shouldShowSavedConnectionRecovery(appState.authUiState.authState)
    ) {
        // Uses the same controller as the notification above. That call comes first, so the retry
        // runs after the controller has been told about the new environment.
        actionSource.serverAddressController?.retrySession()
    }
}

/**
 * More accessor shims of the same kind, one pair per shared slot. None of them has side effects
 * beyond the assignment.
 */
private fun State<List<NavBackStackEntry>>.visibleEntries(): List<NavBackStackEntry> = this.value

private fun MutableState<String?>.retainedTopLevelShellRoute(): String? = this.value

private fun MutableState<String?>.setRetainedTopLevelShellRoute(value: String?) {
    this.value = value
}

/**
 * The API key help accessors mirror the fields that navigateToApiKeyHelp writes before it opens
 * the help route.
 */
private fun MutableState<String?>.apiKeyHelpReturnTarget(): String? = this.value

private fun MutableState<String?>.setApiKeyHelpReturnTarget(value: String?) {
    this.value = value
}

private fun MutableState<String?>.apiKeyHelpServerAddress(): String? = this.value

private fun MutableState<String?>.setApiKeyHelpServerAddress(value: String?) {
    this.value = value
}

private fun MutableState<String>.apiKeyHelpValue(): String = this.value

private fun MutableState<String>.setApiKeyHelpValue(value: String) {
    this.value = value
}

/**
 * The stored text must stay a valid ApiKeyHelpDesignState name, because the help route parses it
 * with valueOf.
 */
private fun MutableState<String>.apiKeyHelpState(): String = this.value

private fun MutableState<String>.setApiKeyHelpState(value: String) {
    this.value = value
}

/**
 * Pending help accessors for the values that the root save-result effect reads and clears.
 */
private fun MutableState<String?>.pendingApiKeyHelpAddress(): String? = this.value

private fun MutableState<String?>.setPendingApiKeyHelpAddress(value: String?) {
    this.value = value
}

private fun MutableState<String?>.pendingApiKeyHelpValue(): String? = this.value

private fun MutableState<String?>.setPendingApiKeyHelpValue(value: String?) {
    this.value = value
}

/**
 * Confirmation slot accessors. openActionConfirmation uses the setters to fill both slots.
 */
private fun MutableState<AppActionConfirmationRequest?>.actionConfirmationRequest(): AppActionConfirmationRequest? = this.value

private fun MutableState<AppActionConfirmationRequest?>.setActionConfirmationRequest(value: AppActionConfirmationRequest?) {
    this.value = value
}

/**
 * The handler setter takes a non-null lambda. Clearing the slot is done through value directly in
 * the root dialog.
 */
private fun MutableState<(() -> Unit)?>.actionConfirmationHandler(): (() -> Unit)? = this.value

private fun MutableState<(() -> Unit)?>.setActionConfirmationHandler(value: () -> Unit) {
    this.value = value
}

private fun MutableState<HomeDashboardEditChromeState>.homeEditChromeState(): HomeDashboardEditChromeState = this.value

private fun MutableState<HomeDashboardEditChromeState>.setHomeEditChromeState(value: HomeDashboardEditChromeState) {
    this.value = value
}

/**
 * Posts a new edit command. The card argument is used only by actions that need one, such as
 * SELECT_CARD.
 */
private fun MutableState<HomeDashboardEditCommand>.requestHomeEditAction(
    action: HomeDashboardEditAction,
    card: DashboardCard? = null,
) {
    // The id always increases by one. For example, id 4 followed by a START request becomes id 5
    // with START, so repeated identical actions still give a new value.
    this.value = HomeDashboardEditCommand(
        id = this.value.id + 1L,
        action = action,
        card = card,
    )
}

/**
 * Fills both shared slots. The root confirmation dialog appears when the request slot is non-null,
 * and it calls this handler when the user confirms. A confirmation already pending is replaced.
 */
internal fun openActionConfirmation(
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<(() -> Unit)?>,
    request: AppActionConfirmationRequest,
    onConfirm: () -> Unit,
) {
    // The request decides what the dialog shows. The handler set next decides what confirming
    // does.
    actionConfirmationRequestState.setActionConfirmationRequest(request)
    actionConfirmationHandlerState.setActionConfirmationHandler(onConfirm)
}

/**
 * Builds the confirm handler for root-level actions by mapping each request kind to one action
 * source call. Pro-gated kinds pass through the pro access check first.
 */
internal fun openRootActionConfirmation(
    actionSource: CommonAppActionSource,
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<(() -> Unit)?>,
    navController: NavHostController,
    request: AppActionConfirmationRequest,
) {
    // Held in a lambda so the same opening step can run either directly or after the pro access
    // check allows it.
    val openConfirmation = {
        openActionConfirmation(
            actionConfirmationRequestState = actionConfirmationRequestState,
            actionConfirmationHandlerState = actionConfirmationHandlerState,
            request = request,
            onConfirm = {
                when (request) {
                    is AppActionConfirmationRequest.Array ->
                        actionSource.setArrayState(request.desiredState)
                    is AppActionConfirmationRequest.Docker ->
                        actionSource.controlDockerContainer(request.containerId, request.action)
                    is AppActionConfirmationRequest.DockerBatchUpdate ->
                        when (request.scope) {
                            DockerBatchUpdateScope.All -> actionSource.updateAllDockerContainers()
                            is DockerBatchUpdateScope.Selected -> actionSource.updateSelectedDockerContainers()
                        }
                    is AppActionConfirmationRequest.Vm ->
                        actionSource.controlVm(request.vmId, request.action)
                    is AppActionConfirmationRequest.ServerDelete ->
                        actionSource.deleteServer(request.serverId)
                }
            },
        )
    }
    // Non-null only for kinds that need a pro feature. Such requests are opened only through the
    // access check.
    val requiredFeature = request.requiredProFeature()
    if (requiredFeature != null) {
        // Pro-gated actions open the confirmation only when access is allowed, otherwise the pro route is shown.
        runWithAndroidProAccess(navController, actionSource, requiredFeature) {
            openConfirmation()
        }
    } else {
        openConfirmation()
    }
}

/**
 * Adds no logic of its own. It places the route content inside the root liquid overlay host,
 * filling the screen on the page background, and passes every parameter through unchanged.
 */
@Composable
internal fun androidNativeNavigationAppOverlay(
    rootLiquidOverlayHostState: AndroidLiquidOverlayHostState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    appState: CommonAppState,
    savedServersOpenState: MutableState<Boolean>,
    showLaunch: Boolean,
    savedServersProfileIdState: MutableState<String?>,
    preHomeContentPadding: PaddingValues,
    isAuthorized: Boolean,
    topLevelShellRoute: String?,
    topLevelShellSection: AppSection?,
    shouldPlaceTopLevelShell: Boolean,
    apiKeyHelpReturnTargetState: MutableState<String>,
    apiKeyHelpServerAddressState: MutableState<String>,
    apiKeyHelpValueState: MutableState<String>,
    apiKeyHelpStateState: MutableState<String>,
    imeBottomPadding: Dp,
    pendingApiKeyHelpAddressState: MutableState<String?>,
    pendingApiKeyHelpValueState: MutableState<String?>,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    stateSource: CommonAppStateSource,
    terminalRenderState: TerminalWorkspaceRenderState,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    topLevelSaveableStateHolder: SaveableStateHolder,
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<(() -> Unit)?>,
    homeEditChromeStateState: MutableState<HomeDashboardEditChromeState>,
    backStackEntryState: State<NavBackStackEntry?>,
) {
    // The host state comes from the host controller, so overlays shown through it are drawn over
    // the route content.
    AndroidRootLiquidOverlayHost(
        state = rootLiquidOverlayHostState,
        modifier = Modifier.fillMaxSize(),
        contentModifier = Modifier
            .background(UnraidTheme.colors.pageBackground),
    ) {
        // The parameter names change here from State suffixes to plain names, but the same holder
        // objects go to the routes layer.
        androidNativeNavigationAppRoutes(
            actionSource = actionSource,
            navController = navController,
            appState = appState,
            savedServersOpen = savedServersOpenState,
            showLaunch = showLaunch,
            savedServersProfileId = savedServersProfileIdState,
            preHomeContentPadding = preHomeContentPadding,
            isAuthorized = isAuthorized,
            topLevelShellRoute = topLevelShellRoute,
            topLevelShellSection = topLevelShellSection,
            shouldPlaceTopLevelShell = shouldPlaceTopLevelShell,
            apiKeyHelpReturnTarget = apiKeyHelpReturnTargetState,
            apiKeyHelpServerAddress = apiKeyHelpServerAddressState,
            apiKeyHelpValue = apiKeyHelpValueState,
            apiKeyHelpState = apiKeyHelpStateState,
            imeBottomPadding = imeBottomPadding,
            pendingApiKeyHelpAddress = pendingApiKeyHelpAddressState,
            pendingApiKeyHelpValue = pendingApiKeyHelpValueState,
            coroutineScope = coroutineScope,
            hostController = hostController,
            vmConsoleResolver = vmConsoleResolver,
            stateSource = stateSource,
            terminalRenderState = terminalRenderState,
            onOpenHomeDrawer = onOpenHomeDrawer,
            homeEditCommandState = homeEditCommandState,
            topLevelSaveableStateHolder = topLevelSaveableStateHolder,
            actionConfirmationRequest = actionConfirmationRequestState,
            actionConfirmationHandler = actionConfirmationHandlerState,
            homeEditChromeState = homeEditChromeStateState,
            backStackEntry = backStackEntryState,
        )
    }
}

// Server recovery content of the native navigation root; dismissing it closes the saved servers view.
@Composable
private fun ServerRecoveryContent(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    savedServersOpen: MutableState<Boolean>,
    savedServersProfileId: MutableState<String>,
    contentPadding: PaddingValues,
) {
    // The dismiss lambda is remembered per holder, so the screen gets a stable callback.
    // Dismissing only flips the flag; the profile id is left as it was.
    ServerRecoveryScreen(
        appState,
        actionSource,
        savedServersProfileId.value,
        contentPadding,
        remember(savedServersOpen) { { savedServersOpen.value = false } },
    )
}

// Top-level shell content, wiring its callbacks to the shared edit and confirmation state.
@Composable
private fun TopLevelShellRouteContent(
    section: AppSection,
    routeKey: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleWebGuiResolver: VmConsoleWebGuiResolver,
    scope: CoroutineScope,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    saveableStateHolder: SaveableStateHolder,
    actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandler: MutableState<(() -> Unit)?>,
    homeEditChromeState: MutableState<HomeDashboardEditChromeState>,
) {
    // Used for actions started by the shell itself. The kind-to-call mapping and pro gating live
    // in openRootActionConfirmation, so the shell supplies only the request.
    val rootActionHandler = remember(actionSource, navController) {
        { request: AppActionConfirmationRequest ->
            openRootActionConfirmation(
                actionSource,
                actionConfirmationRequest,
                actionConfirmationHandler,
                navController,
                request,
            )
        }
    }
    // Remembered without keys. It keeps the first pair of holders it was given, and the root
    // passes the same holders for its whole life. Pages supply their own onConfirm through it.
    val requestActionConfirmation = remember {
        ActionConfirmationRequester(actionConfirmationRequest, actionConfirmationHandler)
    }
    // The drawer can only be opened from the home section.
    val openDrawer = if (section == AppSection.Home) onOpenHomeDrawer else null
    // Shell edit buttons become commands through this one path, so each tap raises the command id.
    val onHomeEditAction = remember {
        { action: HomeDashboardEditAction -> homeEditCommandState.requestHomeEditAction(action) }
    }
    // Read here so the shell recomposes when the dashboard enters or leaves edit mode.
    val currentHomeEditChromeState = homeEditChromeState.value
    // The dashboard reports its edit chrome back through this setter. The root reads the same
    // holder.
    val onHomeEditChromeStateChange = remember {
        { state: HomeDashboardEditChromeState -> homeEditChromeState.value = state }
    }
    // Arguments are positional, so their order must match AndroidTopLevelRouteContent's parameter
    // list exactly.
    AndroidTopLevelRouteContent(
        section,
        routeKey,
        appState,
        actionSource,
        navController,
        vmConsoleWebGuiResolver,
        scope,
        rootActionHandler,
        requestActionConfirmation,
        openDrawer,
        homeEditCommandState,
        onHomeEditAction,
        currentHomeEditChromeState,
        onHomeEditChromeStateChange,
        saveableStateHolder,
    )
}

// Click handler for home shortcuts, the composable routes for application settings, search
// and card details, and two helpers that read plugin state.

private fun onHomeShortcutClick(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    shortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    shortcut: HomeShortcut,
) {
    // Opening is wrapped in a lambda so that the gating helpers can run it later, only after
    // access is allowed.
    val openShortcut = {
        openHomeShortcut(
            shortcut,
            shortcutLabels,
            appState,
            actionSource,
            coroutineScope,
            navController,
        )
    }
    // Read once, so every branch below decides with the same active server.
    val activeServer = appState.activeServer
    // The file manager with an active server goes through the web GUI credential check and carries
    // an OpenFileManager pending action. Without an active server, a file manager shortcut falls
    // through to the checks below.
    if (shortcut == HomeShortcut.FILE_MANAGER && activeServer != null) {
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialState = appState.webGuiCredentialUiState,
            action = PendingWebGuiAction.OpenFileManager(profileId = activeServer.id),
            navController = navController,
            onAllowed = openShortcut,
        )
    } else if (shortcut.requiresWebGuiAccess()) {
        // Only the apps shortcut carries a pending action to resume after unlocking.
        val pendingAction = activeServer
            ?.takeIf { shortcut == HomeShortcut.APPS }
            ?.let { server -> PendingWebGuiAction.OpenApplicationCenter(profileId = server.id) }
        // These shortcuts go through the pro check for WEB_GUI_ACCESS. Only the apps shortcut with
        // an active server carries a pending action; for every other shortcut it is null.
        runWithAndroidProAccess(
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = pendingAction,
            actionSource = actionSource,
            navController = navController,
            action = openShortcut,
        )
    } else {
        // Shortcuts that need neither credential nor pro access open at once.
        openShortcut()
    }
}

/**
 * Converts the label map lookup into a title and forwards the rest unchanged.
 */
private fun openHomeShortcut(
    shortcut: HomeShortcut,
    shortcutLabels: Map<HomeShortcut, String>,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    // A shortcut with no label gets an empty title instead of null.
    openAndroidHomeShortcut(
        shortcut = shortcut,
        title = shortcutLabels[shortcut].orEmpty(),
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
    )
}

/**
 * Settings page under the home section. Its edit-home action must reach the home route before the
 * dashboard can act on the command.
 */
@Composable
private fun AnimatedContentScope.appSettingsRoute(
    navController: NavHostController,
    appState: CommonAppState,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    backStackEntry: NavBackStackEntry,
) {
    // currentRoute is a fixed string here because this route has no arguments.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "application-settings",
        currentSection = AppSection.Home,
    ) { contentPadding ->
        ApplicationSettingsScreen(
            bottomNavigationItemCount = appState.bottomNavigationSettings.sanitized().destinations.size,
            onEditHomeCards = {
                navController.navigate(AppSection.Home.route) {
                    // Pops back to the existing home entry without removing it, so any pages
                    // stacked above home are removed instead of a second home being pushed.
                    popUpTo(AppSection.Home.route) { inclusive = false }
                    launchSingleTop = true
                }
                homeEditCommandState.requestHomeEditAction(HomeDashboardEditAction.START)
            },
            onEditBottomNavigation = { navController.navigate("home/edit-bottom-navigation") },
            topNavigationPadding = contentPadding.calculateTopPadding(),
        )
    }
}

/**
 * Saves the draft and then leaves the page. The draft is stored before the page pops.
 */
private fun saveHomeShortcutSettings(
    actionSource: CommonAppActionSource,
    editState: HomeShortcutEditState,
    navController: NavHostController,
) {
    // Popping after the save returns the user to the page that opened the editor.
    actionSource.setHomeShortcutSettings(editState.draft)
    navController.popBackStack()
}
@Composable

private fun AnimatedContentScope.searchRoute(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    backStackEntry: NavBackStackEntry,
) {
    // The query argument is nullable with a default of empty. orEmpty makes an explicit null also
    // start an empty search.
    AppRouteScaffold(navController, appState, "home/search", AppSection.Home) { contentPadding ->
        val query = backStackEntry.arguments?.getString("query").orEmpty()
        // Search works only with a ready web GUI credential. Otherwise the screen offers setup,
        // which opens the pro route for WEB_GUI_ACCESS.
        WebGuiSearchScreen(
            credentialReady = appState.webGuiCredentialUiState.readiness == WebGuiCredentialReadiness.READY,
            initialQuery = query,
            loadIndex = actionSource::getWebGuiSearchIndex,
            onOpenResult = { entry -> openAndroidWebGuiSearchResult(entry, appState, actionSource, coroutineScope, navController) },
            onSetupCredential = { navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS)) },
            topNavigationPadding = contentPadding.calculateTopPadding(),
        )
    }
}

/**
 * Card detail body. Its refresh covers every data source that the card shows.
 */
@Composable
private fun homeCardDetailContent(
    card: DashboardCard?,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    contentPadding: PaddingValues,
) {
    // Refresh always reloads the dashboard. It also reloads the array and docker data only when
    // the card's own checks ask for them, so a card that needs neither costs one request.
    HomeCardDetailScreen(
        card = card,
        dashboardUiState = appState.dashboardUiState,
        arrayUiState = appState.arrayUiState,
        dockerUiState = appState.dockerUiState,
        onRefresh = {
            actionSource.refreshDashboard()
            if (card.requiresArrayDetailRefresh()) actionSource.refreshArray()
            if (card.requiresDockerDetailRefresh()) actionSource.refreshDocker()
        },
        topInset = contentPadding.calculateTopPadding(),
    )
}

/**
 * Reads the current plugin state from the holder. Calling it during composition means the caller
 * recomposes when the state changes.
 */
private fun unwrapPluginState(pluginState: State<PluginManagementUiState>): PluginManagementUiState {
    return pluginState.value
}

private fun unwrapPluginTaskState(pluginTaskState: State<PluginTaskControllerState>): PluginTaskControllerState {
    return pluginTaskState.value
}

@Composable
private fun RowScope.PluginTopBarActions(
    pluginRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    pluginStateDelegate: State<PluginManagementUiState>,
    backdrop: Backdrop
) {
    // The refresh button is disabled while a refresh is already running, so taps cannot overlap.
    AndroidTopBarIconButton(
        icon = Res.drawable.ic_home_refresh,
        contentDescription = stringResource(Res.string.plugin_refresh_action),
        enabled = unwrapPluginState(pluginStateDelegate).refreshing.not(),
        onClick = remember(pluginRuntime) {
            // The method reference is remembered per runtime, so the button keeps the same click
            // object.
            pluginRuntime::refreshPlugins
        },
        backdrop = backdrop
    )
    // launchSingleTop keeps a double tap from stacking two install pages.
    AndroidTopBarIconButton(
        icon = Res.drawable.ic_home_plus,
        contentDescription = stringResource(Res.string.plugin_add_action),
        onClick = remember(navController) {
            {
                navController.navigate("home/plugins/install") { launchSingleTop = true }
            }
        },
        backdrop = backdrop
    )
}

@Composable
private fun PluginManagementContent(
    pluginRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    pluginStateDelegate: State<PluginManagementUiState>,
    pluginTaskStateDelegate: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues
) {
    // Plugin list screen. Task retries and bulk updates go through the runtime, and navigation
    // targets use the detail and install routes.
    PluginManagementScreen(
        state = unwrapPluginState(pluginStateDelegate),
        taskState = unwrapPluginTaskState(pluginTaskStateDelegate),
        onStopTask = remember(pluginRuntime) { pluginRuntime::hidePluginTask },
        onOpenPlugin = remember(navController) {
            { pluginId: String -> navController.navigate("home/plugins/detail/$pluginId") }
        },
        onOpenInstall = remember(navController) {
            { navController.navigate("home/plugins/install") { launchSingleTop = true } }
        },
        onOpenPluginService = remember(pluginRuntime) { pluginRuntime::showPluginTask },
        onOpenWebGui = remember(pluginRuntime, appState, navController) {
            { requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId = null) }
        },
        onStartWebGuiAuthorization = remember(appState, pluginRuntime) {
            { appState.activeServer?.let { server -> pluginRuntime.startAuthorization(server) } }
        },
        onRetryTask = remember(pluginRuntime) {
            { taskId: String ->
                pluginRuntime.removePluginTask(taskId)
                // A retry removes the failed task first and then reloads the list, so the old task
                // does not stay shown next to fresh data.
                pluginRuntime.refreshPlugins()
            }
        },
        onCancelTask = remember(pluginRuntime) { pluginRuntime::hidePluginTask },
        onUpdateAllPlugins = remember(pluginRuntime, appState, navController) {
            { pluginIds: List<String> ->
                runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId = null) {
                    // Update-all runs only once the web GUI check for this server allows it. The
                    // plugin id strings are wrapped into PluginId first.
                    pluginRuntime.startPluginWebGuiTask(
                        kind = PluginTaskKind.UPDATE_ALL,
                        pluginIds = pluginIds.map(::PluginId)
                    )
                }
            }
        },
        onSelectServer = remember(pluginRuntime) { pluginRuntime::selectPlugin },
        onDismissState = remember(pluginRuntime) { { pluginRuntime.hidePluginTask(null) } },
        topContentPadding = navigationContentPadding.calculateTopPadding()
    )
}

/**
 * On the JVM, this extension on State and the top-level applicationCenterStateValue function
 * further down would both compile to the same signature. The separate JVM name keeps them apart.
 */
@JvmName("applicationCenterStateValueOf")
private fun State<ApplicationCenterUiState>.applicationCenterStateValue(): ApplicationCenterUiState =
    value

// Content of the application center destination: wires navigation and runtime
// actions into ApplicationCenterRootScreen.
@Composable
private fun ApplicationCenterContent(
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues,
) {
    // One read of the runtime state per composition. Every tab of the root screen renders from
    // this value.
    val state = readApplicationCenterStateValue(applicationCenterState)
    // Each handler is remembered per runtime or nav controller, so the root screen receives stable
    // callbacks across recompositions.
    val onSearchQueryChange = remember(applicationCenterRuntime) {
        { query: String ->
            applicationCenterRuntime.setApplicationCenterSearchQuery(query)
        }
    }
    // Refresh reloads the whole application center through the runtime. Navigation is left
    // unchanged.
    val onRefresh = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.refreshApplicationCenter()
        }
    }
    val onLoadMoreBrowse = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.loadMoreApplicationCenterCatalog()
        }
    }
    val onLoadMoreSearch = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.loadMoreApplicationCenterSearch()
        }
    }
    // Clearing search sets an empty query through the same setter that typing uses.
    val onClearSearch = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.setApplicationCenterSearchQuery("")
        }
    }
    // Builds a catalog route from query, category, title and sort order. The catalog route reads
    // these back with defaults for any missing part.
    val onOpenCatalog = remember(navController) {
        { query: String, categoryId: String?, title: String, sortOrder: ApplicationCenterSortOrder ->
            navController.navigate(
                AppSection.applicationCenterCatalogRoute(
                    query = query,
                    categoryId = categoryId,
                    title = title,
                    sortOrder = sortOrder,
                ),
            ) {
                launchSingleTop = true
            }
        }
    }
    val onOpenRepositories = remember(navController) {
        {
            navController.navigate("application-center/repositories") {
                launchSingleTop = true
            }
        }
    }
    val onOpenDetail = remember(navController) {
        { itemId: String ->
            navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) {
                launchSingleTop = true
            }
        }
    }
    // Reloading retries the detail currently loaded in the runtime. The itemId argument is
    // accepted to fit the screen's callback type.
    val onReloadDetail = remember(applicationCenterRuntime) {
        { itemId: String ->
            applicationCenterRuntime.retryApplicationCenterDetail()
        }
    }
    // Routes management by item type. Docker items go to the docker section, plugins and drivers
    // go to plugin management, and other types do nothing.
    val onOpenManagementAction = remember(navController) {
        { item: ApplicationCenterItem ->
            openAndroidApplicationCenterManagement(item, navController)
        }
    }
    val onOpenPluginManagement = remember(navController) {
        {
            navController.navigate("home/plugins") {
                launchSingleTop = true
            }
        }
    }
    // The credential request names application-center as the destination, so that page can be
    // reopened after the credential is acquired.
    val onOpenWebGuiAccess =
        remember(applicationCenterRuntime, appState) {
            {
                requestAndroidApplicationCenterWebGuiAccess(
                    applicationCenterRuntime,
                    appState,
                    "application-center",
                )
            }
        }
    // Tab selection is kept in the runtime. The route title is read from the selected tab in the
    // runtime state.
    val onSelectSection = remember(applicationCenterRuntime) {
        { tab: ApplicationCenterRootTab ->
            applicationCenterRuntime.selectApplicationCenterTab(tab)
        }
    }
    val onReloadRepositories = remember(applicationCenterRuntime) {
        {
            applicationCenterRuntime.retryApplicationCenterRepositories()
        }
    }
    // Each workspace has its own route, so the back stack can hold several of them.
    val onOpenWorkspace = remember(navController) {
        { workspace: ApplicationCenterWorkspace ->
            navController.navigate(AppSection.applicationCenterWorkspaceRoute(workspace)) {
                launchSingleTop = true
            }
        }
    }
    // Retry handlers are plain method references on the runtime; only navigation handlers go
    // through the remembered lambdas above.
    ApplicationCenterRootScreen(
        state = state,
        onSelectTab = onSelectSection,
        onRetryAccess = applicationCenterRuntime::retryApplicationCenterAccess,
        onRetryDiscover = applicationCenterRuntime::retryApplicationCenterDiscover,
        onRetryCategories = applicationCenterRuntime::retryApplicationCenterCategories,
        onRetrySearch = applicationCenterRuntime::retryApplicationCenterSearch,
        onRetryWorkspaceSummary = applicationCenterRuntime::retryApplicationCenterWorkspaceSummary,
        onOpenCatalog = onOpenCatalog,
        onOpenRepositories = onOpenRepositories,
        onOpenDetail = onOpenDetail,
        onInstallItem = applicationCenterRuntime::installApplicationCenterItem,
        onOpenManagement = onOpenManagementAction,
        onOpenPluginManagement = onOpenPluginManagement,
        onRequestCredential = onOpenWebGuiAccess,
        onSearchQueryChanged = onSearchQueryChange,
        onSearchSortOrderChanged = applicationCenterRuntime::setApplicationCenterSearchSortOrder,
        onUseSearchSuggestion = applicationCenterRuntime::useApplicationCenterSearchSuggestion,
        onLoadMoreSearch = onLoadMoreSearch,
        onOpenWorkspace = onOpenWorkspace,
        topNavigationPadding = navigationContentPadding.calculateTopPadding(),
    )
}

/**
 * Reads the current value from the holder, so the caller recomposes when the application center
 * state changes.
 */
private fun readApplicationCenterStateValue(
    applicationCenterState: State<ApplicationCenterUiState>,
): ApplicationCenterUiState =
    applicationCenterState.value

// Application center route content: lays out the workspace overlays at the top and bottom
// of the box, inside the navigation padding.
@Composable
private fun BoxScope.androidNativeNavigationApp12Content(
    workspace: ApplicationCenterWorkspace,
    presentationState: ApplicationCenterWorkspacePresentationState,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    workspaceState: State<ApplicationCenterWorkspaceUiState>,
    backdrop: Backdrop,
    navigationPadding: PaddingValues
) {
            // Read inside the overlay, so the overlays track selection and filter changes in the
            // workspace state.
            val workspaceUiState = workspaceState.value
            val onSelectFilter = remember(applicationCenterRuntime) { applicationCenterRuntime::selectApplicationCenterWorkspaceFilter }
            val onSelectAll = remember(applicationCenterRuntime) { applicationCenterRuntime::selectAllApplicationCenterWorkspaceItems }
            val onExitSelection = remember(applicationCenterRuntime) { applicationCenterRuntime::exitApplicationCenterWorkspaceSelection }
            val onReinstallSelected = remember(applicationCenterRuntime) { applicationCenterRuntime::reinstallApplicationCenterItems }
            val onUpdateSelected = remember(applicationCenterRuntime) { applicationCenterRuntime::updateSelectedApplicationCenterItems }
            // The top overlay sits 12dp below the top navigation padding and the bottom one 16dp
            // above the bottom padding. For example, a 56dp top padding places the filter bar at
            // 68dp.
            ApplicationCenterWorkspaceLiquidOverlays(
                workspaceUiState,
                workspace,
                presentationState,
                onSelectFilter,
                onSelectAll,
                onExitSelection,
                onReinstallSelected,
                onUpdateSelected,
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = navigationPadding.calculateTopPadding() + 12.dp),
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = navigationPadding.calculateBottomPadding() + 16.dp)
            )
}

/**
 * The workspace screen body. Its selection footer is drawn by the scaffold overlays rather than
 * inside the screen.
 */
@Composable
private fun ApplicationCenterWorkspaceContent(
    workspace: ApplicationCenterWorkspace,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    presentationState: ApplicationCenterWorkspacePresentationState,
    applicationCenterStateDelegate: State<ApplicationCenterUiState>,
    workspaceStateDelegate: State<ApplicationCenterWorkspaceUiState>,
    navigationContentPadding: PaddingValues
) {
    // Both holders are read here, so the screen recomposes when either the application center
    // state or the workspace state changes.
    val applicationCenterState = applicationCenterStateDelegate.value
    val workspaceState = workspaceStateDelegate.value
    // renderSelectionFooterInContent is false because the selection actions are already passed to
    // the workspace overlays in the route's overlayContent.
    ApplicationCenterWorkspaceScreen(
        applicationCenterState = applicationCenterState,
        state = workspaceState,
        workspace = workspace,
        onLoad = applicationCenterRuntime::openApplicationCenterWorkspace,
        onSelectFilter = applicationCenterRuntime::selectApplicationCenterWorkspaceFilter,
        onRetryAccess = applicationCenterRuntime::retryApplicationCenterAccess,
        onRetry = applicationCenterRuntime::retryApplicationCenterWorkspace,
        onLoadMore = applicationCenterRuntime::loadMoreApplicationCenterWorkspace,
        onOpenDetail = { itemId -> navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) { launchSingleTop = true } },
        onInstallAction = applicationCenterRuntime::executeApplicationCenterWorkspaceItem,
        onOpenManagement = { item -> openAndroidApplicationCenterManagement(item, navController) },
        onReinstallSelected = applicationCenterRuntime::reinstallApplicationCenterItems,
        onUpdateSelected = applicationCenterRuntime::updateSelectedApplicationCenterItems,
        onUpdateAll = applicationCenterRuntime::updateAllApplicationCenterItems,
        onEnterSelection = applicationCenterRuntime::enterApplicationCenterWorkspaceSelection,
        onExitSelection = applicationCenterRuntime::exitApplicationCenterWorkspaceSelection,
        onToggleSelection = applicationCenterRuntime::toggleApplicationCenterWorkspaceSelection,
        onSelectAll = applicationCenterRuntime::selectAllApplicationCenterWorkspaceItems,
        onRemoveRecord = applicationCenterRuntime::removeApplicationCenterPreviousRecord,
        onRemoveSelected = applicationCenterRuntime::removeSelectedApplicationCenterPreviousRecords,
        onUnpin = applicationCenterRuntime::unpinApplicationCenterWorkspaceItem,
        onClearFavouriteRepository = applicationCenterRuntime::clearApplicationCenterFavouriteRepository,
        onDismissMutationError = applicationCenterRuntime::clearApplicationCenterWorkspaceMutationError,
        onBrowseApps = {
            applicationCenterRuntime.selectApplicationCenterTab(ApplicationCenterRootTab.DISCOVER)
            // Go back to the application center root, or open it if it is not on the back stack.
            if (!navController.popBackStack("application-center", inclusive = false)) {
                // Reached only when no application center entry was on the back stack. It opens a
                // new one with the Discover tab already selected.
                navController.navigate("application-center") { launchSingleTop = true }
            }
        },
        onOpenRepositories = { navController.navigate("application-center/repositories") { launchSingleTop = true } },
        onOpenPluginManagement = { navController.navigate("home/plugins") { launchSingleTop = true } },
        onRequestCredential = { requestAndroidApplicationCenterWebGuiAccess(applicationCenterRuntime, appState, currentRoute) },
        topNavigationPadding = navigationContentPadding.calculateTopPadding(),
        presentationState = presentationState,
        renderSelectionFooterInContent = false
    )
}

/**
 * The detail screen loads by item id through the runtime. Settings and plugin requests become
 * navigation calls.
 */
@Composable
private fun applicationCenterDetailContent(
    itemId: String,
    pageRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    state: State<ApplicationCenterUiState>,
    innerPadding: PaddingValues,
) {
    // The property delegate reads the holder on access, so this content recomposes when the
    // selected item or the detail state changes.
    val screenState by state
    ApplicationCenterDetailScreen(
        state = screenState,
        itemId = itemId,
        onLoad = pageRuntime::openApplicationCenterDetail,
        onRetryAccess = pageRuntime::retryApplicationCenterAccess,
        onRetry = pageRuntime::retryApplicationCenterDetail,
        onTogglePinned = pageRuntime::toggleApplicationCenterPinned,
        onSetFavouriteRepository = pageRuntime::setApplicationCenterFavouriteRepository,
        onDismissMutationError = pageRuntime::clearApplicationCenterDetailMutationError,
        onInstall = pageRuntime::installApplicationCenterItem,
        onRequestSettings = { item ->
            openAndroidApplicationCenterManagement(item, navController)
        },
        onRequestPlugins = {
            navController.navigate("home/plugins") {
                launchSingleTop = true
            }
        },
        onRequestWebGui = {
            requestAndroidApplicationCenterWebGuiAccess(pageRuntime, appState, currentRoute)
        },
        contentTopPadding = innerPadding.calculateTopPadding(),
    )
}

/**
 * The dedicated screen for one plugin. The shared plugin update section is nested inside it
 * through pluginManagementContent.
 */
@Composable
private fun pluginTailscaleContent(
    pluginId: PluginId?,
    appState: CommonAppState,
    tailscaleController: TailscaleController,
    uriHandler: UriHandler,
    pageRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    innerPadding: PaddingValues,
) {
    // True only when a plugin id is present and its update state is UPDATE_AVAILABLE. A null id
    // gives null, which is not equal, so the result is false.
    val shouldAutoLoadTailscale =
        pluginId?.let { pluginState.value.updateStateFor(it) } == PluginUpdateState.UPDATE_AVAILABLE
    // Starting the controller is gated behind web GUI access for this plugin. Without an active
    // server nothing happens, because the gating helper returns first.
    val setupRequiredAction = remember(pageRuntime, appState, navController, pluginId, tailscaleController) {
        {
            runAndroidPluginWebGuiAction(
                runtime = pageRuntime,
                appState = appState,
                navController = navController,
                pluginId = pluginId,
                action = tailscaleController::start,
            )
        }
    }
    // The screen receives its own controller, the web URL opener and the nested plugin update
    // section.
    TailscaleScreen(
        controller = tailscaleController,
        // The platform UriHandler is expected to be the app's own web handler here.
        onOpenWebUrl = { url: String, onReturn: () -> Unit ->
            (uriHandler as AppWebUriHandler).openWebUri(url, onReturn)
        },
        onRequestWebGuiAccess = setupRequiredAction,
        pluginUpdateAvailable = shouldAutoLoadTailscale,
        pluginManagementContent = { content ->
            PluginUpdateRuntimeContent(
                pluginId = pluginId,
                pluginRuntime = pageRuntime,
                appState = appState,
                navController = navController,
                uriHandler = uriHandler,
                tailscaleController = tailscaleController,
                pluginState = pluginState,
                pluginTaskState = pluginTaskState,
                runtimeContent = content,
            )
        },
        serverName = appState.activeServer?.name,
        topNavigationPadding = innerPadding.calculateTopPadding(),
        bottomContentPadding = innerPadding.calculateBottomPadding(),
    )
}

// Runtime content of the plugin update section: wires the plugin runtime, web GUI access,
// authorization and Tailscale actions into PluginUpdateSection.
@Composable
private fun PluginUpdateRuntimeContent(
    pluginId: PluginId?,
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    uriHandler: UriHandler,
    tailscaleController: TailscaleController,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    runtimeContent: @Composable () -> Unit
) {
    // Plugin state and the last start error are read here, so the section recomposes when either
    // changes.
    val uiState = pluginState.value
    // Only the task state's last start error is passed on. Other task fields do not reach this
    // section.
    val lastStartError = pluginTaskState.value.lastStartError
    val refresh = remember(pluginRuntime) { pluginRuntime::refreshPlugins }
    val openWebGui = remember(pluginRuntime, appState, navController, pluginId) {
        { requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId) }
    }
    // Authorization starts only with an active server.
    val authorizeWebGui = remember(appState, pluginRuntime) {
        {
            // Authorization needs an active server; without one nothing happens.
            appState.activeServer?.let { pluginRuntime.startAuthorization(it) }
            // Gives the lambda a Unit result whatever the let expression returns, to match the
            // section's callback type.
            Unit
        }
    }
    val cancelAuthorization = remember(pluginRuntime) { pluginRuntime::dismissAuthorization }
    // Checking for updates refreshes web GUI enhancements, gated behind web GUI access for this
    // plugin.
    val checkPluginUpdates = remember(pluginRuntime, appState, navController, pluginId) {
        { runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId, pluginRuntime::refreshPluginWebGuiEnhancements) }
    }
    // The update starts only through runPluginUpdate, which applies the same web GUI gating.
    val startPluginUpdate = remember(pluginRuntime, appState, navController, pluginId) {
        { runPluginUpdate(pluginRuntime, appState, navController, pluginId) }
    }
    val dismissTask = remember(pluginRuntime) { pluginRuntime::hidePluginTask }
    // External links use the given UriHandler directly, without the runCatching wrapping that the
    // plugin detail page uses.
    val openExternal = remember(uriHandler) { uriHandler::openUri }
    val refreshTailscaleInfo = remember(tailscaleController) { tailscaleController::refreshInfo }
    // Positional call, so argument order must match PluginUpdateSection. The INFO loading flag is
    // collected from the controller's state flow inline.
    PluginUpdateSection(
        uiState,
        pluginId,
        lastStartError,
        refresh,
        openWebGui,
        authorizeWebGui,
        cancelAuthorization,
        checkPluginUpdates,
        startPluginUpdate,
        dismissTask,
        openExternal,
        refreshTailscaleInfo,
        tailscaleController.state.collectAsState().value.loadingTabs.contains(TailscaleTab.INFO),
        runtimeContent
    )
}

/**
 * Starts an update task for one plugin once web GUI access is allowed for the active server.
 */
private fun runPluginUpdate(
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: PluginId?
) {
    runAndroidPluginWebGuiAction(pluginRuntime, appState, navController, pluginId) {
        pluginRuntime.startPluginUpdateTask(pluginId)
    }
}

/**
 * Wraps the optional id in a list. A null id gives an empty list rather than a null entry.
 */
private fun CommonFeaturePageRuntime.startPluginUpdateTask(pluginId: PluginId?) {
    // PluginTaskKind.UPDATE, with a list of zero or one plugin ids.
    startPluginWebGuiTask(
        PluginTaskKind.UPDATE,
        listOfNotNull(pluginId)
    )
}

// Plugin detail route content and the plugin settings save button of the Android navigation app.
@Composable
private fun PluginDetailContent(
    pluginId: PluginId?,
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    animatedVisibilityScope: AnimatedContentScope,
    uriHandler: UriHandler,
    coroutineScope: CoroutineScope,
    settingsUrl: MutableState<String?>,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues,
) {
    // Link, external URL and generic URL openers all swallow failures with runCatching, so a link
    // with no handler does not crash the page. Web service destinations set settingsUrl, which the
    // detail route then shows as an inline web page.
    PluginDetailScreen(
        state = pluginState.value,
        lastStartError = pluginTaskState.value.lastStartError,
        pluginId = pluginId,
        onRefresh = remember(pluginRuntime) { { pluginRuntime.refreshPlugins() } },
        onRequestAndroidSession = {
            requestAndroidPluginWebGuiAccess(pluginRuntime, appState, navController, pluginId)
        },
        onConnect = {
            appState.activeServer?.let(pluginRuntime::startAuthorization)
        },
        onStop = remember(pluginRuntime) { { pluginRuntime.hidePluginTask(null) } },
        onOpenRoute = { route ->
            navController.navigate(route)
        },
        onOpenLink = { link ->
            runCatching { uriHandler.openUri(link) }
        },
        onOpenExternalUrl = { url ->
            runCatching { uriHandler.openUri(url) }
        },
        // Failures to open the URL are ignored.
        onOpenUrl = { url -> runCatching { uriHandler.openUri(url) } },
        onBack = { navController.navigateUp() },
        onOpenDestination = { destination ->
            openAndroidPluginDestination(
                destination = destination,
                runtime = pluginRuntime,
                appState = appState,
                navController = navController,
                scope = coroutineScope,
                pluginId = pluginId,
                onOpenWebService = { url -> settingsUrl.value = url },
            )
        },
        onCancel = remember(pluginRuntime) { pluginRuntime::clearPluginTaskStartError },
        sheetTopReservedDp = navigationContentPadding.calculateTopPadding(),
        onUpdate = AndroidNativeNavigationAppStartPluginUpdateTask(pluginRuntime, appState, navController),
        onRemove = AndroidNativeNavigationAppStartPluginRemoveTask(pluginRuntime, appState, navController),
        onOpenSettings = AndroidNativeNavigationAppOpenPluginSettings(navController),
    )
}

/**
 * Save button for plugin settings. It is enabled only when the settings state reports canSave.
 */
@Composable
private fun RowScope.SaveSettingsButton(
    settingsController: PluginSettingsController,
    state: State<PluginSettingsUiState>,
    topGlassLayerBackdrop: Backdrop,
) {
    // The click is remembered per controller. Saving does not navigate; the page stays open.
    AndroidTopBarLabelButton(
        label = stringResource(Res.string.plugin_settings_save_action),
        enabled = state.value.canSave,
        onClick = remember(settingsController) { { settingsController.save() } },
        backdrop = topGlassLayerBackdrop,
    )
}

/**
 * Settings form for one plugin. Loading and resetting both ask the controller to retry, and
 * closing the page dismisses any pending discard prompt first.
 */
@Composable
private fun PluginSettingsPage(
    destination: PluginPageDestination,
    pluginRuntime: CommonFeaturePageRuntime,
    settingsController: PluginSettingsController,
    settingsState: State<PluginSettingsUiState>,
    appState: CommonAppState,
    navController: NavHostController,
    pageScope: kotlinx.coroutines.CoroutineScope,
    pluginId: PluginId?,
    pluginPageUrl: MutableState<String?>,
    navigationContentPadding: PaddingValues,
) {
    val settingsUiState = settingsState.value
    // The load and reset handlers are the same retry call, so reset reloads settings from the
    // source.
    val onLoadSettings = remember(settingsController) {
        settingsController::retry
    }
    val onUpdateSettingsField = remember(settingsController) {
        settingsController::updateValue
    }
    // Pages linked from the settings form go through the same destination logic as the detail
    // page. Their web URLs are written to pluginPageUrl.
    val onOpenSettingsPage = remember(
        pluginRuntime,
        appState,
        navController,
        pageScope,
        pluginId,
        pluginPageUrl,
    ) {
        { pageDestination: PluginPageDestination ->
            openAndroidPluginDestination(
                pageDestination,
                pluginRuntime,
                appState,
                navController,
                pageScope,
                pluginId,
            ) { url ->
                pluginPageUrl.value = url
            }
        }
    }
    val onSubmitSettings = remember(settingsController) {
        settingsController::save
    }
    // Reset is the controller's retry, which discards local edits by reloading.
    val onResetSettings = remember(settingsController) {
        settingsController::retry
    }
    // The explicit type keeps the remembered lambda's type as a plain function returning Unit.
    val onClosePluginSettings = remember<() -> Unit>(settingsController, navController) {
        {
            // The discard prompt is dismissed before popping, so it does not stay attached to the
            // controller after the page leaves.
            settingsController.dismissDiscardConfirmation()
            navController.popBackStack()
        }
    }
    PluginSettingsScreen(
        uiState = settingsUiState,
        destination = destination,
        onLoadSettings = onLoadSettings,
        onFieldChange = onUpdateSettingsField,
        onOpenPluginPage = onOpenSettingsPage,
        onSubmit = onSubmitSettings,
        onReset = onResetSettings,
        onBack = onClosePluginSettings,
        contentTopPadding = navigationContentPadding.calculateTopPadding(),
    )
}
/**
 * Install page with its own plugin runtime. The operation modal host is composed after the
 * scaffold, so modals appear above the page.
 */
@Composable
private fun PluginInstallRoute(
    entry: NavBackStackEntry,
    navController: NavHostController,
    appState: CommonAppState,
    hostController: AndroidAppHostController,
    animatedContentScope: AnimatedContentScope,
) {
    // A separate runtime from the plugin list page. It is closed when this route leaves
    // composition.
    val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
    val pluginManagementState = pluginRuntime.pluginManagementUiState.collectAsState()
    val pluginTaskState = pluginRuntime.pluginTaskState.collectAsState()
    AppRouteScaffold(
        currentRoute = "home/plugins/install",
        appState = appState,
        navController = navController,
        currentSection = AppSection.Home,
        title = stringResource(Res.string.plugin_install_title),
    ) { contentPadding ->
        PluginInstallPage(
            pluginRuntime = pluginRuntime,
            appState = appState,
            pluginState = pluginManagementState,
            pluginTaskState = pluginTaskState,
            navigationContentPadding = contentPadding,
        )
    }
    // The modal host reads the current task state and installed plugins on each recomposition.
    PluginOperationModalHost(
        pluginTaskState = pluginTaskState.value,
        installedPlugins = pluginManagementState.value.plugins,
        onOperationCloseRequest = remember(pluginRuntime) {
            pluginRuntime::hidePluginTask
        },
        onRecoveryRequested = remember(pluginRuntime) {
            // Drop the failed task and reload the plugin list.
            { taskId: String ->
                pluginRuntime.hidePluginTask(taskId)
                pluginRuntime.removePluginTask(taskId)
                pluginRuntime.refreshPlugins()
            }
        },
    )
}
/**
 * Install form body. Each callback maps to a single runtime method.
 */
@Composable
private fun PluginInstallPage(
    pluginRuntime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    pluginState: State<PluginManagementUiState>,
    pluginTaskState: State<PluginTaskControllerState>,
    navigationContentPadding: PaddingValues,
) {
    val managementState = pluginState.value
    val taskState = pluginTaskState.value
    // Errors come from the task state's last start error, so a failed install request shows on the
    // form.
    PluginInstallScreen(
        uiState = managementState,
        operationError = taskState.lastStartError,
        onOpenInstallTicket = remember(pluginRuntime) {
            pluginRuntime::showPluginTask
        },
        onPreviewInstall = remember(pluginRuntime) {
            pluginRuntime::setPluginInstallUrl
        },
        onInstall = remember(pluginRuntime) {
            pluginRuntime::startPluginInstall
        },
        onAuthorizeInstall = remember(appState, pluginRuntime) {
            {
                appState.activeServer?.let { server ->
                    pluginRuntime.startAuthorization(server)
                }
            }
        },
        onLogoutAuthorization = remember(pluginRuntime) {
            pluginRuntime::logoutCurrentSession
        },
        contentTopPadding = navigationContentPadding.calculateTopPadding(),
    )
}

/**
 * Location selector for the file manager top bar. It records its window bounds as the menu anchor
 * and lists three fixed roots.
 */
@Composable
private fun FileManagerLocationMenu(
    backdrop: Backdrop,
    menuAnchorOffsetPx: Float,
    fileManagerLocationLabel: String,
    isUserLocation: Boolean,
    isBootLocation: Boolean,
    fileManagerController: FileManagerPageController,
    locationMenuExpandedState: MutableState<Boolean>,
    locationMenuAnchorBoundsState: MutableState<AppActionMenuAnchorBounds?>,
    quickCreateMenuExpandedState: MutableState<Boolean>,
) {
    // Local delegates over holders that the route owns, so the quick-create menu can read the same
    // flags.
    var locationMenuExpanded by locationMenuExpandedState
    var locationMenuAnchorBounds by locationMenuAnchorBoundsState
    var quickCreateMenuExpanded by quickCreateMenuExpandedState
    // The anchor is measured on every layout pass, so the menu follows the selector after rotation
    // or resize.
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInWindow()
            // The menu opens just below the selector, offset by menuAnchorOffsetPx.
            val menuTop = bounds.bottom + menuAnchorOffsetPx
            // A 1px-high anchor at menuTop. For example, a bottom of 120px with a 20dp offset at
            // density 3 gives top 180 and bottom 181.
            locationMenuAnchorBounds = AppActionMenuAnchorBounds(
                left = bounds.left,
                top = menuTop,
                right = bounds.right,
                bottom = menuTop + 1f
            )
        }
    ) {
        // Opening the location menu closes quick-create first, so only one of the two menus is
        // ever expanded.
        AndroidTopBarCenteredSelector(
            label = fileManagerLocationLabel,
            onClick = {
                quickCreateMenuExpanded = false
                locationMenuExpanded = !locationMenuExpanded
            }
        )
        // The /mnt entry counts as selected whenever the path is neither user nor boot, so exactly
        // one entry is marked.
        AppActionMenu(
            expanded = locationMenuExpanded,
            onDismissRequest = { locationMenuExpanded = false },
            entries = listOf(
                AppActionMenuEntry.Action(
                    id = "location-user",
                    text = stringResource(Res.string.file_manager_location_user),
                    selected = isUserLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/mnt/user")
                    }
                ),
                AppActionMenuEntry.Action(
                    id = "location-mnt",
                    text = stringResource(Res.string.file_manager_location_mnt),
                    selected = !isUserLocation && !isBootLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/mnt")
                    }
                ),
                AppActionMenuEntry.Action(
                    id = "location-boot",
                    text = stringResource(Res.string.file_manager_location_boot),
                    selected = isBootLocation,
                    onClick = {
                        locationMenuExpanded = false
                        fileManagerController.navigateTo("/boot")
                    }
                )
            ),
            minWidth = 144.dp,
            maxWidth = 220.dp,
            anchorBounds = locationMenuAnchorBounds,
        )
    }
}

/**
 * Opens the platform file picker and queues uploads for the picked files into the current
 * directory of the active server.
 */
private fun uploadPickedFiles(
    fileManagerPlatformActions: FileManagerPlatformActions,
    appState: CommonAppState,
    fileManagerController: FileManagerPageController,
    actionSource: CommonAppActionSource,
) {
    // The checks inside run when the picker returns, not when it opens, so they use the server and
    // path current at that time.
    fileManagerPlatformActions.pickFiles { platformFiles ->
        val profileId = appState.activeServer?.id ?: return@pickFiles
        // With no loaded path there is no destination, so the picked files are dropped.
        val destinationPath = fileManagerController.state.path ?: return@pickFiles
        // A cancelled picker returns an empty list, and that ends here without a call.
        if (platformFiles.isEmpty()) return@pickFiles
        // Lower-cased names already in the target directory, used to detect name clashes.
        val existingNames = fileManagerController.state.directory
            ?.entries
            .orEmpty()
            .map { entry -> entry.name.lowercase() }
            .toSet()
        // Existing names are passed lower-cased so name clashes can be detected regardless of
        // case. For example, Photo.JPG is sent as photo.jpg.
        actionSource.enqueueFileUploads(
            profileId,
            destinationPath,
            platformFiles,
            existingNames
        )
    }
}

// File manager and file preview destinations of the Android native navigation app.
@Composable
private fun FileManagerDestination(
    fileManagerController: FileManagerPageController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    navigationContentPadding: PaddingValues
) {
    // Read once, so the server id and the web GUI callback see the same server.
    val activeServer = appState.activeServer
    // showTopBar is false because the route scaffold already draws the top bar with the location
    // and quick-create menus.
    FileManagerScreen(
        controller = fileManagerController,
        serverId = activeServer?.id,
        hasGuiCredentials = appState.webGuiCredentialUiState.readiness == WebGuiCredentialReadiness.READY,
        onOpenWebGui = remember(appState, actionSource, fileManagerController, navController) {
            {
                openFileManagerWithWebGui(appState, actionSource, fileManagerController, navController)
            }
        },
        onUploadFiles = remember(actionSource) { actionSource::enqueueFileUploads },
        onDownloadFile = remember(actionSource) { actionSource::enqueueFileDownload },
        pendingUploadConflict = appState.fileTransferState.pendingUploadConflict,
        onResolveUploadConflict = remember(actionSource) { actionSource::resolveFileUploadConflict },
        onDismissUploadConflict = remember(actionSource) { actionSource::dismissFileUploadConflictRequest },
        uploadCompletedEvents = actionSource.fileTransferUploadCompletedEvents,
        onOpenFile = remember(navController) {
            { file -> navController.navigate(AppSection.filePreviewRoute(file)) { launchSingleTop = true } }
        },
        topPadding = navigationContentPadding.calculateTopPadding(),
        showTopBar = false
    )
}

/**
 * Opens the file manager through the web GUI when access is allowed. Nothing happens without an
 * active server.
 */
private fun openFileManagerWithWebGui(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    fileManagerController: FileManagerPageController,
    navController: NavHostController
) {
    // Returns early, before any gating call, when there is no active server.
    val server = appState.activeServer ?: return
    // The same OpenFileManager action, with the current path and replaceCurrentPage set to true,
    // is both the pending action and the request sent to requestWebGuiCredential once access is
    // allowed.
    runWithAndroidWebGuiAccess(
        actionSource = actionSource,
        credentialState = appState.webGuiCredentialUiState,
        action = PendingWebGuiAction.OpenFileManager(
            profileId = server.id,
            path = fileManagerController.state.path,
            replaceCurrentPage = true
        ),
        navController = navController,
        onAllowed = { actionSource.requestWebGuiCredential(PendingWebGuiAction.OpenFileManager(server.id, fileManagerController.state.path, true)) }
    )
}

/**
 * Rebuilds a file entry from the preview route's arguments, then shows it in the preview screen
 * inside a titled scaffold.
 */
@Composable
private fun FilePreviewDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    animatedScope: AnimatedContentScope,
    previewBackStackEntry: NavBackStackEntry
) {
    // The path is normalized through FileManagerPaths before use. A missing argument stays null.
    val path = previewBackStackEntry.arguments?.getString("path")?.let(FileManagerPaths::normalize)
    // A missing name becomes empty, which the guard below treats as invalid.
    val name = previewBackStackEntry.arguments?.getString("name").orEmpty()
    // Without a path or a non-blank name nothing is drawn; the route stays on the back stack, but
    // its content is empty.
    if (path == null || name.isBlank()) return
    // Negative size or modified values are treated as missing.
    val file = FileManagerEntry(
        path = path,
        name = name,
        kind = FileManagerEntryKind.FILE,
        extension = name.substringAfterLast('.', ""),
        permissions = "",
        owner = "",
        sizeBytes = previewBackStackEntry.arguments?.getLong("size")?.takeIf { it >= 0L },
        modifiedAtEpochSeconds = previewBackStackEntry.arguments?.getLong("modified")?.takeIf { it >= 0L },
        locations = emptyList(),
        isSymbolicLink = false
    )
    // The title is the file name. The extension is taken after the last dot: notes.txt gives txt,
    // and README gives an empty extension.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "file-preview",
        currentSection = AppSection.Home,
        title = file.name,
        subtitle = ""
    ) { navigationContentPadding ->
        FilePreviewScreen(
            file = file,
            loadText = remember(actionSource) { actionSource::readFileManagerTextFile },
            loadImage = remember(actionSource) { actionSource::readFileManagerContent },
            downloadFile = remember(actionSource) { actionSource::downloadFileManagerFile },
            onDownload = remember(actionSource, appState) {
                { entry: FileManagerEntry, target: FileTransferLocalFile ->
                    appState.activeServer?.id?.let { profileId -> actionSource.enqueueFileDownload(profileId, entry, target) }
                    // Gives the lambda a Unit result. Without an active server the download
                    // request is dropped.
                    Unit
                }
            },
            onSaveText = remember(actionSource) { actionSource::saveFileManagerTextFile },
            loadRange = remember(actionSource) { actionSource::getFileManagerMediaSource },
            loadDirectory = remember(actionSource) { actionSource::getFileManagerDirectory },
            loadMediaSources = remember(actionSource) { actionSource::getFileManagerMediaSources },
            topPadding = navigationContentPadding.calculateTopPadding()
        )
    }
}

/**
 * Transfer list page. One presentation state is shared by the direction overlay and the screen, so
 * both show the same direction.
 */
@Composable
private fun fileTransfersDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // Created once for this route, before the scaffold, so the overlay and the content receive the
    // same object.
    val presentationState = rememberFileTransferPresentationState()
    // The direction overlay is drawn over the content, 12dp below the top navigation padding.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "file-transfers",
        currentSection = AppSection.Home,
        title = stringResource(Res.string.file_transfer_title),
        subtitle = "",
        overlayContent = { _, navigationPadding ->
            FileTransferDirectionOverlay(
                state = presentationState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(horizontal = 20.dp)
                    .padding(top = navigationPadding.calculateTopPadding() + 12.dp),
            )
        },
    ) { navigationContentPadding ->
        FileTransferScreen(
            state = appState.fileTransferState,
            onPause = actionSource::pauseFileTransfer,
            onResume = actionSource::resumeFileTransfer,
            onRetry = actionSource::retryFileTransfer,
            onCancel = actionSource::cancelFileTransfer,
            onRemove = actionSource::removeFileTransfer,
            onPauseAll = { direction -> actionSource.pauseAllFileTransfers(direction) },
            onClearHistory = { direction -> actionSource.clearFileTransferHistory(direction) },
            onRetryFailedBatch = actionSource::retryLatestFailedFileTransferBatch,
            onDismissBatchResult = actionSource::dismissLatestFileTransferBatchResult,
            topNavigationPadding = navigationContentPadding.calculateTopPadding(),
            presentationState = presentationState,
        )
    }
}

/**
 * System logs page. The optional path argument tells the screen which log to open.
 */
@Composable
private fun systemLogsDestination(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
) {
    // The argument is nullable with an empty default. orEmpty makes an explicit null behave like
    // no path.
    val path = entry.arguments?.getString("path").orEmpty()
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "home/system-logs",
        currentSection = AppSection.Home,
        title = stringResource(Res.string.home_system_logs_title),
    ) { navigationContentPadding ->
        NativeSystemLogsScreen(
            path = path,
            onLoadSystemLogFiles = actionSource::getSystemLogFiles,
            onLoadSystemLogContent = actionSource::getSystemLogContent,
            contentTopInset = navigationContentPadding.calculateTopPadding(),
        )
    }
}

/**
 * Compose project configuration page, hosted by AndroidRoutePageHost under the docker section.
 */
@Composable
private fun AnimatedContentScope.DockerComposeConfigurationDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    // The project id is read with requireStringArg before the page is built.
    val composeProjectId = entry.requireStringArg("composeProjectId")
    // The requester is remembered once, so the page keeps the same confirmation callback for its
    // lifetime.
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.DockerComposeConfiguration(composeProjectId),
        currentSection = AppSection.Docker,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * VM overview page under the VMs section. The back stack entry is accepted but not read.
 */
@Composable
private fun AnimatedContentScope.VmsOverviewDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.VmsOverview,
        currentSection = AppSection.Vms,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * Notifications page. It is hosted with the notifications section so the right section is
 * highlighted.
 */
@Composable
private fun AnimatedContentScope.NotificationsDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Notifications,
        currentSection = AppSection.Notifications,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * Servers page under the servers section. It shares the root's confirmation slots, so actions like
 * deleting a server can ask first.
 */
@Composable
private fun AnimatedContentScope.ServersDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Servers,
        currentSection = AppSection.Servers,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * Switch-account page under its own section.
 */
@Composable
private fun AnimatedContentScope.SwitchAccountDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.SwitchAccount,
        currentSection = AppSection.SwitchAccount,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * User list page. It is reported under the home section.
 */
@Composable
private fun AnimatedContentScope.UsersDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Users,
        currentSection = AppSection.Home,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * User detail page for one user name, under the home section.
 */
@Composable
private fun AnimatedContentScope.UserDetailDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    // The user name comes from the route path segment.
    val userName = entry.requireStringArg("userName")
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.UserDetail(userName),
        currentSection = AppSection.Home,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * Pro page. Its source and any pending action are read from four optional query arguments.
 */
@Composable
private fun AnimatedContentScope.ProDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    entry: NavBackStackEntry,
) {
    // A missing source argument is passed to the parser as null.
    val proSource = AppSection.parseProSource(entry.arguments?.getString("source"))
    // The action, profile and value arguments are parsed together into one pending action, which
    // may be absent.
    val proPendingAction = AppSection.parseProPendingAction(entry.arguments?.getString("action"), entry.arguments?.getString("profile"), entry.arguments?.getString("value"))
    // shellRoute pro is passed to the host, unlike the other destinations above.
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Pro(
            proSource,
            proPendingAction,
        ),
        currentSection = AppSection.Home,
        shellRoute = "pro",
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * Destination for the page routes that carry no argument of their own beyond the route, hosted by
 * AndroidRoutePageHost like the destinations above.
 */
@Composable
private fun AnimatedContentScope.AppRoutePageDestination(
    route: AppRoute,
    section: AppSection,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
) {
    // Generic host for argument-free page routes. The caller picks the AppRoute and the section.
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = route,
        currentSection = section,
        openActionConfirmation = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

/**
 * A page's confirmation callback: it stores the request and the action to run on confirm in the
 * root's shared slots, which the root confirmation dialog shows.
 */
internal fun ActionConfirmationRequester(
    actionConfirmationRequestState: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerState: MutableState<(() -> Unit)?>,
): (AppActionConfirmationRequest, () -> Unit) -> Unit = { request, onConfirm ->
    openActionConfirmation(actionConfirmationRequestState, actionConfirmationHandlerState, request, onConfirm)
}

/**
 * Docker container detail. The container is looked up in the current docker summary and is null if
 * the summary does not list it.
 */
@Composable
private fun dockerDetailRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.DockerDetail(containerId = entry.requireStringArg("containerId")),
    currentSection = AppSection.Docker,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    dockerDetailContainer = appState.findDockerContainer(entry.requireStringArg("containerId")),
    openActionConfirmation = remember {
        ActionConfirmationRequester(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * Docker web UI page. It uses the same container lookup as the detail route.
 */
@Composable
private fun dockerWebUiRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.DockerWebUi(containerId = entry.requireStringArg("containerId")),
    currentSection = AppSection.Docker,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    dockerDetailContainer = appState.findDockerContainer(entry.requireStringArg("containerId")),
    openActionConfirmation = remember {
        ActionConfirmationRequester(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * VM detail. The VM is looked up in the current VM summary and is null when missing.
 */
@Composable
private fun vmDetailRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.VmDetail(vmId = entry.requireStringArg("vmId")),
    currentSection = AppSection.Vms,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    vmDetailDomain = appState.findVm(entry.requireStringArg("vmId")),
    openActionConfirmation = remember {
        ActionConfirmationRequester(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * VM console. The optional failure argument is parsed into a failure reason, and a missing value
 * is passed to the parser as null.
 */
@Composable
private fun vmConsoleRoute(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(() -> Unit)?>,
    animatedContentScope: AnimatedContentScope,
    entry: NavBackStackEntry,
) = AndroidRoutePageHost(
    route = AppRoute.VmConsole(
        vmId = entry.requireStringArg("vmId"),
        failureReason = AppSection.parseVmConsoleFailureReason(
            entry.arguments?.getString("failure"),
        ),
    ),
    currentSection = AppSection.Vms,
    appState = appState,
    actionSource = actionSource,
    navController = navController,
    vmConsoleResolver = vmConsoleResolver,
    coroutineScope = coroutineScope,
    vmDetailDomain = appState.findVm(entry.requireStringArg("vmId")),
    openActionConfirmation = remember {
        ActionConfirmationRequester(
            actionConfirmationRequestDelegate,
            actionConfirmationHandlerDelegate,
        )
    },
)

/**
 * Embedded web console for one VM. The page key uses the VM's id, or the route id when the VM is
 * not in the summary.
 */
@Composable
private fun vmConsolePage(
    vm: VmDomainSummary?,
    vmId: String,
    url: String,
    appState: CommonAppState,
    navController: NavHostController,
    paddingValues: PaddingValues,
) = PlatformWebPage(
    pageKey = vm?.id ?: vmId,
    title = vm?.name?.takeIf { it.isNotBlank() } ?: stringResource(Res.string.vm_console_fallback_title),
    url = url,
    authState = appState.activeServer,
    unavailableMessage = stringResource(Res.string.vm_console_unavailable),
    loadingMessage = stringResource(Res.string.vm_console_loading),
    behavior = PlatformWebBehavior.NoVncConsole,
    true,
    onBack = { navController.popBackStack() },
    onClose = { navController.popBackStack() },
)

/**
 * Full-screen terminal workspace shown in the terminal dialog. Minimizing or closing it pops the
 * dialog, which also runs the dispose step below.
 */
@Composable
private fun terminalWorkspaceRoute(
    stateSource: CommonAppStateSource,
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    terminalRenderState: TerminalWorkspaceRenderState,
    navController: NavHostController,
    @Suppress("UNUSED_PARAMETER")
    entry: NavBackStackEntry,
) {
    // The workspace state flow is collected here, so the host redraws on each workspace update.
    val terminalWorkspaceStateDelegate = stateSource.terminalWorkspaceState.collectAsState()
    // Tell the action source when this workspace screen leaves the composition.
    DisposableEffect(Unit) {
        onDispose { actionSource.minimizeTerminalWorkspace() }
    }
    // WorkspaceOnly mode. The minimized form is drawn by the root's MinimizedOnly host instead.
    TerminalWorkspaceHost(
        state = terminalWorkspaceStateDelegate.value,
        events = actionSource.terminalWorkspaceEvents,
        activeServerId = appState.activeServer?.id,
        actionSource = actionSource,
        renderState = terminalRenderState,
        mode = TerminalWorkspaceHostMode.WorkspaceOnly,
        false,
        false,
        onMinimized = { navController.popBackStack() },
        onClosed = { navController.popBackStack() },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Creates a plugin-scoped feature runtime tied to this page's coroutine scope, and closes it when
 * the page leaves composition.
 */
@Composable
private fun rememberAndroidPluginPageRuntime(hostController: AndroidAppHostController): CommonFeaturePageRuntime {
    val scope = rememberCoroutineScope()
    // Rebuilt only if the host runtime or the page scope changes. The effect below is keyed on the
    // runtime, so a replaced runtime is closed.
    val runtime = remember(hostController.runtime, scope) {
        hostController.runtime.createFeaturePageRuntime(
            coroutineScope = scope,
            featureScope = FeatureRuntimeScope(plugins = true),
        )
    }
    // Closing on dispose means each plugin page owns exactly one runtime at a time.
    DisposableEffect(runtime) {
        onDispose { runtime.close() }
    }
    return runtime
}

/**
 * Same life cycle as the plugin runtime, but scoped to the application center features.
 */
@Composable
private fun rememberAndroidApplicationCenterPageRuntime(hostController: AndroidAppHostController): CommonFeaturePageRuntime {
    val scope = rememberCoroutineScope()
    val runtime = remember(hostController.runtime, scope) {
        hostController.runtime.createFeaturePageRuntime(
            coroutineScope = scope,
            featureScope = FeatureRuntimeScope(applicationCenter = true),
        )
    }
    DisposableEffect(runtime) {
        onDispose { runtime.close() }
    }
    return runtime
}

/**
 * Maps an item type to its management page.
 */
private fun openAndroidApplicationCenterManagement(
    item: ApplicationCenterItem,
    navController: NavHostController,
) {
    // The when covers every item type, so adding a type requires a decision here.
    when (item.type) {
        ApplicationCenterItemType.DOCKER -> {
            navController.navigate(AppSection.Docker.route) { launchSingleTop = true }
        }

        ApplicationCenterItemType.PLUGIN,
        ApplicationCenterItemType.DRIVER,
        -> {
            navController.navigate("home/plugins") { launchSingleTop = true }
        }

        // Language and unknown items have no management page, so tapping manage does nothing.
        ApplicationCenterItemType.LANGUAGE,
        ApplicationCenterItemType.UNKNOWN,
        -> Unit
    }
}

/**
 * Asks for a web GUI credential and names the route to return to. Nothing happens without an
 * active server.
 */
private fun requestAndroidApplicationCenterWebGuiAccess(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    destinationRoute: String,
) {
    // The profile id comes from the active server at the time of the call.
    appState.activeServer?.id?.let { profileId ->
        runtime.requestWebGuiCredential(
            PendingWebGuiAction.OpenApplicationCenter(
                profileId = profileId,
                destinationRoute = destinationRoute,
            ),
        )
    }
}

/**
 * Refreshes the web GUI enhancements for a plugin, gated behind web GUI access.
 */
private fun requestAndroidPluginWebGuiAccess(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: PluginId?,
) {
    runAndroidPluginWebGuiAction(
        runtime = runtime,
        appState = appState,
        navController = navController,
        pluginId = pluginId,
        action = runtime::refreshPluginWebGuiEnhancements,
    )
}

/**
 * Shared gate for plugin actions. The action runs only when the web GUI access helper allows it.
 * Otherwise the pending OpenPlugins action records which plugin to return to.
 */
internal fun runAndroidPluginWebGuiAction(
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    pluginId: PluginId?,
    action: () -> Unit,
) {
    // Without an active server the action never runs, and no pending action is recorded.
    val profileId = appState.activeServer?.id ?: return
    runWithAndroidWebGuiAccess(
        actionSource = runtime,
        credentialState = appState.webGuiCredentialUiState,
        action = PendingWebGuiAction.OpenPlugins(profileId, pluginId?.value),
        navController = navController,
        onAllowed = action,
    )
}

/**
 * Handles a destination chosen inside a plugin page. Native pages navigate inside the app, web
 * services open a URL, and unavailable destinations do nothing.
 */
private fun openAndroidPluginDestination(
    destination: PluginPageDestination,
    runtime: CommonFeaturePageRuntime,
    appState: CommonAppState,
    navController: NavHostController,
    scope: CoroutineScope,
    pluginId: PluginId?,
    onOpenWebService: (String) -> Unit,
) {
    when (destination) {
        is PluginPageDestination.Native -> when (destination.page) {
            PluginNativePage.APPLICATION_CENTER -> {
                navController.navigate("application-center") { launchSingleTop = true }
            }

            // The compose section is selected before navigating, so the docker page opens on
            // compose.
            PluginNativePage.DOCKER_COMPOSE -> {
                runtime.selectDockerSection(DockerSection.Compose)
                // Pops to home while saving state and restores docker's saved state. Docker opens
                // with its earlier stack, and home keeps its own.
                navController.navigate(AppSection.Docker.route) {
                    popUpTo(AppSection.Home.route) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }

        is PluginPageDestination.WebService -> {
            // A URL that is not http or https, or that does not parse, stops here. The pluginId
            // and the rest are not used.
            val url = destination.url.takeIf(::isSafePluginWebUrl) ?: return
            // Web services need an active server.
            val activeServer = appState.activeServer ?: return
            // Built before the gate so the cookie step can record where to resume for this plugin.
            val pendingAction = PendingWebGuiAction.OpenPlugins(activeServer.id, pluginId?.value)
            runAndroidPluginWebGuiAction(
                runtime,
                appState,
                navController,
                pluginId,
            ) {
                // URLs outside the server's WebGUI origin are opened directly.
                if (!activeServer.matchesWebGuiOrigin(url)) {
                    onOpenWebService(url)
                    return@runAndroidPluginWebGuiAction
                }
                // Work on the server's own origin runs in a coroutine. The cookie step is invoked
                // with that coroutine's scope, then it opens the URL.
                scope.launch {
                    OpenAndroidPluginDestinationWithCookies(
                        runtime,
                        pendingAction,
                        url,
                        onOpenWebService,
                    )(this)
                }
            }
        }

        // Unavailable destinations are ignored on purpose, so a tap on them does nothing.
        PluginPageDestination.Unavailable -> Unit
    }
}

/**
 * Accepts only URLs that parse and use the http or https protocol.
 */
private fun isSafePluginWebUrl(value: String): Boolean {
    // A parse failure returns false instead of throwing.
    val parsed = runCatching { Url(value) }.getOrNull() ?: return false
    return parsed.protocol == URLProtocol.HTTP || parsed.protocol == URLProtocol.HTTPS
}

// Main content of the navigation app: the saved servers page, the launch screen or the
// route table, followed by the app-wide dialogs and overlays.
@Composable
private fun androidNativeNavigationAppRoutes(
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    appState: CommonAppState,
    savedServersOpen: MutableState<Boolean>,
    showLaunch: Boolean,
    savedServersProfileId: MutableState<String?>,
    preHomeContentPadding: PaddingValues,
    isAuthorized: Boolean,
    topLevelShellRoute: String?,
    topLevelShellSection: AppSection?,
    shouldPlaceTopLevelShell: Boolean,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    apiKeyHelpValue: MutableState<String>,
    apiKeyHelpState: MutableState<String>,
    imeBottomPadding: Dp,
    pendingApiKeyHelpAddress: MutableState<String?>,
    pendingApiKeyHelpValue: MutableState<String?>,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    stateSource: CommonAppStateSource,
    terminalRenderState: TerminalWorkspaceRenderState,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    topLevelSaveableStateHolder: SaveableStateHolder,
    actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandler: MutableState<(() -> Unit)?>,
    homeEditChromeState: MutableState<HomeDashboardEditChromeState>,
    backStackEntry: State<NavBackStackEntry?>,
) {
    // Saved servers take priority over the launch screen, and both replace the NavHost entirely
    // while shown.
    if (savedServersOpen.value) {
        // Observed only while saved servers are open. It is null when there is no address
        // controller.
        val addressNavigation = actionSource.serverAddressController?.navigation?.collectAsState()?.value
        // Back first asks the address controller to step back inside its own flow. Only when that
        // does not return true, including when there is no controller, is the view closed.
        AppRouteScaffold(
            navController = navController,
            appState = appState,
            currentRoute = AppSection.Servers.route,
            currentSection = AppSection.Servers,
            onBack = {
                if (actionSource.serverAddressController?.requestBack() != true) {
                    savedServersOpen.value = false
                }
            },
            title = addressNavigation?.title?.takeIf { addressNavigation.active },
        ) { paddingValues ->
            SavedServersSettingsDialogContent(
                appState,
                actionSource,
                savedServersOpen,
                savedServersProfileId,
                paddingValues,
            )
        }
    } else if (showLaunch) {
        // Launch screen. Its add, retry and authorize actions do nothing here; only change-server
        // acts.
        AppLaunchDesignScreen(
            state = if (appState.authUiState.isRestoringSession) AppLaunchDesignState.Restoring else AppLaunchDesignState.Starting,
            serverName = appState.activeServer?.name,
            onAddServer = {},
            onChangeServer = {
                actionSource.serverAddressController?.clearResult()
                savedServersProfileId.value = null
                savedServersOpen.value = true
            },
            onRetry = {},
            onAuthorize = {},
            contentPadding = preHomeContentPadding,
        )
    } else {
        // The shell is drawn only when authorized and when both the route and the section
        // resolved.
        if (isAuthorized && topLevelShellRoute != null && topLevelShellSection != null) {
            // The shell is composed before the NavHost. The placed flag tells it whether to lay
            // out, which depends on the current and visible routes.
            AndroidPersistentTopLevelShell(placed = shouldPlaceTopLevelShell) {
                TopLevelShellRouteContent(
                    topLevelShellSection,
                    topLevelShellRoute,
                    appState,
                    actionSource,
                    navController,
                    vmConsoleResolver,
                    coroutineScope,
                    onOpenHomeDrawer,
                    homeEditCommandState,
                    topLevelSaveableStateHolder,
                    actionConfirmationRequest,
                    actionConfirmationHandler,
                    homeEditChromeState,
                )
            }
        }
        // The start destination follows authorization when the graph is built. Later changes are
        // handled by the root redirect effect.
        NavHost(
            navController = navController,
            startDestination = if (isAuthorized) AppSection.Home.route else "login",
            modifier = Modifier.fillMaxSize(),
            enterTransition = { androidPageEnterTransition() },
            exitTransition = { androidPageExitTransition() },
            popEnterTransition = { androidPagePopEnterTransition() },
            popExitTransition = { androidPagePopExitTransition() },
        ) {
            // The login form, with the API key help holders so it can open the help route with its
            // fields filled in.
            composable("login") {
                loginDestinationContent(
                    actionSource,
                    appState,
                    navController,
                    imeBottomPadding,
                    preHomeContentPadding,
                    savedServersProfileId,
                    savedServersOpen,
                    apiKeyHelpReturnTarget,
                    apiKeyHelpServerAddress,
                    apiKeyHelpValue,
                    apiKeyHelpState,
                    it,
                )
            }
            // The API key help route reads and writes the root holders, so its fields survive
            // recreation through rememberSaveable.
            composable("api-key-help") {
                ApiKeyHelpRoute(
                    appState,
                    apiKeyHelpValue,
                    navController,
                    apiKeyHelpState,
                    apiKeyHelpReturnTarget,
                    apiKeyHelpServerAddress,
                    pendingApiKeyHelpAddress,
                    pendingApiKeyHelpValue,
                    actionSource,
                    preHomeContentPadding,
                    it,
                )
            }
            // A fixed web page for feedback, with no server auth state attached.
            composable("feedback") {
                val homeDrawerFeedback = stringResource(Res.string.home_drawer_action_feedback)
                val feedbackUnavailable = stringResource(Res.string.feedback_unavailable)
                val feedbackLoading = stringResource(Res.string.feedback_loading)
                PlatformWebPage(
                    pageKey = "raidmate-feedback",
                    title = homeDrawerFeedback,
                    url = "https://feedback.example/form",
                    unavailableMessage = feedbackUnavailable,
                    loadingMessage = feedbackLoading,
                    onBack = { navController.popBackStack() },
                    onClose = { navController.popBackStack() },
                )
            }
            // Registers the home top-level route with the graph.
            topLevelRoute(AppSection.Home)
            // Add-card picker shown as a full-width dialog over the home dashboard.
            dialog(
                route = "home/add-dashboard-card",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                HomeAddCardRoute(navController, homeEditChromeState, homeEditCommandState, it)
            }
            // Route for platform modals kept in AndroidComposeModalRegistry. Outside taps and the
            // platform back press cannot dismiss it; back goes to the modal entry.
            dialog(
                route = "platform/modal/{modalId}",
                arguments = listOf(navArgument("modalId") { type = NavType.LongType }),
                dialogProperties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
            ) { backStackEntry ->
                val modalId = backStackEntry.arguments?.getLong("modalId") ?: return@dialog
                // Looked up once per modal id and remembered, so recompositions do not query the
                // registry again.
                val modalEntry = remember(modalId) {
                    AndroidComposeModalRegistry.find(modalId)
                }
                // An id with no entry pops the dialog. The pop runs from an effect, not during
                // composition.
                if (modalEntry == null) {
                    LaunchedEffect(modalId) {
                        navController.popBackStack()
                    }
                    return@dialog
                }
                // Attaches while shown and detaches when it leaves composition, so the registry
                // knows which modals currently have a route.
                DisposableEffect(modalId, modalEntry) {
                    AndroidComposeModalRegistry.attachRoute(modalId)
                    onDispose {
                        AndroidComposeModalRegistry.detachRoute(modalId)
                    }
                }
                // Back is handled by the modal entry, which decides whether the modal closes.
                BackHandler { modalEntry.handleBack() }
                // The content is drawn inside the platform modal material.
                AndroidPlatformModalMaterial {
                    modalEntry.content()
                }
            }
            composable("home/more") {
                HomeMoreRoute(navController, appState, actionSource, coroutineScope, it)
            }
            composable("application-settings") {
                appSettingsRoute(navController, appState, homeEditCommandState, it)
            }
            // Shortcut editor. Only the Done button saves, so leaving by back discards the edits.
            composable("home/edit-shortcuts") {
                // Starts from the current shortcut settings each time the route enters
                // composition.
                val editState = rememberHomeShortcutEditState(appState.homeShortcutSettings)
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "home/edit-shortcuts",
                    currentSection = AppSection.Home,
                    topRightContent = { backdrop ->
                        AndroidTopBarLabelButton(
                            label = stringResource(Res.string.home_dashboard_edit_done),
                            onClick = {
                                actionSource.setHomeShortcutSettings(editState.committedSettings())
                                navController.popBackStack()
                            },
                            backdrop = backdrop,
                        )
                    },
                ) { navigationContentPadding ->
                    HomeShortcutEditScreen(editState, navigationContentPadding.calculateTopPadding())
                }
            }
            // Home search with an optional query passed in the URL.
            composable(
                route = "home/search?query={query}",
                arguments = listOf(
                    navArgument("query") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = ""
                    },
                ),
            ) { backStackEntry ->
                searchRoute(navController, appState, actionSource, coroutineScope, backStackEntry)
            }
            // Card detail. A card name that cannot be parsed pops the route from an effect and
            // draws nothing.
            composable(
                route = "home/card/{card}",
                arguments = listOf(navArgument("card") { type = NavType.StringType }),
            ) { backStackEntry ->
                val card = backStackEntry.arguments?.getString("card") ?: ""
                // The run block pops and returns, so the scaffold below only sees a valid card.
                val dashboardCard = DashboardCard.fromStorage(card) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = AppSection.homeCardRoute(dashboardCard),
                    currentSection = AppSection.Home,
                    title = dashboardCardLabel(dashboardCard),
                ) { paddingValues ->
                    homeCardDetailContent(dashboardCard, appState, actionSource, paddingValues)
                }
            }
            // Plugin list. The operation modal host is composed after the scaffold, so it sits on
            // top.
            composable("home/plugins") {
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val pluginStateHolder = pluginRuntime.pluginManagementUiState.collectAsState()
                val pluginState by pluginStateHolder
                val pluginTaskStateHolder = pluginRuntime.pluginTaskState.collectAsState()
                val pluginTaskState by pluginTaskStateHolder
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "home/plugins",
                    currentSection = AppSection.Home,
                    title = stringResource(Res.string.home_plugins_title),
                    topRightContent = { backdrop ->
                        PluginTopBarActions(pluginRuntime, navController, pluginStateHolder, backdrop)
                    },
                ) { paddingValues ->
                    PluginManagementContent(
                        pluginRuntime,
                        navController,
                        appState,
                        pluginStateHolder,
                        pluginTaskStateHolder,
                        paddingValues,
                    )
                }
                // Recovery hides, removes and refreshes, in that order, so the modal closes before
                // the list reloads.
                PluginOperationModalHost(
                    pluginTaskState,
                    pluginState.plugins,
                    pluginRuntime::hidePluginTask,
                ) { taskId ->
                    pluginRuntime.hidePluginTask(taskId)
                    pluginRuntime.removePluginTask(taskId)
                    pluginRuntime.refreshPlugins()
                }
            }
            // Application center root with its own feature runtime.
            composable("application-center") { entry ->
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiStateHolder = pageRuntime.applicationCenterUiState.collectAsState()
                val uiState by uiStateHolder
                // Keyed on the entry id, so the refresh does not repeat on recomposition while
                // this entry stays shown.
                LaunchedEffect(entry.id) { pageRuntime.refreshApplicationCenter() }
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "application-center",
                    currentSection = AppSection.Home,
                    title = uiState.selectedTab.displayTitle(),
                ) { paddingValues ->
                    ApplicationCenterContent(pageRuntime, navController, appState, uiStateHolder, paddingValues)
                }
            }
            // Catalog page with four query arguments. Each one has a default, so any of them may
            // be left out of the route.
            composable(
                route = "application-center/catalog?query={query}&category={category}&title={title}&sort={sort}",
                arguments = listOf(
                    navArgument("query") {
                        type = NavType.StringType
                        defaultValue = ""
                    },
                    navArgument("category") {
                        type = NavType.StringType
                        defaultValue = ""
                    },
                    navArgument("title") {
                        type = NavType.StringType
                        defaultValue = ""
                    },
                    navArgument("sort") {
                        type = NavType.StringType
                        defaultValue = ApplicationCenterSortOrder.NAME_ASCENDING.name
                    },
                ),
            ) { entry ->
                val query = entry.arguments?.getString("query").orEmpty()
                // A blank category becomes null, which means all categories.
                val categoryId = entry.arguments?.getString("category").orEmpty().takeIf { it.isNotBlank() }
                // A blank title falls back to the localized all-apps label.
                val title = entry.arguments?.getString("title")
                    ?.takeIf { it.isNotBlank() }
                    ?: stringResource(Res.string.appcenter_all_apps)
                // The sort is matched to an enum name ignoring case. Unknown values fall back to
                // NAME_ASCENDING.
                val sortOrder = entry.arguments?.getString("sort")
                    ?.let { value -> ApplicationCenterSortOrder.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } }
                    ?: ApplicationCenterSortOrder.NAME_ASCENDING
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiStateHolder = pageRuntime.applicationCenterUiState.collectAsState()
                val uiState by uiStateHolder
                // When the runtime already shows this same query and category, its sort order
                // wins, because the user may have changed it on the page. Otherwise the route's
                // sort order is used.
                val currentSortOrder = if (uiState.catalogQuery == query && uiState.catalogCategoryId == categoryId) {
                    uiState.catalogSortOrder
                } else {
                    sortOrder
                }
                // Built with the current sort. It is used as the scaffold route and as the return
                // destination for credential requests, so returning keeps the chosen order.
                val catalogRoute = AppSection.applicationCenterCatalogRoute(
                    query,
                    categoryId,
                    title,
                    currentSortOrder,
                )
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = catalogRoute,
                    currentSection = AppSection.Home,
                    title = title,
                ) { paddingValues ->
                    applicationCenterCatalogContent(
                        query,
                        categoryId,
                        title,
                        sortOrder,
                        pageRuntime,
                        navController,
                        appState,
                        catalogRoute,
                        uiStateHolder,
                        paddingValues,
                    )
                }
            }
            composable("application-center/repositories") {
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiStateHolder = pageRuntime.applicationCenterUiState.collectAsState()
                val uiState by uiStateHolder
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "application-center/repositories",
                    currentSection = AppSection.Home,
                    title = stringResource(Res.string.appcenter_repositories),
                ) { paddingValues ->
                    applicationCenterRepositoriesContent(pageRuntime, navController, appState, uiStateHolder, paddingValues)
                }
            }
            // Workspace page. The argument is put back into a full route string before parsing. An
            // unknown workspace pops from an effect.
            composable(
                route = "application-center/workspace/{workspace}",
                arguments = listOf(navArgument("workspace") { type = NavType.StringType }),
            ) { entry ->
                val workspace = AppSection.applicationCenterWorkspace(
                    entry.arguments?.getString("workspace")?.let { "application-center/workspace/$it" },
                ) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                // Created only after the workspace parsed, so an invalid route never builds a
                // runtime.
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiStateHolder = pageRuntime.applicationCenterUiState.collectAsState()
                val uiState by uiStateHolder
                val workspaceUiStateHolder = pageRuntime.applicationCenterWorkspaceUiState.collectAsState()
                val workspaceUiState by workspaceUiStateHolder
                // Rebuilt from the parsed workspace and used both as the scaffold route and as the
                // credential return route.
                val currentRoute = AppSection.applicationCenterWorkspaceRoute(workspace)
                val workspacePresentationState = rememberApplicationCenterWorkspacePresentationState()
                // In selection mode, back leaves selection instead of leaving the page. Otherwise
                // onBack is null, which leaves back to the scaffold.
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = currentRoute,
                    currentSection = AppSection.Home,
                    title = workspace.displayTitle(),
                    onBack = if (workspaceUiState.selectionMode) pageRuntime::exitApplicationCenterWorkspaceSelection else null,
                    overlayContent = { backdrop, paddingValues ->
                        androidNativeNavigationApp12Content(
                            workspace,
                            workspacePresentationState,
                            pageRuntime,
                            workspaceUiStateHolder,
                            backdrop,
                            paddingValues,
                        )
                    },
                ) { paddingValues ->
                    ApplicationCenterWorkspaceContent(
                        workspace,
                        pageRuntime,
                        navController,
                        appState,
                        currentRoute,
                        workspacePresentationState,
                        uiStateHolder,
                        workspaceUiStateHolder,
                        paddingValues,
                    )
                }
            }
            // Item detail. A blank or missing id pops from an effect.
            composable(
                route = "application-center/detail/{itemId}",
                arguments = listOf(navArgument("itemId") { type = NavType.StringType }),
            ) { entry ->
                val itemId = entry.arguments?.getString("itemId").orEmpty().takeIf { it.isNotBlank() } ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                // The runtime's selected item supplies the title once loaded. Until then the
                // generic detail title is shown.
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiStateHolder = pageRuntime.applicationCenterUiState.collectAsState()
                val uiState by uiStateHolder
                val currentRoute = AppSection.applicationCenterDetailRoute(itemId)
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = currentRoute,
                    currentSection = AppSection.Home,
                    title = uiState.selectedItem?.name ?: stringResource(Res.string.appcenter_detail_title),
                ) { paddingValues ->
                    applicationCenterDetailContent(
                        itemId,
                        pageRuntime,
                        navController,
                        appState,
                        currentRoute,
                        uiStateHolder,
                        paddingValues,
                    )
                }
            }
            // Plugin detail. The encoded id is parsed as a full route string, and an invalid id
            // pops.
            composable(
                route = "home/plugins/detail/{pluginFilename}",
                arguments = listOf(navArgument("pluginFilename") { type = NavType.StringType }),
            ) { backStackEntry ->
                val encodedPluginId = backStackEntry.arguments?.getString("pluginFilename")
                // The run block returns after the pop is scheduled, so the code below always has a
                // valid id.
                val pluginId = AppSection.pluginId(encodedPluginId?.let { "home/plugins/detail/$it" }) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val pluginStateHolder = pluginRuntime.pluginManagementUiState.collectAsState()
                val pluginState by pluginStateHolder
                val pluginTaskStateHolder = pluginRuntime.pluginTaskState.collectAsState()
                val pluginTaskState by pluginTaskStateHolder
                // The plugin is selected in the runtime while the page is shown, and cleared when
                // it leaves.
                DisposableEffect(pluginRuntime, pluginId) {
                    pluginRuntime.selectPlugin(pluginId)
                    onDispose { pluginRuntime.selectPlugin(null) }
                }
                // One normalized name gets the dedicated controller screen instead of the generic
                // detail page. That branch ends with its own return.
                if (pluginId.normalizedName == "tailscale") {
                    // A separate scope for the controller, tied to this route's composition.
                    val tailscaleScope = rememberCoroutineScope()
                    val tailscaleController = remember(hostController.runtime, tailscaleScope) {
                        TailscaleController(tailscaleScope, hostController.runtime.tailscaleRepository)
                    }
                    val tailscaleUriHandler = LocalUriHandler.current
                    AppRouteScaffold(
                        navController = navController,
                        appState = appState,
                        currentRoute = "home/plugins/detail",
                        currentSection = AppSection.Home,
                        title = stringResource(Res.string.tailscale_title),
                    ) { paddingValues ->
                        pluginTailscaleContent(
                            pluginId,
                            appState,
                            tailscaleController,
                            tailscaleUriHandler,
                            pluginRuntime,
                            navController,
                            pluginStateHolder,
                            pluginTaskStateHolder,
                            paddingValues,
                        )
                    }
                    PluginOperationModalHost(
                        pluginTaskState,
                        pluginState.plugins,
                        pluginRuntime::hidePluginTask,
                    ) { taskId ->
                        pluginRuntime.hidePluginTask(taskId)
                        pluginRuntime.removePluginTask(taskId)
                        pluginRuntime.refreshPlugins()
                    }
                    return@composable
                }
                // Generic detail path. Web service destinations set settingsUrl, which replaces
                // the scaffold with a web page.
                val pluginUriHandler = LocalUriHandler.current
                // Remembered per plugin id, so a different plugin starts with no open page.
                val settingsUrl = remember(pluginId) { mutableStateOf<String?>(null) }
                val displayName = pluginState.selectedPlugin?.displayName ?: pluginId.normalizedName
                val openSettingsUrl = settingsUrl.value
                // While a URL is set, the web page is drawn instead of the detail scaffold. Its
                // back and close clear the URL.
                if (openSettingsUrl != null) {
                    PlatformWebPage(
                        pageKey = "plugin-settings-${pluginId.value}",
                        title = displayName,
                        url = openSettingsUrl,
                        authState = appState.activeServer,
                        unavailableMessage = stringResource(Res.string.plugin_web_unavailable),
                        loadingMessage = stringResource(Res.string.plugin_web_loading),
                        onBack = { settingsUrl.value = null },
                        onClose = { settingsUrl.value = null },
                    )
                } else {
                    AppRouteScaffold(
                        navController = navController,
                        appState = appState,
                        currentRoute = "home/plugins/detail",
                        currentSection = AppSection.Home,
                        title = displayName,
                    ) { paddingValues ->
                        PluginDetailContent(
                            pluginId,
                            pluginRuntime,
                            appState,
                            navController,
                            this@composable,
                            pluginUriHandler,
                            coroutineScope,
                            settingsUrl,
                            pluginStateHolder,
                            pluginTaskStateHolder,
                            paddingValues,
                        )
                    }
                    PluginOperationModalHost(
                        pluginTaskState,
                        pluginState.plugins,
                        pluginRuntime::hidePluginTask,
                    ) { taskId ->
                        pluginRuntime.hidePluginTask(taskId)
                        pluginRuntime.removePluginTask(taskId)
                        pluginRuntime.refreshPlugins()
                    }
                }
            }
            // Plugin settings page. The id comes from the settings route, and an invalid id pops.
            composable(
                route = "home/plugins/settings/{pluginFilename}",
                arguments = listOf(navArgument("pluginFilename") { type = NavType.StringType }),
            ) { backStackEntry ->
                val encodedPluginId = backStackEntry.arguments?.getString("pluginFilename")
                // Parsed as a full settings route string, the same way the detail route parses its
                // id.
                val pluginId = AppSection.pluginSettingsId(encodedPluginId?.let { "home/plugins/settings/$it" }) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val uiStateHolder = pluginRuntime.pluginManagementUiState.collectAsState()
                val uiState by uiStateHolder
                val pageScope = rememberCoroutineScope()
                // Looked up in the runtime's plugin list. The title falls back to the normalized
                // name until the list has loaded.
                val plugin = uiState.plugins.firstOrNull { it.id == pluginId }
                val pluginTitle = plugin?.displayName ?: pluginId.normalizedName
                // A blank launch path counts as none before the destination is resolved.
                val settingsLaunchPath = plugin?.launchPath?.takeIf { it.isNotBlank() }
                // Resolved on every composition from the id and the launch path.
                val settingsDestination = PluginPageDestinationResolver.resolve(pluginId, settingsLaunchPath)
                // Rebuilt only when the runtime or plugin id changes. The load and update
                // functions are the runtime's plugin settings calls.
                val settingsController = remember(pluginRuntime, pluginId) {
                    PluginSettingsController(
                        pageScope,
                        pluginId,
                        pluginTitle,
                        pluginRuntime::loadPluginSettings,
                        pluginRuntime::updatePluginSettings,
                    )
                }
                val settingsUiStateHolder = settingsController.state.collectAsState()
                val settingsUiState by settingsUiStateHolder
                val settingsUrl = remember(pluginId) { mutableStateOf<String?>(null) }
                // Closing the controller on dispose ties its work to this route's lifetime.
                DisposableEffect(settingsController) {
                    onDispose {
                        settingsController.close()
                    }
                }
                // The controller's requestBack gets the first say. The route pops only when it
                // returns false.
                val navigateBack: () -> Unit = {
                    if (!settingsController.requestBack()) {
                        navController.popBackStack()
                    }
                }
                // Disabled while a plugin page URL is shown; back is then left to the web page's
                // own onBack.
                BackHandler(enabled = settingsUrl.value == null, onBack = navigateBack)
                val openPluginPageUrl = settingsUrl.value
                // An open plugin page replaces the settings scaffold, and clearing the URL returns
                // to the form.
                if (openPluginPageUrl != null) {
                    PlatformWebPage(
                        pageKey = "plugin-page-${pluginId.value}",
                        title = pluginTitle,
                        url = openPluginPageUrl,
                        authState = appState.activeServer,
                        unavailableMessage = stringResource(Res.string.plugin_web_unavailable),
                        loadingMessage = stringResource(Res.string.plugin_web_loading),
                        onBack = { settingsUrl.value = null },
                        onClose = { settingsUrl.value = null },
                    )
                } else {
                    AppRouteScaffold(
                        navController = navController,
                        appState = appState,
                        currentRoute = "home/plugins/settings",
                        currentSection = AppSection.Home,
                        title = pluginTitle,
                        onBack = navigateBack,
                        topRightContent = { backdrop ->
                            SaveSettingsButton(settingsController, settingsUiStateHolder, backdrop)
                        },
                    ) { paddingValues ->
                        PluginSettingsPage(
                            settingsDestination,
                            pluginRuntime,
                            settingsController,
                            settingsUiStateHolder,
                            appState,
                            navController,
                            pageScope,
                            pluginId,
                            settingsUrl,
                            paddingValues,
                        )
                    }
                }
            }
            // Install page. The route composable receives this scope as its animated content
            // scope.
            composable("home/plugins/install") {
                PluginInstallRoute(it, navController, appState, hostController, this)
            }
            // File manager with an optional starting path. The path is nullable with a null
            // default.
            composable(
                route = "file-manager?path={path}",
                arguments = listOf(navArgument("path") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }),
            ) { backStackEntry ->
                val path = backStackEntry.arguments?.getString("path")
                // The controller receives each file manager operation from the action source as a
                // function reference.
                val controller = rememberFileManagerPageController(
                    path.orEmpty(),
                    actionSource::getFileManagerDirectory,
                    actionSource::startFileManagerOperation,
                    actionSource::observeFileManagerTaskUpdates,
                    actionSource::cancelFileManagerTask,
                    actionSource::readFileManagerTextFile,
                    actionSource::saveFileManagerTextFile,
                    actionSource::calculateFileManagerDirectoryStats,
                )
                val platformActions = rememberFileManagerPlatformActions()
                val locationMenuExpanded = remember { mutableStateOf(false) }
                // Both menus start with unspecified anchors until the first layout measures them.
                val locationMenuAnchorBounds = remember { mutableStateOf<AppActionMenuAnchorBounds?>(AppActionMenuAnchorBounds.Unspecified) }
                val quickCreateMenuExpanded = remember { mutableStateOf(false) }
                val quickCreateMenuAnchorBounds = remember { mutableStateOf(AppActionMenuAnchorBounds.Unspecified) }
                // The 20dp gap is converted to pixels once for this density, because anchor bounds
                // are in window pixels.
                val menuSpacingPx = with(LocalDensity.current) { 20.dp.toPx() }
                val currentPath = controller.state.path
                // Exact match or a /boot/ prefix. For example, /boot/config matches, while /bootx
                // does not.
                val isBootPath = currentPath == "/boot" || currentPath?.startsWith("/boot/") == true
                val isUserPath = currentPath == "/mnt/user" || currentPath?.startsWith("/mnt/user/") == true
                // Boot is checked first, then user, and every other path is shown as the /mnt
                // location.
                val fileManagerTitle = when {
                    isBootPath -> stringResource(Res.string.file_manager_location_boot)
                    isUserPath -> stringResource(Res.string.file_manager_location_user)
                    else -> stringResource(Res.string.file_manager_location_mnt)
                }
                // Back asks the controller first, so it can move up a directory. The route pops
                // only when handleBack returns false.
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "file-manager",
                    currentSection = AppSection.Home,
                    onBack = {
                        if (!controller.handleBack()) navController.popBackStack()
                    },
                    title = "",
                    subtitle = "",
                    topLeadingContent = { backdrop ->
                        FileManagerLocationMenu(
                            backdrop,
                            menuSpacingPx,
                            fileManagerTitle,
                            isUserPath,
                            isBootPath,
                            controller,
                            locationMenuExpanded,
                            locationMenuAnchorBounds,
                            quickCreateMenuExpanded,
                        )
                    },
                    topRightContent = { backdrop ->
                        AndroidTopBarIconButton(
                            icon = Res.drawable.ic_file_transfer,
                            contentDescription = stringResource(Res.string.file_transfer_title),
                            badgeCount = appState.fileTransferState.unfinishedCount,
                            showBadge = appState.fileTransferState.hasActiveTransfers,
                            onClick = {
                                navController.navigate("file-transfers") { launchSingleTop = true }
                            },
                            backdrop = backdrop,
                        )
                        Box(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                val bounds = coordinates.boundsInWindow()
                                // Same 1px-high anchor as the location menu, placed below the
                                // quick-create button.
                                val menuTop = bounds.bottom + menuSpacingPx
                                quickCreateMenuAnchorBounds.value = AppActionMenuAnchorBounds(
                                    bounds.left,
                                    menuTop,
                                    bounds.right,
                                    1f + menuTop,
                                )
                            },
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Disabled until a directory path is loaded, because creating needs a
                            // target.
                            AndroidTopBarIconButton(
                                icon = Res.drawable.ic_home_plus,
                                contentDescription = stringResource(Res.string.file_manager_quick_create),
                                enabled = controller.state.path != null,
                                onClick = {
                                    locationMenuExpanded.value = false
                                    quickCreateMenuExpanded.value = true
                                },
                                backdrop = backdrop,
                            )
                            // Opening this menu from the button closes the location menu, so the
                            // two menus never show together.
                            AppActionMenu(
                                quickCreateMenuExpanded.value,
                                { quickCreateMenuExpanded.value = false },
                                buildList {
                                    add(
                                        AppActionMenuEntry.Action(
                                            "create-folder",
                                            stringResource(Res.string.file_manager_create_folder),
                                            fileManagerActionIcon(FileManagerActionIcon.FOLDER_PLUS),
                                            onClick = controller::requestCreateDirectory,
                                        ),
                                    )
                                    add(
                                        AppActionMenuEntry.Action(
                                            "create-text-file",
                                            stringResource(Res.string.file_manager_create_text_file),
                                            fileManagerActionIcon(FileManagerActionIcon.EDIT),
                                            onClick = controller::requestCreateTextFile,
                                        ),
                                    )
                                    // The fourth argument turns upload off when there is no active
                                    // server or the platform cannot upload.
                                    add(
                                        AppActionMenuEntry.Action(
                                            "upload",
                                            stringResource(Res.string.file_manager_upload),
                                            fileManagerActionIcon(FileManagerActionIcon.UPLOAD),
                                            appState.activeServer != null && platformActions.canUpload,
                                            onClick = {
                                                uploadPickedFiles(platformActions, appState, controller, actionSource)
                                            },
                                        ),
                                    )
                                },
                                0.dp,
                                220.dp,
                                quickCreateMenuAnchorBounds.value,
                            )
                        }
                    },
                    overlayContent = { _, _ ->
                        FileManagerSelectionOverlay(
                            controller.state,
                            controller::clearSelection,
                            controller::copySelection,
                            controller::moveSelection,
                            controller::deleteSelection,
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                        )
                    },
                ) { paddingValues ->
                    FileManagerDestination(controller, appState, actionSource, navController, paddingValues)
                }
            }
            // Preview route. Size and modified time default to -1, which the preview turns into
            // missing values.
            composable(
                route = "file-preview?path={path}&name={name}&size={size}&modified={modified}",
                arguments = listOf(
                    navArgument("path") { type = NavType.StringType },
                    navArgument("name") { type = NavType.StringType },
                    navArgument("size") { type = NavType.LongType; defaultValue = -1L },
                    navArgument("modified") { type = NavType.LongType; defaultValue = -1L },
                ),
            ) { backStackEntry ->
                FilePreviewDestination(navController, appState, actionSource, this, backStackEntry)
            }
            // Transfers page, reached from the transfer button in the file manager top bar.
            composable("file-transfers") {
                fileTransfersDestination(navController, appState, actionSource, this, it)
            }
            // System logs with an optional path query.
            composable(
                route = "home/system-logs?path={path}",
                arguments = listOf(
                    navArgument("path") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = ""
                    },
                ),
            ) { backStackEntry ->
                systemLogsDestination(navController, appState, actionSource, this, backStackEntry)
            }
            // Bottom navigation editor. Saving may have to move the user off a section that was
            // just removed.
            composable("home/edit-bottom-navigation") {
                val editorState = rememberBottomNavigationEditorState(appState.bottomNavigationSettings)
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = "home/edit-bottom-navigation",
                    currentSection = AppSection.Home,
                    subtitle = "",
                    topRightContent = { backdrop ->
                        AndroidTopBarLabelButton(
                            label = stringResource(Res.string.home_dashboard_edit_done),
                            onClick = {
                                val committed = editorState.committedSettings()
                                val previousEntry = navController.previousBackStackEntry
                                val previousRoute = previousEntry?.destination?.route
                                actionSource.setBottomNavigationSettings(committed)
                                val removedCurrentOptionalDestination =
                                    (previousRoute == "notifications/root" &&
                                        BottomNavigationDestination.NOTIFICATIONS !in committed.destinations) ||
                                        (previousRoute == "servers/root" &&
                                            BottomNavigationDestination.SERVERS !in committed.destinations)
                                if (removedCurrentOptionalDestination) {
                                    navController.navigate(AppSection.Home.route) {
                                        popUpTo(AppSection.Home.route)
                                        launchSingleTop = true
                                    }
                                } else {
                                    navController.popBackStack()
                                }
                            },
                            backdrop = backdrop,
                        )
                    },
                ) { navigationContentPadding ->
                    BottomNavigationEditorScreen(editorState, navigationContentPadding.calculateTopPadding())
                }
            }
            // Registers the array, docker and VM top-level routes.
            topLevelRoute(AppSection.Array)
            topLevelRoute(AppSection.Docker)
            topLevelRoute(AppSection.Vms)
            // These two routes have no content here. On them, only the shell composed before the
            // NavHost draws anything.
            composable("notifications/root") {}
            composable("servers/root") {}
            // Fixed page routes follow. Each one pairs an AppRoute with a section and shares the
            // root confirmation slots.
            composable("array/overview") {
                AppRoutePageDestination(
                    AppRoute.ArrayOverview, AppSection.Array,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(AppSection.Shares.route) {
                AppRoutePageDestination(
                    AppRoute.Shares, AppSection.Shares,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/overview") {
                AppRoutePageDestination(
                    AppRoute.DockerOverview, AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/create") {
                AppRoutePageDestination(
                    AppRoute.DockerCreate, AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            // Container edit. The container id comes from the path segment.
            composable("docker/edit/{containerId}") { backStackEntry ->
                AppRoutePageDestination(
                    AppRoute.DockerEdit(backStackEntry.requireStringArg("containerId")), AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/compose/create") {
                AppRoutePageDestination(
                    AppRoute.DockerComposeCreate, AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            // Compose project page, keyed by project id.
            composable(
                route = "docker/compose/project/{composeProjectId}",
                arguments = listOf(
                    navArgument("composeProjectId") {
                        type = NavType.StringType
                    },
                ),
            ) { backStackEntry ->
                AppRoutePageDestination(
                    AppRoute.DockerComposeProject(backStackEntry.requireStringArg("composeProjectId")), AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(
                route = "docker/compose/service/{composeProjectId}/{composeServiceName}",
                arguments = listOf(
                    navArgument("composeProjectId") { type = NavType.StringType },
                    navArgument("composeServiceName") { type = NavType.StringType },
                ),
            ) { backStackEntry ->
                AppRoutePageDestination(
                    AppRoute.DockerComposeService(backStackEntry.requireStringArg("composeProjectId"), backStackEntry.requireStringArg("composeServiceName")), AppSection.Docker,
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(
                route = "docker/compose/configuration/{composeProjectId}",
                arguments = listOf(
                    navArgument("composeProjectId") {
                        type = NavType.StringType
                    },
                ),
            ) { backStackEntry ->
                DockerComposeConfigurationDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            // VM overview and the following single-page routes use named destination helpers,
            // which receive the back stack entry.
            composable("vms/overview") {
                VmsOverviewDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, it,
                )
            }
            composable(AppSection.Notifications.route) {
                NotificationsDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, it,
                )
            }
            composable(AppSection.Servers.route) {
                ServersDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, it,
                )
            }
            composable(AppSection.SwitchAccount.route) {
                SwitchAccountDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, it,
                )
            }
            composable("users") {
                UsersDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, it,
                )
            }
            composable(
                route = "users/detail/{userName}",
                arguments = listOf(navArgument("userName") { type = NavType.StringType }),
            ) { backStackEntry ->
                UserDetailDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            // Pro route. All four query arguments are nullable with a null default, so a bare pro
            // route is valid.
            composable(
                route = "pro?source={source}&action={action}&profile={profile}&value={value}",
                arguments = listOf(
                    navArgument("source") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                    navArgument("action") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                    navArgument("profile") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                    navArgument("value") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                ),
            ) { backStackEntry ->
                ProDestination(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            // Legal document page. The document is matched by exact enum name.
            composable(
                route = "pro/legal/{document}",
                arguments = listOf(navArgument("document") { type = NavType.StringType }),
            ) { backStackEntry ->
                val document = backStackEntry.arguments?.getString("document")
                    ?.let { value -> ProLegalDocument.entries.firstOrNull { it.name == value } }
                // An unknown document name pops from an effect and shows nothing.
                if (document == null) {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                } else {
                    PlatformWebPage(
                        pageKey = "pro-legal-${document.name}",
                        title = proLegalDocumentTitle(document),
                        url = hostController.proLegalUrls.urlFor(document),
                        unavailableMessage = stringResource(Res.string.pro_legal_unavailable),
                        loadingMessage = stringResource(Res.string.pro_legal_loading),
                        onBack = { navController.popBackStack() },
                        onClose = { navController.popBackStack() },
                    )
                }
            }
            // Container detail. The container can be null if the summary does not list it.
            composable(
                route = "docker/detail/{containerId}",
                arguments = listOf(navArgument("containerId") { type = NavType.StringType }),
            ) { backStackEntry ->
                dockerDetailRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, this, backStackEntry,
                )
            }
            // Logs shown as a full-width dialog. Back press dismisses it, but outside taps do not.
            dialog(
                route = "docker/logs/{containerId}",
                arguments = listOf(navArgument("containerId") { type = NavType.StringType }),
                dialogProperties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
            ) { backStackEntry ->
                val containerId = backStackEntry.requireStringArg("containerId")
                // Looked up in the current docker summary.
                val container = appState.findDockerContainer(containerId)
                // A container missing from the summary closes the dialog from an effect, keyed on
                // the id.
                if (container == null) {
                    LaunchedEffect(containerId) { navController.popBackStack() }
                    return@dialog
                }
                // The running flag is taken from the container's state when the controller is
                // created.
                val logsController = rememberDockerLogsPageController(
                    appState.activeServer?.id,
                    containerId,
                    container.state == DockerContainerState.RUNNING,
                    actionSource::getDockerContainerLogs,
                )
                // The authorize callback starts authorization only with an active server. Close
                // pops the dialog.
                DockerLogsTerminalWindow(
                    logsController,
                    container,
                    appState.activeServer,
                    { appState.activeServer?.let { actionSource.startAuthorization(it) } },
                    { navController.popBackStack() },
                )
            }
            // Container web UI page.
            composable(
                route = "docker/webui/{containerId}",
                arguments = listOf(navArgument("containerId") { type = NavType.StringType }),
            ) { backStackEntry ->
                dockerWebUiRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, this, backStackEntry,
                )
            }
            // VM detail page.
            composable(
                route = "vms/detail/{vmId}",
                arguments = listOf(navArgument("vmId") { type = NavType.StringType }),
            ) { backStackEntry ->
                vmDetailRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, this, backStackEntry,
                )
            }
            // VM console with an optional failure reason query.
            composable(
                route = "vms/console/{vmId}?failure={failure}",
                arguments = listOf(
                    navArgument("vmId") { type = NavType.StringType },
                    navArgument("failure") {
                        type = NavType.StringType
                        nullable = true
                        defaultValue = null
                    },
                ),
            ) { backStackEntry ->
                vmConsoleRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, this, backStackEntry,
                )
            }
            // Console web page. The URL travels encoded in one path segment and is decoded here.
            composable(
                route = "vms/console-web/{vmId}/{encodedUrl}",
                arguments = listOf(
                    navArgument("vmId") { type = NavType.StringType },
                    navArgument("encodedUrl") { type = NavType.StringType },
                ),
            ) { backStackEntry ->
                val vmId = backStackEntry.requireStringArg("vmId")
                // Uri.decode reverses the encoding, so slashes inside the URL do not split the
                // route.
                val url = Uri.decode(backStackEntry.requireStringArg("encodedUrl"))
                // May be null, in which case the console page falls back to the route id and a
                // generic title.
                val vm = appState.findVm(vmId)
                AppRouteScaffold(
                    navController = navController,
                    appState = appState,
                    currentRoute = AppSection.vmConsoleRoute(vmId),
                    currentSection = AppSection.Vms,
                ) { paddingValues ->
                    vmConsolePage(vm, vmId, url, appState, navController, paddingValues)
                }
            }
            composable(
                route = "webgui/search-result/{title}/{encodedUrl}",
                arguments = listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("encodedUrl") { type = NavType.StringType },
                )
            ) { backStackEntry ->
                val title = Uri.decode(backStackEntry.requireStringArg("title"))
                // Both title and URL arrive encoded and are decoded before use. The URL also
                // serves as the page key.
                val url = Uri.decode(backStackEntry.requireStringArg("encodedUrl"))
                val unavailableMessage = stringResource(Res.string.home_global_search_web_unavailable)
                val loadingMessage = stringResource(Res.string.home_global_search_web_loading)
                // Shown with the active server's auth state, so server pages can load with the
                // session.
                PlatformWebPage(
                    pageKey = url,
                    title = title,
                    url = url,
                    authState = appState.activeServer,
                    unavailableMessage = unavailableMessage,
                    loadingMessage = loadingMessage,
                    onBack = { navController.popBackStack() },
                    onClose = { navController.popBackStack() },
                )
            }
            // Terminal workspace shown as a full-width dialog over any route.
            dialog(
                route = "terminal",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                terminalWorkspaceRoute(
                    stateSource,
                    actionSource,
                    appState,
                    terminalRenderState,
                    navController,
                    it,
                )
            }
        }
    }
    // The confirmation dialog appears whenever the shared request slot is non-null, whichever page
    // filled it.
    val pendingAction = actionConfirmationRequest.value
    if (pendingAction != null) {
        // Confirm reads the handler, clears both slots, then runs the handler. A handler that
        // opens a new confirmation therefore keeps it, instead of having it wiped afterwards.
        AppActionConfirmationDialog(
            request = pendingAction,
            confirmEnabled = true,
            onConfirm = {
                val handler = actionConfirmationHandler.value
                actionConfirmationRequest.value = null
                actionConfirmationHandler.value = null
                handler?.invoke()
            },
            onDismiss = {
                actionConfirmationRequest.value = null
                actionConfirmationHandler.value = null
            },
        )
    }
    // The docker update dialog uses the same dismiss call for both of its callbacks.
    DockerUpdateProgressDialog(
        appState.dockerUiState,
        actionSource::dismissDockerWebGuiUpdate,
        actionSource::dismissDockerWebGuiUpdate,
    )
    // The application center execution dialog also passes one dismiss call for both callbacks.
    ApplicationCenterExecutionDialogHost(
        appState.applicationCenterExecutionState,
        actionSource::dismissApplicationCenterExecution,
        actionSource::dismissApplicationCenterExecution,
    )
    // The minimized terminal shows only for an authorized shell past the launch screen.
    if (isAuthorized && !showLaunch) {
        // While the home dashboard is being edited, the presentation is forced to Hidden in a
        // copy, and the real workspace state is left unchanged.
        val terminalWorkspaceState = if (homeEditChromeState.value.isEditing) {
            appState.terminalWorkspaceState.copy(
                presentation = TerminalWorkspacePresentation.Hidden,
            )
        } else {
            appState.terminalWorkspaceState
        }
        // MinimizedOnly mode with event collection on. Restoring navigates to the terminal dialog
        // as a single top.
        TerminalWorkspaceHost(
            state = terminalWorkspaceState,
            events = actionSource.terminalWorkspaceEvents,
            activeServerId = appState.activeServer?.id,
            actionSource = actionSource,
            renderState = terminalRenderState,
            mode = TerminalWorkspaceHostMode.MinimizedOnly,
            collectEvents = true,
            onRestored = {
                navController.navigate("terminal") {
                    launchSingleTop = true
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
    // Authorization overlay, driven by the auth URL and the auth state. Its dismiss and callback
    // go to the action source.
    AuthorizationWebOverlay(
        appState.authUiState.authorizationWebUrl,
        appState.authUiState.authorizationServer,
        appState.authUiState.authState,
        appState.authUiState.isAutoApproveEnabled,
        actionSource::dismissAuthorization,
        actionSource::handleAuthCallback,
    )
    // Overlay for acquiring a web GUI credential through the host's platform bridge. Both of its
    // callbacks cancel the acquisition.
    WebGuiCredentialConnectionOverlay(
        appState.webGuiCredentialAcquisitionState,
        hostController.webGuiCredentialPlatformBridge,
        actionSource::cancelWebGuiCredentialAcquisition,
        actionSource::cancelWebGuiCredentialAcquisition,
    )
    // Shown only while the credential state holds a switch reminder.
    appState.webGuiCredentialUiState.switchReminder?.let { reminder ->
        WebGuiSwitchReminderDialog(
            reminder.serverName,
            {
                // The reminder is consumed before navigating, so the dialog does not reappear over
                // the pro page.
                actionSource.consumeWebGuiSwitchReminder()
                navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS))
            },
            actionSource::consumeWebGuiSwitchReminder,
        )
    }
    // App update state and the startup prompt flag come from the host controller.
    val appUpdateUiStateHolder = hostController.appUpdateState.collectAsState()
    val appUpdateUiState by appUpdateUiStateHolder
    val startupAppUpdatePromptPendingHolder = hostController.startupAppUpdatePromptPending.collectAsState()
    val startupAppUpdatePromptPending by startupAppUpdatePromptPendingHolder
    // The prompt may show only when no launch screen, saved servers view, confirmation, dialog
    // destination or authorization page is in front.
    AndroidStartupAppUpdatePrompt(
        appUpdateUiState,
        startupAppUpdatePromptPending,
        !showLaunch &&
            !savedServersOpen.value &&
            actionConfirmationRequest.value == null &&
            backStackEntry.value?.destination !is FloatingWindow &&
            appState.authUiState.authorizationWebUrl == null,
        hostController::performAppUpdateAction,
        hostController::dismissStartupAppUpdatePrompt,
    )
}

// Content of the login destination.
@Composable
private fun AnimatedContentScope.loginDestinationContent(
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    navController: NavHostController,
    imeBottomPadding: Dp,
    preHomeContentPadding: PaddingValues,
    savedServersProfileId: MutableState<String?>,
    savedServersOpen: MutableState<Boolean>,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    apiKeyHelpValue: MutableState<String>,
    apiKeyHelpState: MutableState<String>,
    it: NavBackStackEntry,
) {
    // Only offered while a server address controller is available.
    val serverAddressCheck: (suspend (String) -> ServerConnectionCheckResult)? =
        actionSource.serverAddressController?.let { controller ->
            { profileId -> controller.checkSavedServer(profileId) }
        }
    // Read once so every login callback sees the same server and auth state.
    val activeServer = appState.activeServer
    val serverUiState = appState.serverUiState
    val authUiState = appState.authUiState
    val authState = authUiState.authState

    // Form changes are ignored here; the API key help callback copies its three values into the
    // root holders before navigating.
    LoginScreen(
        activeServer = activeServer,
        serverUiState = serverUiState,
        authState = authState,
        canResumeAuthorization = authUiState.canResumeAuthorization,
        authMessage = authUiState.message,
        onAuthorize = actionSource::startAuthorization,
        onResumeAuthorization = actionSource::resumeAuthorization,
        onSubmitManualApiKey = actionSource::submitManualApiKey,
        onAuthMessageConsumed = actionSource::clearAuthMessage,
        onAllowSelfSignedTls = actionSource::allowSelfSignedTls,
        onCheckServerConnection = actionSource::checkServerConnection,
        onSave = actionSource::saveServer,
        onFormChanged = {},
        onSaveResultConsumed = actionSource::clearServerSaveResult,
        onOpenApiKeyHelpPage = { returnTarget, serverAddress, apiKey ->
            navigateToApiKeyHelp(
                navController,
                apiKeyHelpReturnTarget,
                apiKeyHelpServerAddress,
                apiKeyHelpValue,
                apiKeyHelpState,
                returnTarget,
                serverAddress,
                apiKey,
            )
        },
        imeBottomPadding = imeBottomPadding,
        contentPadding = preHomeContentPadding,
        onOpenSavedServers = { profileId ->
            actionSource.serverAddressController?.clearResult()
            savedServersProfileId.value = profileId
            savedServersOpen.value = true
        },
        onRetrySavedSession = { actionSource.serverAddressController?.retrySession() },
        onCheckSavedServerConnection = serverAddressCheck,
    )
}


/**
 * Fills the help holders and opens the help route. The state is reset to Guide each time.
 */
private fun navigateToApiKeyHelp(
    navController: NavHostController,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    apiKeyHelpValue: MutableState<String>,
    apiKeyHelpState: MutableState<String>,
    returnTarget: String,
    serverAddress: String,
    apiKey: String,
) {
    // The return target decides what submitting in help does: connect saves a server first, and
    // any other value submits to the active server.
    apiKeyHelpReturnTarget.value = returnTarget
    apiKeyHelpServerAddress.value = serverAddress
    apiKeyHelpValue.value = apiKey
    // Guide is a valid ApiKeyHelpDesignState name, as the help route's valueOf needs.
    apiKeyHelpState.value = "Guide"
    navController.navigate("api-key-help")
}

// Routes for the API key help screen, the home add-card page and the home "more" page.
// Helpers used here and declared elsewhere in this file:
//   fun requestHomeEditAction(homeEditCommandState: MutableState<HomeDashboardEditCommand>, action: HomeDashboardEditAction, card: DashboardCard)
//   fun normalizeAndroidServerAddress(value: String): String
//   fun onHomeShortcutSelected(appState: CommonAppState, actionSource: CommonAppActionSource, navController: NavHostController, shortcutLabels: Map<*, *>, coroutineScope: CoroutineScope, shortcut: HomeShortcut)

@Composable
private fun AnimatedContentScope.ApiKeyHelpRoute(
    appState: CommonAppState,
    apiKeyHelpValue: MutableState<String>,
    navController: NavHostController,
    apiKeyHelpState: MutableState<String>,
    apiKeyHelpReturnTarget: MutableState<String>,
    apiKeyHelpServerAddress: MutableState<String>,
    pendingApiKeyHelpAddress: MutableState<String?>,
    pendingApiKeyHelpValue: MutableState<String?>,
    actionSource: CommonAppActionSource,
    preHomeContentPadding: PaddingValues,
    backStackEntry: NavBackStackEntry,
) {
    // valueOf throws for names it does not know. The holder is only written with Guide or with
    // nextState.name.
    val keyHelpState = ApiKeyHelpDesignState.valueOf(apiKeyHelpState.value)
    val keyHelpValue = apiKeyHelpValue.value
    val keyHelpServerAddress = apiKeyHelpServerAddress.value
    val keyHelpValidationState = apiKeyValidationState(appState.authUiState.authState)
    // Edits go straight to the saveable holder, so the typed key survives recreation.
    val onApiKeyChanged = remember(apiKeyHelpValue) {
        { nextValue: String -> apiKeyHelpValue.value = nextValue }
    }
    val onApiKeyBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onApiKeyStateChanged = remember(apiKeyHelpState) {
        { nextState: ApiKeyHelpDesignState -> apiKeyHelpState.value = nextState.name }
    }
    // Submit trims the key and does nothing when it is blank.
    val onApiKeySubmit = remember(
        apiKeyHelpValue,
        apiKeyHelpReturnTarget,
        apiKeyHelpServerAddress,
        pendingApiKeyHelpAddress,
        pendingApiKeyHelpValue,
        actionSource,
        appState,
    ) {
        {
            // For example, a key with surrounding spaces is trimmed before it is stored or
            // submitted.
            val apiKey = apiKeyHelpValue.value.trim()
            if (apiKey.isNotBlank()) {
                val returnTarget = apiKeyHelpReturnTarget.value
                // The connect path saves a new local server with strict TLS and empty name and
                // remote URL. The root effect then submits the key once the save succeeds.
                if (returnTarget == "connect") {
                    val normalizedServerAddress = normalizeAndroidServerAddress(
                        apiKeyHelpServerAddress.value,
                    )
                    // An address that normalizes to empty saves nothing and leaves the pending
                    // values as they were.
                    if (normalizedServerAddress.isNotBlank()) {
                        pendingApiKeyHelpAddress.value = normalizedServerAddress
                        pendingApiKeyHelpValue.value = apiKey
                        // The pending values are set before saving, so they are already there when
                        // the save result arrives.
                        actionSource.saveServer(
                            name = "",
                            localBaseUrl = normalizedServerAddress,
                            remoteBaseUrl = "",
                            preferredConnectionMode = ConnectionMode.LOCAL,
                            tlsPolicy = TlsPolicy.Strict,
                        )
                    }
                } else {
                    // Any other target submits to the active server at once. Without one, nothing
                    // happens.
                    appState.activeServer?.let { actionSource.submitManualApiKey(serverProfile = it, apiKey = apiKey) }
                }
            }
            // Gives the lambda a Unit result for the screen's callback type.
            Unit
        }
    }
    ApiKeyHelpDesignScreen(
        state = keyHelpState,
        apiKey = keyHelpValue,
        serverAddress = keyHelpServerAddress,
        validationState = keyHelpValidationState,
        onApiKeyChange = onApiKeyChanged,
        onBack = onApiKeyBack,
        onStateChange = onApiKeyStateChanged,
        onSubmitApiKey = onApiKeySubmit,
        contentPadding = preHomeContentPadding,
    )
}

/**
 * Add-card dialog. It lists the cards hidden in the current edit chrome state and posts the
 * selection back as an edit command.
 */
@Composable
private fun HomeAddCardRoute(
    navController: NavHostController,
    homeEditChromeState: MutableState<HomeDashboardEditChromeState>,
    homeEditCommandState: MutableState<HomeDashboardEditCommand>,
    backStackEntry: NavBackStackEntry,
) {
    val addCardChromeState = homeEditChromeState.value
    val addCardHiddenCards = addCardChromeState.hiddenCards
    val addCardEnabledCards = addCardChromeState.enabledCards
    val addCardAvailableSizes = addCardChromeState.availableSizes
    // Selecting posts a SELECT_CARD command with the card and closes the dialog. The dashboard
    // acts on the command after it returns.
    val onAddCardSelected = remember(navController) {
        { card: DashboardCard ->
            homeEditCommandState.requestHomeEditAction(HomeDashboardEditAction.SELECT_CARD, card)
            // Popping after posting keeps the command in the root holder, which the dashboard
            // still reads.
            navController.popBackStack()
            Unit
        }
    }
    val onAddCardDismiss: () -> Unit = remember(navController) { { navController.popBackStack() } }
    HomeDashboardAddCardPage(
        cards = addCardHiddenCards,
        enabledCards = addCardEnabledCards,
        availableSizes = addCardAvailableSizes,
        onAdd = onAddCardSelected,
        onDismiss = onAddCardDismiss,
    )
}

/**
 * More page listing all shortcuts. Taps go through the same gating as home shortcut clicks.
 */
@Composable
private fun AnimatedContentScope.HomeMoreRoute(
    navController: NavHostController,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    backStackEntry: NavBackStackEntry,
) {
    // Labels are resolved once here and passed into the click handler, so titles match the labels
    // shown.
    val homeShortcutLabels = resolveHomeShortcutLabels()
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = "home/more",
        currentSection = AppSection.Home,
    ) { navigationPadding ->
        val homeMoreShortcutSettings = appState.homeShortcutSettings
        val homeMoreBottomNavigationSettings = appState.bottomNavigationSettings
        val onEditShortcuts = remember(navController) {
            { navController.navigate("home/edit-shortcuts") }
        }
        val onEditBottomNavigation = remember(navController) {
            { navController.navigate("home/edit-bottom-navigation") }
        }
        // Rebuilt when the labels, state or sources change, so the click handler never uses an old
        // server.
        val onShortcutSelected = remember(
            navController,
            homeShortcutLabels,
            appState,
            actionSource,
            coroutineScope,
        ) {
            { shortcut: HomeShortcut ->
                onHomeShortcutClick(
                    appState = appState,
                    actionSource = actionSource,
                    navController = navController,
                    shortcutLabels = homeShortcutLabels,
                    coroutineScope = coroutineScope,
                    shortcut = shortcut,
                )
            }
        }
        // The more screen receives both settings and the editor routes.
        HomeMoreScreen(
            homeShortcutSettings = homeMoreShortcutSettings,
            bottomNavigationSettings = homeMoreBottomNavigationSettings,
            onEditShortcuts = onEditShortcuts,
            onEditBottomNavigation = onEditBottomNavigation,
            onOpenShortcut = onShortcutSelected,
            topContentPadding = navigationPadding.calculateTopPadding(),
        )
    }
}

/**
 * Catalog body. The route's values are passed as the initial search, category, title and sort.
 */
@Composable
private fun applicationCenterCatalogContent(
    query: String,
    categoryId: String?,
    title: String,
    sortOrder: ApplicationCenterSortOrder,
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues
) = ApplicationCenterCatalogScreen(
    state = applicationCenterStateValue(applicationCenterState),
    initialSearch = query,
    initialCategoryId = categoryId,
    initialTitle = title,
    initialSortOrder = sortOrder,
    onLoadCatalog = applicationCenterRuntime::openApplicationCenterCatalog,
    onSortOrderChanged = applicationCenterRuntime::setApplicationCenterCatalogSortOrder,
    onRetry = applicationCenterRuntime::retryApplicationCenterCatalog,
    onRetryAccess = applicationCenterRuntime::retryApplicationCenterAccess,
    onLoadMore = applicationCenterRuntime::loadMoreApplicationCenterCatalog,
    onItemSelected = { itemId ->
        navController.navigate(AppSection.applicationCenterDetailRoute(itemId)) {
            launchSingleTop = true
        }
    },
    onInstall = applicationCenterRuntime::installApplicationCenterItem,
    onManage = { item -> openAndroidApplicationCenterManagement(item, navController) },
    onOpenPlugins = { navController.navigate("home/plugins") { launchSingleTop = true } },
    onRequestWebGui = {
        requestAndroidApplicationCenterWebGuiAccess(
            applicationCenterRuntime,
            appState,
            currentRoute
        )
    },
    topContentPadding = navigationContentPadding.calculateTopPadding()
)

/**
 * Repository list. Choosing one opens a catalog whose title and query are both the repository
 * name.
 */
@Composable
private fun applicationCenterRepositoriesContent(
    applicationCenterRuntime: CommonFeaturePageRuntime,
    navController: NavHostController,
    appState: CommonAppState,
    applicationCenterState: State<ApplicationCenterUiState>,
    navigationContentPadding: PaddingValues
) = ApplicationCenterRepositoriesScreen(
    state = applicationCenterRepositoriesState(applicationCenterState),
    onLoadRepositories = applicationCenterRuntime::ensureApplicationCenterRepositories,
    onSearch = applicationCenterRuntime::setApplicationCenterRepositoriesQuery,
    onRetry = applicationCenterRuntime::retryApplicationCenterRepositories,
    onRetryAccess = applicationCenterRuntime::retryApplicationCenterAccess,
    onLoadMore = applicationCenterRuntime::loadMoreApplicationCenterRepositories,
    onRepositorySelected = { repository ->
        navController.navigate(
            AppSection.applicationCenterCatalogRoute(
                title = repository,
                query = repository
            )
        ) {
            launchSingleTop = true
        }
    },
    onOpenPlugins = { navController.navigate("home/plugins") { launchSingleTop = true } },
    onRequestWebGui = {
        requestAndroidApplicationCenterWebGuiAccess(
            applicationCenterRuntime,
            appState,
            "application-center/repositories"
        )
    },
    topContentPadding = navigationContentPadding.calculateTopPadding()
)

/**
 * Reads the holder for the repositories screen.
 */
private fun applicationCenterRepositoriesState(
    applicationCenterState: State<ApplicationCenterUiState>
) = applicationCenterState.value

/**
 * Reads the holder for the catalog screen. The JVM name on the extension above keeps it apart from
 * this function.
 */
private fun applicationCenterStateValue(
    applicationCenterState: State<ApplicationCenterUiState>
) = applicationCenterState.value

// Asks once for the notification permission while file transfers are unfinished;
// the attempt is remembered in shared preferences so it is not repeated.
@Composable
private fun AndroidFileTransferNotificationPermissionEffect(
    hasUnfinishedTransfers: Boolean,
) {
    // Below API 33 the notification permission is granted at install, so there is nothing to ask.
    // The SDK value never changes at runtime, so this early return keeps the call structure
    // stable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val context = LocalContext.current
    // Preferences keep a record of the request outside this composition, so it is asked at most
    // once per install.
    val preferences = remember(context.applicationContext) {
        context.applicationContext
            .getSharedPreferences("file-transfer-notification-permission", Context.MODE_PRIVATE)
    }
    // Starts from the stored flag and is saveable, so recreation does not ask again.
    var requestAttempted by rememberSaveable {
        mutableStateOf(preferences.getBoolean("requested", false))
    }
    // The result is ignored, because the request is made only once either way.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { }
    // Runs again when transfers appear or the flag changes.
    LaunchedEffect(
        hasUnfinishedTransfers,
        requestAttempted,
    ) {
        // With no unfinished transfers, no request is made.
        if (!hasUnfinishedTransfers) {
            return@LaunchedEffect
        }
        // A request is made only if none was attempted and the permission is not granted yet.
        if (!requestAttempted &&
            context.checkSelfPermission(
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The flag is set and stored before launching, so a denial is never asked again.
            requestAttempted = true
            // apply writes the preference in the background and does not block this effect.
            preferences.edit().putBoolean("requested", true).apply()
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}

/**
 * Reopens the file manager for a resumed web GUI action, using its path and its replace flag.
 */
internal fun resumeAndroidFileManager(
    navHostController: NavHostController,
    action: PendingWebGuiAction.OpenFileManager,
) {
    openAndroidFileManagerRoute(
        navHostController,
        action.path,
        action.replaceCurrentPage,
    )
}

private fun normalizeAndroidServerAddress(value: String): String {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return ""
    }
    return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
        trimmed.trimEnd()
    } else {
        "http://" + trimmed.trimEnd()
    }
}

/**
 * Section reported for screen activity: the top-level section of the entry's route, or the
 * section whose route it is; null for every other page.
 */
private fun NavBackStackEntry?.toActivitySection(): AppSection? {
    // A null entry or a route-less destination gives null.
    val route = this?.destination?.route ?: return null
    // The top-level section of the route comes first. Otherwise the first section whose route
    // equals this route is used.
    return androidTopLevelShellSection(route) ?: AppSection.entries.firstOrNull { it.route == route }
}

/**
 * Null when there is no docker summary or no container with that id.
 */
internal fun CommonAppState.findDockerContainer(containerId: String): DockerContainerSummary? =
    dockerUiState.summary?.containers?.firstOrNull { it.id == containerId }

/**
 * Null when there is no VM summary or no VM with that id.
 */
internal fun CommonAppState.findVm(vmId: String): VmDomainSummary? =
    vmUiState.summary?.domains?.firstOrNull { it.id == vmId }

// Title of the application center page for the selected root tab.
@Composable
private fun ApplicationCenterRootTab.displayTitle(): String = stringResource(
    when (this) {
        // Each tab maps to its own string. The when is exhaustive, so adding a tab requires a
        // title.
        ApplicationCenterRootTab.DISCOVER -> Res.string.appcenter_tab_discover
        ApplicationCenterRootTab.CATEGORIES -> Res.string.appcenter_tab_categories
        ApplicationCenterRootTab.SEARCH -> Res.string.appcenter_tab_search
        ApplicationCenterRootTab.MY -> Res.string.appcenter_tab_my
    },
)
