package cn.garlerix.mafeiuk.composeapp

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppStateSource
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterExecutionDialogHost
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.displayTitle
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.rememberApplicationCenterWorkspacePresentationState
import cn.garlerix.mafeiuk.composeapp.ui.auth.AuthorizationWebOverlay
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidComposeModalRegistry
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidPlatformModalMaterial
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchorBounds
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerUpdateProgressDialog
import cn.garlerix.mafeiuk.composeapp.ui.docker.rememberDockerLogsPageController
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.ProLegalDocument
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.WebGuiSwitchReminderDialog
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerActionIcon
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerSelectionOverlay
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.fileManagerActionIcon
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.rememberFileManagerPageController
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.rememberFileManagerPlatformActions
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationDialog
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginOperationModalHost
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginSettingsController
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AppLaunchDesignScreen
import cn.garlerix.mafeiuk.composeapp.ui.prehome.AppLaunchDesignState
import cn.garlerix.mafeiuk.composeapp.ui.screens.BottomNavigationEditorScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerLogsTerminalWindow
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeShortcutEditScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.dashboardCardLabel
import cn.garlerix.mafeiuk.composeapp.ui.screens.proLegalDocumentTitle
import cn.garlerix.mafeiuk.composeapp.ui.screens.rememberBottomNavigationEditorState
import cn.garlerix.mafeiuk.composeapp.ui.screens.rememberHomeShortcutEditState
import cn.garlerix.mafeiuk.composeapp.ui.tailscale.TailscaleController
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHost
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceHostMode
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspacePresentation
import cn.garlerix.mafeiuk.composeapp.ui.terminal.TerminalWorkspaceRenderState
import cn.garlerix.mafeiuk.composeapp.ui.update.AndroidStartupAppUpdatePrompt
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage
import cn.garlerix.mafeiuk.composeapp.ui.webgui.WebGuiCredentialConnectionOverlay
import com.talmeza.shared.domain.appcenter.ApplicationCenterSortOrder
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.plugins.PluginPageDestinationResolver
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_all_apps
import melnoto.composeapp.generated.resources.appcenter_detail_title
import melnoto.composeapp.generated.resources.appcenter_repositories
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
import melnoto.composeapp.generated.resources.ic_file_transfer
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.plugin_web_loading
import melnoto.composeapp.generated.resources.plugin_web_unavailable
import melnoto.composeapp.generated.resources.pro_legal_loading
import melnoto.composeapp.generated.resources.pro_legal_unavailable
import melnoto.composeapp.generated.resources.tailscale_title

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
    apiKeyHelpReturnTarget: MutableState<Any?>,
    apiKeyHelpServerAddress: MutableState<Any?>,
    apiKeyHelpValue: MutableState<Any?>,
    apiKeyHelpState: MutableState<Any?>,
    imeBottomPadding: Float,
    pendingApiKeyHelpAddress: MutableState<Any?>,
    pendingApiKeyHelpValue: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    hostController: AndroidAppHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    stateSource: CommonAppStateSource,
    terminalRenderState: TerminalWorkspaceRenderState,
    onOpenHomeDrawer: () -> Unit,
    homeEditCommandState: MutableState<HomeEditCommand?>,
    topLevelSaveableStateHolder: SaveableStateHolder,
    actionConfirmationRequest: MutableState<AppActionConfirmationRequest?>,
    actionConfirmationHandler: MutableState<(() -> Unit)?>,
    homeEditChromeState: MutableState<HomeEditChromeState>,
    backStackEntry: State<NavBackStackEntry?>,
) {
    // The saved servers page replaces the launch screen and the whole route table while open. The
    // NavHost is not in composition during that time, so its destinations are composed afresh when
    // the page closes.
    if (savedServersOpen.value) {
        // The top bar title follows the address controller's navigation state, and only while that
        // state is active. Otherwise, and when no controller exists, the default title is used.
        val addressNavigation = actionSource.serverAddressController?.navigation?.collectAsState()?.value
        AppRouteScaffold(
            navController = navController,
            state = appState,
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
        // The launch screen shows the restoring state while a saved session is being restored, and
        // the starting state otherwise. Server config clears any earlier address result and opens
        // the saved servers page with no profile selected.
        AppLaunchDesignScreen(
            state = if (appState.authUiState.isRestoringSession) AppLaunchDesignState.Restoring else AppLaunchDesignState.Starting,
            serverName = appState.activeServer?.name,
            onAddServer = {},
            onServerConfig = {
                actionSource.serverAddressController?.clearResult()
                savedServersProfileId.value = null
                savedServersOpen.value = true
            },
            onStatusPage = {},
            onOpenDefaultTerminal = {},
            retryContentPadding = preHomeContentPadding,
        )
    } else {
        // The persistent shell is composed ahead of the NavHost and independently of the back
        // stack. Its state therefore lives as long as these three conditions hold, not as long as
        // any one entry. `visible` decides placement without removing it from composition.
        if (isAuthorized && topLevelShellRoute != null && topLevelShellSection != null) {
            AndroidPersistentTopLevelShell(visible = shouldPlaceTopLevelShell) {
                AndroidPersistentTopLevelShellContent(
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
        // Unauthorized sessions start at the login route. Every other route is reached by
        // navigation from Home or login.
        NavHost(
            navController = navController,
            startDestination = if (isAuthorized) AppSection.Home.route else "login",
            modifier = Modifier.fillMaxSize(),
            enterTransition = { androidPageEnterTransition() },
            exitTransition = { androidPageExitTransition() },
            popEnterTransition = { androidPagePopEnterTransition() },
            popExitTransition = { androidPagePopExitTransition() },
        ) {
            composable("login") {
                AppLoginRoute(
                    actionSource,
                    appState,
                    apiKeyHelpReturnTarget,
                    apiKeyHelpServerAddress,
                    apiKeyHelpValue,
                    apiKeyHelpState,
                    navController,
                    imeBottomPadding,
                    preHomeContentPadding,
                    savedServersProfileId,
                    savedServersOpen,
                )
            }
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
                )
            }
            composable("feedback") {
                // Strings are resolved here in composable scope because stringResource cannot be
                // called inside the page's callbacks.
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
            topLevelRoute(AppSection.Home)
            // Without the platform default width, the dialog content can size itself rather than
            // use the platform's standard dialog width.
            dialog(
                route = "home/add-dashboard-card",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                AddDashboardCardDialogRoute(navController, homeEditChromeState, homeEditCommandState)
            }
            // Route used to show platform-owned modal content as a navigation dialog. Back press
            // and outside taps do not dismiss it. Dismissal goes through the modal entry's own
            // back handling, so the registry and the back stack stay in step.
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
                // The registry lookup is remembered per modalId, so it runs once per id rather
                // than on every recomposition. An entry registered after this lookup is not picked
                // up for the same id.
                val modalEntry = remember(modalId) {
                    AndroidComposeModalRegistry.find(modalId)
                }
                // An id with no registered entry closes the dialog. The pop is keyed on modalId so
                // it runs once instead of on each recomposition. The early return keeps the route
                // from attaching an id the registry does not know.
                if (modalEntry == null) {
                    LaunchedEffect(modalId) {
                        navController.popBackStack()
                    }
                    return@dialog
                }
                // Attaching and detaching are paired with this route's time in composition. The
                // registry sees the route as attached exactly while the dialog is shown, and
                // detached once it leaves composition or the id changes.
                DisposableEffect(modalId, modalEntry) {
                    AndroidComposeModalRegistry.attachRoute(modalId)
                    onDispose {
                        AndroidComposeModalRegistry.detachRoute(modalId)
                    }
                }
                // Back press must be forwarded by hand because dismissOnBackPress is false. What
                // back does, including whether the dialog closes, is left to the modal entry.
                BackHandler { modalEntry.handleBack() }
                AndroidPlatformModalMaterial {
                    modalEntry.content()
                }
            }
            composable("home/more") {
                HomeMoreRoute(navController, appState, actionSource, coroutineScope)
            }
            composable("application-settings") {
                ApplicationSettingsRoute(navController, appState, homeEditCommandState)
            }
            composable("home/edit-shortcuts") {
                val editState = rememberHomeShortcutEditState(appState.homeShortcutSettings)
                // The draft is previewed each time it changes. Settings are only stored through
                // the Done button, which saves the committed settings and pops the page.
                LaunchedEffect(editState.draft) {
                    actionSource.previewHomeShortcutSettings(editState.draft)
                }
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "home/edit-shortcuts",
                    currentSection = AppSection.Home,
                    topRightContent = { backdrop ->
                        AndroidTopBarLabelButton(
                            text = stringResource(Res.string.home_dashboard_edit_done),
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
            // The query may be omitted or null. An omitted query defaults to an empty string.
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
                HomeGlobalSearchRoute(navController, appState, actionSource, coroutineScope, backStackEntry)
            }
            composable(
                route = "home/card/{card}",
                arguments = listOf(navArgument("card") { type = NavType.StringType }),
            ) { backStackEntry ->
                val card = backStackEntry.arguments?.getString("card") ?: ""
                // A missing argument becomes an empty string. Any value that fromStorage does not
                // recognise pops the page once, and the early return keeps the scaffold from being
                // drawn with no card.
                val dashboardCard = DashboardCard.fromStorage(card) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = AppSection.homeCardRoute(dashboardCard),
                    currentSection = AppSection.Home,
                    title = dashboardCardLabel(dashboardCard),
                ) { paddingValues ->
                    DashboardCardScreen(dashboardCard, appState, actionSource, paddingValues)
                }
            }
            composable("home/plugins") {
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val pluginState by pluginRuntime.pluginManagementUiState.collectAsState()
                val pluginTaskState by pluginRuntime.pluginTaskState.collectAsState()
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "home/plugins",
                    currentSection = AppSection.Home,
                    title = stringResource(Res.string.home_plugins_title),
                    topRightContent = { backdrop ->
                        PluginsTopActions(pluginRuntime, navController, pluginState, backdrop)
                    },
                ) { paddingValues ->
                    PluginCenterRoute(
                        pluginRuntime,
                        navController,
                        appState,
                        pluginState,
                        pluginTaskState,
                        paddingValues,
                    )
                }
                // When a plugin task finishes, it is hidden and removed from the task list, and
                // then the plugin list is reloaded to show its result.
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
            composable("application-center") { entry ->
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiState by pageRuntime.applicationCenterUiState.collectAsState()
                // Keyed on the back stack entry id, so recomposition does not trigger another
                // refresh. A new entry for this route refreshes again.
                LaunchedEffect(entry.id) { pageRuntime.refresh(entry) }
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "application-center",
                    currentSection = AppSection.Home,
                    title = uiState.selectedTab.displayTitle(),
                ) { paddingValues ->
                    ApplicationCenterRoute(pageRuntime, navController, appState, uiState, paddingValues)
                }
            }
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
                // A blank category means no category filter and is turned into null.
                val categoryId = entry.arguments?.getString("category").orEmpty().takeIf { it.isNotBlank() }
                // A blank or missing title falls back to the localized "all apps" label.
                val title = entry.arguments?.getString("title")
                    ?.takeIf { it.isNotBlank() }
                    ?: stringResource(Res.string.appcenter_all_apps)
                // The sort argument is matched case-insensitively against the enum names, so
                // "name_ascending" selects NAME_ASCENDING. A missing or unknown value falls back
                // to NAME_ASCENDING.
                val sortOrder = entry.arguments?.getString("sort")
                    ?.let { value -> ApplicationCenterSortOrder.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } }
                    ?: ApplicationCenterSortOrder.NAME_ASCENDING
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiState by pageRuntime.applicationCenterUiState.collectAsState()
                // While the runtime's catalog still holds the same query and category as this
                // route, the sort order shown and written into the route comes from the runtime
                // rather than the route argument. A sort change made on the page is then reflected
                // in currentRoute. Once query or category differ, the route's own sort order
                // applies again.
                val currentSortOrder = if (uiState.catalogQuery == query && uiState.catalogCategoryId == categoryId) {
                    uiState.catalogSortOrder
                } else {
                    sortOrder
                }
                // Rebuilt from the resolved values rather than taken from the back stack entry.
                // Blank category and title have already been normalised above, and the sort is the
                // current one, not necessarily the one the entry was opened with.
                val catalogRoute = AppSection.applicationCenterCatalogRoute(
                    query,
                    categoryId,
                    title,
                    currentSortOrder,
                )
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = catalogRoute,
                    currentSection = AppSection.Home,
                    title = title,
                ) { paddingValues ->
                    ApplicationCenterCatalogRoute(
                        query,
                        categoryId,
                        title,
                        sortOrder,
                        pageRuntime,
                        navController,
                        appState,
                        catalogRoute,
                        uiState,
                        paddingValues,
                    )
                }
            }
            composable("application-center/repositories") {
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiState by pageRuntime.applicationCenterUiState.collectAsState()
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "application-center/repositories",
                    currentSection = AppSection.Home,
                    title = stringResource(Res.string.appcenter_repositories),
                ) { paddingValues ->
                    ApplicationCenterRepositoriesRoute(pageRuntime, navController, appState, uiState, paddingValues)
                }
            }
            // The workspace parser takes a full route string, so the raw argument is put back
            // under its route prefix first. A missing or unrecognised workspace pops the page
            // once.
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
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiState by pageRuntime.applicationCenterUiState.collectAsState()
                val workspaceUiState by pageRuntime.applicationCenterWorkspaceUiState.collectAsState()
                val currentRoute = AppSection.applicationCenterWorkspaceRoute(workspace)
                val workspacePresentationState = rememberApplicationCenterWorkspacePresentationState()
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = currentRoute,
                    currentSection = AppSection.Home,
                    title = workspace.displayTitle(),
                    onBack = if (workspaceUiState.selectionMode) pageRuntime::exitSelection else null,
                    overlayContent = { backdrop, paddingValues ->
                        ApplicationCenterWorkspaceOverlay(
                            workspace,
                            workspacePresentationState,
                            pageRuntime,
                            workspaceUiState,
                            backdrop,
                            paddingValues,
                        )
                    },
                ) { paddingValues ->
                    ApplicationCenterWorkspaceRoute(
                        workspace,
                        pageRuntime,
                        navController,
                        appState,
                        currentRoute,
                        workspacePresentationState,
                        uiState,
                        workspaceUiState,
                        paddingValues,
                    )
                }
            }
            composable(
                route = "application-center/detail/{itemId}",
                arguments = listOf(navArgument("itemId") { type = NavType.StringType }),
            ) { entry ->
                val itemId = entry.arguments?.getString("itemId").orEmpty().takeIf { it.isNotBlank() } ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                val pageRuntime = rememberAndroidApplicationCenterPageRuntime(hostController)
                val uiState by pageRuntime.applicationCenterUiState.collectAsState()
                val currentRoute = AppSection.applicationCenterDetailRoute(itemId)
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = currentRoute,
                    currentSection = AppSection.Home,
                    title = uiState.selectedItem?.name ?: stringResource(Res.string.appcenter_detail_title),
                ) { paddingValues ->
                    ApplicationCenterDetailRoute(
                        itemId,
                        pageRuntime,
                        navController,
                        appState,
                        currentRoute,
                        uiState,
                        paddingValues,
                    )
                }
            }
            composable(
                route = "home/plugins/detail/{pluginFilename}",
                arguments = listOf(navArgument("pluginFilename") { type = NavType.StringType }),
            ) { backStackEntry ->
                val encodedPluginId = backStackEntry.arguments?.getString("pluginFilename")
                // The plugin id is parsed from the full detail route, so the encoded argument is
                // placed back under its prefix. An unparseable id pops the page once.
                val pluginId = AppSection.pluginId(encodedPluginId?.let { "home/plugins/detail/$it" }) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val pluginState by pluginRuntime.pluginManagementUiState.collectAsState()
                val pluginTaskState by pluginRuntime.pluginTaskState.collectAsState()
                // The selection follows this destination's lifetime. It is selected on entry and
                // cleared when the destination leaves composition or the runtime or plugin id
                // changes.
                DisposableEffect(pluginRuntime, pluginId) {
                    pluginRuntime.selectPlugin(pluginId)
                    onDispose { pluginRuntime.clearSelection() }
                }
                // The Tailscale plugin gets its own page in place of the generic plugin detail.
                // Its controller uses a coroutine scope tied to this destination and is rebuilt if
                // the host runtime changes.
                if (pluginId.normalizedName == "tailscale") {
                    val tailscaleScope = rememberCoroutineScope()
                    val tailscaleController = remember(hostController.runtime, tailscaleScope) {
                        TailscaleController(tailscaleScope, hostController.runtime.tailscaleRepository)
                    }
                    val tailscaleUriHandler = LocalUriHandler.current
                    AppRouteScaffold(
                        navController = navController,
                        state = appState,
                        currentRoute = "home/plugins/detail",
                        currentSection = AppSection.Home,
                        title = stringResource(Res.string.tailscale_title),
                    ) { paddingValues ->
                        TailscaleRoute(
                            pluginId,
                            appState,
                            tailscaleController,
                            tailscaleUriHandler,
                            pluginRuntime,
                            navController,
                            pluginState,
                            pluginTaskState,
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
                    // Ends the Tailscale branch so the generic detail page below is never composed
                    // for it.
                    return@composable
                }
                val pluginUriHandler = LocalUriHandler.current
                // A non-null URL replaces the detail page with an embedded web page for the same
                // plugin. Back and close clear it to return to the detail. The URL is reset
                // whenever the plugin id changes.
                val settingsUrl = remember(pluginId) { mutableStateOf<String?>(null) }
                val displayName = pluginState.selectedPlugin?.displayName ?: pluginId.normalizedName
                val openSettingsUrl = settingsUrl.value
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
                        state = appState,
                        currentRoute = "home/plugins/detail",
                        currentSection = AppSection.Home,
                        title = displayName,
                    ) { paddingValues ->
                        PluginDetailRoute(
                            pluginId,
                            pluginRuntime,
                            appState,
                            navController,
                            this@composable,
                            pluginUriHandler,
                            coroutineScope,
                            settingsUrl,
                            pluginState,
                            pluginTaskState,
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
            composable(
                route = "home/plugins/settings/{pluginFilename}",
                arguments = listOf(navArgument("pluginFilename") { type = NavType.StringType }),
            ) { backStackEntry ->
                val encodedPluginId = backStackEntry.arguments?.getString("pluginFilename")
                // Same rebuild and parse as the detail route, but with the settings prefix and
                // parser. An invalid id pops the page once.
                val pluginId = AppSection.pluginSettingsId(encodedPluginId?.let { "home/plugins/settings/$it" }) ?: run {
                    LaunchedEffect(Unit) { navController.popBackStack() }
                    return@composable
                }
                val pluginRuntime = rememberAndroidPluginPageRuntime(hostController)
                val uiState by pluginRuntime.pluginManagementUiState.collectAsState()
                // Scope for the settings controller's work. It is cancelled when this destination
                // leaves composition.
                val pageScope = rememberCoroutineScope()
                val plugin = uiState.plugins.firstOrNull { it.id == pluginId }
                val pluginTitle = plugin?.displayName ?: pluginId.normalizedName
                // A blank launch path is treated as absent before the destination is resolved.
                val settingsLaunchPath = plugin?.launchPath?.takeIf { it.isNotBlank() }
                val settingsDestination = PluginPageDestinationResolver.resolve(pluginId, settingsLaunchPath)
                // The settings controller is recreated only when the runtime or plugin id changes.
                // The title and the load and save functions it gets are the ones known at creation
                // time.
                val settingsController = remember(pluginRuntime, pluginId) {
                    PluginSettingsController(
                        pageScope,
                        pluginId,
                        pluginTitle,
                        pluginRuntime::loadPluginSettings,
                        pluginRuntime::savePluginSettings,
                    )
                }
                val settingsUiState by settingsController.state.collectAsState()
                val settingsUrl = remember(pluginId) { mutableStateOf<String?>(null) }
                // Releases the controller when this destination leaves composition or a new
                // controller replaces it.
                DisposableEffect(settingsController) {
                    onDispose {
                        settingsController.dispose()
                    }
                }
                // The settings controller may consume back itself, and requestBack returns true in
                // that case. Only otherwise is this destination popped. The same rule serves the
                // system back button and the top bar back arrow.
                val navigateBack: () -> Unit = {
                    if (!settingsController.requestBack()) {
                        navController.popBackStack()
                    }
                }
                // Disabled while the plugin web page is shown, so this handler does not intercept
                // back meant for the web page.
                BackHandler(enabled = settingsUrl.value == null, onBack = navigateBack)
                val openPluginPageUrl = settingsUrl.value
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
                        state = appState,
                        currentRoute = "home/plugins/settings",
                        currentSection = AppSection.Home,
                        title = pluginTitle,
                        onBack = navigateBack,
                        topRightContent = { backdrop ->
                            PluginSettingsTopActions(settingsController, settingsUiState, backdrop)
                        },
                    ) { paddingValues ->
                        PluginSettingsRoute(
                            settingsDestination,
                            settingsController,
                            pluginRuntime,
                            appState,
                            navController,
                            pageScope,
                            pluginId,
                            settingsUrl,
                            settingsUiState,
                            paddingValues,
                        )
                    }
                }
            }
            composable("home/plugins/install") {
                PluginInstallRoute(hostController, navController, appState)
            }
            composable(
                route = "file-manager?path={path}",
                arguments = listOf(navArgument("path") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }),
            ) { backStackEntry ->
                val path = backStackEntry.arguments?.getString("path")
                val controller = rememberFileManagerPageController(
                    path,
                    actionSource::listFileManagerDirectory,
                    actionSource::readFileManagerTextFile,
                    actionSource::refreshFileManager,
                    actionSource::openFileManagerPath,
                    actionSource::createFileManagerFolder,
                    actionSource::writeFileManagerTextFile,
                    actionSource::deleteFileManagerPaths,
                )
                val platformActions = rememberFileManagerPlatformActions()
                val locationMenuExpanded = remember { mutableStateOf(false) }
                val locationMenuAnchorBounds = remember { mutableStateOf(AppActionMenuAnchorBounds.Unspecified) }
                val quickCreateMenuExpanded = remember { mutableStateOf(false) }
                val quickCreateMenuAnchorBounds = remember { mutableStateOf(AppActionMenuAnchorBounds.Unspecified) }
                // The menu gap is converted from dp to pixels with the current density, because
                // window bounds are reported in pixels.
                val menuSpacingPx = with(LocalDensity.current) { 20.dp.toPx() }
                val currentPath = controller.state.path
                // A path matches a location only when it is that directory exactly or lies beneath
                // it. "/boot" and "/boot/config" count as boot, but "/bootx" does not, and the
                // same applies to "/mnt/user".
                val isBootPath = currentPath == "/boot" || currentPath?.startsWith("/boot/") == true
                val isUserPath = currentPath == "/mnt/user" || currentPath?.startsWith("/mnt/user/") == true
                // Boot is checked before user. Any other path, including a null path, is labelled
                // with the mnt location.
                val fileManagerTitle = when {
                    isBootPath -> stringResource(Res.string.file_manager_location_boot)
                    isUserPath -> stringResource(Res.string.file_manager_location_user)
                    else -> stringResource(Res.string.file_manager_location_mnt)
                }
                // The file manager controller gets the first chance at back. The route is popped
                // only when the controller does not consume it.
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "file-manager",
                    currentSection = AppSection.Home,
                    onBack = {
                        if (!controller.handleBack()) navController.popBackStack()
                    },
                    title = "",
                    subtitle = "",
                    topLeadingContent = { backdrop ->
                        FileManagerLocationMenu(
                            menuSpacingPx,
                            locationMenuAnchorBounds,
                            fileManagerTitle,
                            isUserPath,
                            controller,
                            isBootPath,
                            quickCreateMenuExpanded,
                            locationMenuExpanded,
                            backdrop,
                        )
                    },
                    topRightContent = { backdrop ->
                        AndroidTopBarIconButton(
                            iconRes = Res.drawable.ic_file_transfer,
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
                                // The quick-create menu anchor starts menuSpacingPx below the
                                // button's bottom edge and is one pixel tall. With a bottom edge
                                // of 120 px and 20 dp at density 2 (40 px), the anchor spans 160
                                // to 161 px.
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
                            // Quick create stays disabled until the controller has a path. Opening
                            // it closes the location menu so only one menu is open at a time.
                            AndroidTopBarIconButton(
                                iconRes = Res.drawable.ic_home_plus,
                                contentDescription = stringResource(Res.string.file_manager_quick_create),
                                enabled = controller.state.path != null,
                                onClick = {
                                    locationMenuExpanded.value = false
                                    quickCreateMenuExpanded.value = true
                                },
                                backdrop = backdrop,
                            )
                            AppActionMenu(
                                quickCreateMenuExpanded.value,
                                { quickCreateMenuExpanded.value = false },
                                buildList {
                                    add(
                                        AppActionMenuEntry.Action(
                                            "create-folder",
                                            stringResource(Res.string.file_manager_create_folder),
                                            fileManagerActionIcon(FileManagerActionIcon.FOLDER_PLUS),
                                            onClick = controller::startCreateFolder,
                                        ),
                                    )
                                    add(
                                        AppActionMenuEntry.Action(
                                            "create-text-file",
                                            stringResource(Res.string.file_manager_create_text_file),
                                            fileManagerActionIcon(FileManagerActionIcon.EDIT),
                                            onClick = controller::startCreateTextFile,
                                        ),
                                    )
                                    // Upload is enabled only with an active server and a platform
                                    // that can upload. The server and path are read when the item
                                    // is tapped, not when the menu is built.
                                    add(
                                        AppActionMenuEntry.Action(
                                            "upload",
                                            stringResource(Res.string.file_manager_upload),
                                            fileManagerActionIcon(FileManagerActionIcon.UPLOAD),
                                            appState.activeServer != null && platformActions.canUpload,
                                            onClick = {
                                                platformActions.uploadFiles(appState.activeServer, controller.state.path, controller, actionSource)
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
                    FileManagerRoute(controller, appState, actionSource, navController, paddingValues)
                }
            }
            // Path and name are required. Size and modified default to -1 when the caller does not
            // supply them.
            composable(
                route = "file-preview?path={path}&name={name}&size={size}&modified={modified}",
                arguments = listOf(
                    navArgument("path") { type = NavType.StringType },
                    navArgument("name") { type = NavType.StringType },
                    navArgument("size") { type = NavType.LongType; defaultValue = -1L },
                    navArgument("modified") { type = NavType.LongType; defaultValue = -1L },
                ),
            ) { backStackEntry ->
                FilePreviewRoute(navController, appState, actionSource, backStackEntry)
            }
            composable("file-transfers") {
                FileTransfersRoute(navController, appState, actionSource)
            }
            // The path may be omitted or null. An omitted path defaults to an empty string.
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
                SystemLogsRoute(navController, appState, actionSource, backStackEntry)
            }
            composable("home/edit-bottom-navigation") {
                val editorState = rememberBottomNavigationEditorState(appState.bottomNavigationSettings)
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = "home/edit-bottom-navigation",
                    currentSection = AppSection.Home,
                    subtitle = "",
                    topRightContent = { backdrop ->
                        AndroidTopBarLabelButton(
                            text = stringResource(Res.string.home_dashboard_edit_done),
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
                                    // popUpTo without inclusive keeps Home and drops everything
                                    // above it. launchSingleTop reuses the existing Home entry
                                    // instead of stacking a second one.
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
            topLevelRoute(AppSection.Array)
            topLevelRoute(AppSection.Docker)
            topLevelRoute(AppSection.Vms)
            // Empty destinations: the NavHost draws nothing for these roots. They exist so these
            // routes can sit on the back stack, and the bottom navigation editor compares against
            // exactly these route strings.
            composable("notifications/root") {}
            composable("servers/root") {}
            composable("array/overview") {
                ArrayOverviewRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(AppSection.Shares.route) {
                SharesRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/overview") {
                DockerOverviewRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/create") {
                DockerCreateRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("docker/edit/{containerId}") { backStackEntry ->
                DockerEditRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable("docker/compose/create") {
                DockerComposeCreateRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(
                route = "docker/compose/project/{composeProjectId}",
                arguments = listOf(
                    navArgument("composeProjectId") {
                        type = NavType.StringType
                    },
                ),
            ) { backStackEntry ->
                DockerComposeProjectRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable(
                route = "docker/compose/service/{composeProjectId}/{composeServiceName}",
                arguments = listOf(
                    navArgument("composeProjectId") { type = NavType.StringType },
                    navArgument("composeServiceName") { type = NavType.StringType },
                ),
            ) { backStackEntry ->
                DockerComposeServiceRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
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
                DockerComposeEditRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable("vms/overview") {
                VmsOverviewRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(AppSection.Notifications.route) {
                NotificationsRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(AppSection.Servers.route) {
                ServersRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(AppSection.SwitchAccount.route) {
                SwitchAccountRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable("users") {
                UsersRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler,
                )
            }
            composable(
                route = "users/detail/{userName}",
                arguments = listOf(navArgument("userName") { type = NavType.StringType }),
            ) { backStackEntry ->
                UserDetailRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            // Every pro argument is optional and null when absent, so the bare "pro" route is
            // valid.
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
                ProRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable(
                route = "pro/legal/{document}",
                arguments = listOf(navArgument("document") { type = NavType.StringType }),
            ) { backStackEntry ->
                val document = backStackEntry.arguments?.getString("document")
                    ?.let { value -> ProLegalDocument.entries.firstOrNull { it.name == value } }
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
            composable(
                route = "docker/detail/{containerId}",
                arguments = listOf(navArgument("containerId") { type = NavType.StringType }),
            ) { backStackEntry ->
                DockerDetailRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            // Back closes the logs window, while taps outside it do not, so a stray touch does not
            // drop the log view.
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
                val container = appState.findDockerContainer(containerId)
                // The container is looked up in the current app state. If it is not there, the
                // logs dialog closes once for that id, and nothing below runs.
                if (container == null) {
                    LaunchedEffect(containerId) { navController.popBackStack() }
                    return@dialog
                }
                val logsController = rememberDockerLogsPageController(
                    appState.activeServer?.id,
                    containerId,
                    container.state == DockerContainerState.RUNNING,
                    actionSource::streamDockerLogs,
                )
                DockerLogsTerminalWindow(
                    logsController,
                    container,
                    appState.activeServer,
                    { appState.activeServer?.let { actionSource.startAuthorization(it) } },
                    { navController.popBackStack() },
                )
            }
            composable(
                route = "docker/webui/{containerId}",
                arguments = listOf(navArgument("containerId") { type = NavType.StringType }),
            ) { backStackEntry ->
                DockerWebUiRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable(
                route = "vms/detail/{vmId}",
                arguments = listOf(navArgument("vmId") { type = NavType.StringType }),
            ) { backStackEntry ->
                VmDetailRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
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
                VmConsoleRoute(
                    appState, actionSource, navController, vmConsoleResolver, coroutineScope,
                    actionConfirmationRequest, actionConfirmationHandler, backStackEntry,
                )
            }
            composable(
                route = "vms/console-web/{vmId}/{encodedUrl}",
                arguments = listOf(
                    navArgument("vmId") { type = NavType.StringType },
                    navArgument("encodedUrl") { type = NavType.StringType },
                ),
            ) { backStackEntry ->
                val vmId = backStackEntry.requireStringArg("vmId")
                val url = Uri.decode(backStackEntry.requireStringArg("encodedUrl"))
                val vm = appState.findVm(vmId)
                AppRouteScaffold(
                    navController = navController,
                    state = appState,
                    currentRoute = AppSection.vmConsoleRoute(vmId),
                    currentSection = AppSection.Vms,
                ) { paddingValues ->
                    VmWebConsoleRoute(vm, vmId, url, appState, navController, paddingValues)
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
                val url = Uri.decode(backStackEntry.requireStringArg("encodedUrl"))
                val unavailableMessage = stringResource(Res.string.home_global_search_web_unavailable)
                val loadingMessage = stringResource(Res.string.home_global_search_web_loading)
                // The decoded URL serves as the page key, so each search result gets its own web
                // page state.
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
            // The full terminal is a dialog destination drawn over the current page, using full
            // width instead of the platform dialog width.
            dialog(
                route = "terminal",
                dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                TerminalRoute(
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
    // The confirmation dialog sits outside the route table, so a request posted from any
    // destination, the saved servers page or the launch screen shows above whatever is on screen.
    // Only one request and its handler are held at a time; a new request replaces the old pair.
    val pendingAction = actionConfirmationRequest.value
    if (pendingAction != null) {
        // On confirm, the handler is read first, then both slots are cleared, and only then is the
        // handler invoked. If the handler posts a follow-up confirmation, that new request is not
        // wiped by the clearing. Dismiss clears both slots without running anything.
        AppActionConfirmationDialog(
            request = pendingAction,
            enabled = true,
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
    DockerUpdateProgressDialog(
        appState.dockerUiState,
        actionSource::dismissDockerUpdate,
        actionSource::cancelDockerUpdate,
    )
    ApplicationCenterExecutionDialogHost(
        appState.applicationCenterExecutionState,
        actionSource::dismissApplicationCenterExecution,
        actionSource::cancelApplicationCenterExecution,
    )
    // The terminal workspace host only exists once the user is authorized and the launch screen is
    // gone. It runs in MinimizedOnly mode, and the full terminal opens as the "terminal" dialog
    // route.
    if (isAuthorized && !showLaunch) {
        // While the home screen is being edited, the terminal workspace is forced to Hidden. The
        // copy changes only the presentation, and the rest of the workspace state is passed
        // through unchanged.
        val terminalWorkspaceState = if (homeEditChromeState.value.isEditing) {
            appState.terminalWorkspaceState.copy(
                presentation = TerminalWorkspacePresentation.Hidden,
            )
        } else {
            appState.terminalWorkspaceState
        }
        TerminalWorkspaceHost(
            state = terminalWorkspaceState,
            eventFlow = actionSource.terminalWorkspaceEvents,
            activeServerId = appState.activeServer?.id,
            actionSource = actionSource,
            renderState = terminalRenderState,
            hostMode = TerminalWorkspaceHostMode.MinimizedOnly,
            supportsTouchExperience = true,
            onOpenTerminalRoute = {
                navController.navigate("terminal") {
                    // Reuses an existing terminal entry at the top instead of pushing a duplicate
                    // when the minimized terminal is tapped again.
                    launchSingleTop = true
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
    AuthorizationWebOverlay(
        appState.authUiState.authorizationWebUrl,
        appState.authUiState.authorizationServer,
        appState.authUiState.authState,
        appState.authUiState.isAutoApproveEnabled,
        actionSource::dismissAuthorization,
        actionSource::completeAuthorization,
    )
    WebGuiCredentialConnectionOverlay(
        appState.webGuiCredentialAcquisitionState,
        hostController.webGuiCredentialPlatformBridge,
        actionSource::dismissWebGuiCredential,
        actionSource::cancelWebGuiCredential,
    )
    // The reminder is consumed before navigating, so it does not show again when the user returns
    // from the pro page.
    appState.webGuiCredentialUiState.switchReminder?.let { reminder ->
        WebGuiSwitchReminderDialog(
            reminder.serverName,
            {
                actionSource.consumeWebGuiSwitchReminder()
                navController.navigate(AppSection.proRoute(ProFeature.WEB_GUI_ACCESS))
            },
            actionSource::dismissWebGuiSwitchReminder,
        )
    }
    val appUpdateUiState by hostController.appUpdateState.collectAsState()
    val startupAppUpdatePromptPending by hostController.startupAppUpdatePromptPending.collectAsState()
    // The startup update prompt may only appear when nothing else claims the screen: the launch
    // screen is gone, the saved servers page is closed, no action confirmation is pending, no
    // authorization web page is up, and the top back stack entry is not a FloatingWindow. Every
    // dialog(...) destination here is a FloatingWindow, so the prompt stays back while the
    // add-card dialog, a platform modal, a Docker logs window or the terminal is open.
    AndroidStartupAppUpdatePrompt(
        appUpdateUiState,
        startupAppUpdatePromptPending,
        !showLaunch &&
            !savedServersOpen.value &&
            actionConfirmationRequest.value == null &&
            backStackEntry.value?.destination !is FloatingWindow &&
            appState.authUiState.authorizationWebUrl == null,
        hostController::confirmStartupAppUpdatePrompt,
        hostController::dismissStartupAppUpdatePrompt,
    )
}
