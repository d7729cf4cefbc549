/*
 * Renders one navigation route as an Android page. The Docker web UI route gets only a web page
 * and returns early. Every other route gets its own page runtime, kept for as long as the route
 * and its inputs stay the same, plus feature controllers (Docker create, compose create, compose
 * configuration, user management) built only when the route and an active server id call for them.
 * These are wired into the scaffold's back handler, title and top bar buttons.
 * AndroidRoutePageContent then merges page and app state into one RoutePageState and maps every UI
 * action to the page runtime or the app action source before passing both to AppRoutePageHost.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.platform.createAndroidPageAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.BindCommonScreenActivity
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.rememberCommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.app.FeatureRuntimeScope
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoutePageHost
import cn.garlerix.mafeiuk.composeapp.ui.navigation.RoutePageActions
import cn.garlerix.mafeiuk.composeapp.ui.navigation.RoutePageState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.rememberDockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.docker.resolveDockerContainerWebUiUrl
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.AndroidDockerComposeYamlAnalyzer
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationTab
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationUiState
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.rememberDockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.rememberDockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerComposeConfigurationTabsOverlay
import cn.garlerix.mafeiuk.composeapp.ui.screens.dockerCreatePageTitle
import cn.garlerix.mafeiuk.composeapp.ui.screens.homeShortcutLabel
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementDestination
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.users.rememberUserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebBehavior
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.kyant.backdrop.Backdrop
import com.talmeza.shared.domain.docker.DockerBatchUpdateScope
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.vm.VmDomainSummary
import kotlinx.coroutines.CoroutineScope
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_configuration
import melnoto.composeapp.generated.resources.docker_compose_create_project
import melnoto.composeapp.generated.resources.docker_create_action
import melnoto.composeapp.generated.resources.docker_loading
import melnoto.composeapp.generated.resources.docker_web_ui_fallback_title
import melnoto.composeapp.generated.resources.docker_web_ui_unavailable
import melnoto.composeapp.generated.resources.ic_home_plus
import melnoto.composeapp.generated.resources.ic_home_refresh
import melnoto.composeapp.generated.resources.switch_account_manage_button
import melnoto.composeapp.generated.resources.user_management_refresh_action
import melnoto.composeapp.generated.resources.user_management_title
import org.jetbrains.compose.resources.stringResource

// Hosts one routed page: builds the page's own runtime and feature controllers, then lays out
// the route scaffold with its back handling, title and top bar actions.
@Composable
internal fun AndroidRoutePageHost(
    route: AppRoute,
    currentSection: AppSection,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    dockerDetailContainer: DockerContainerSummary? = null,
    vmDetailDomain: VmDomainSummary? = null,
    shellRoute: String = route.route,
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    topLevelContentPadding: PaddingValues? = null,
    isPageVisible: Boolean = true,
) {
    // The Docker web UI route is handled before the context, the feature scope or the page runtime
    // is read. It builds no runtime and no controllers, and shows only a web page inside the
    // scaffold.
    if (route is AppRoute.DockerWebUi) {
        // The container is looked up in the app-level state first, then in the one the caller
        // passed. If both are null, the title uses the fallback string and the page gets no URL.
        val webContainer =
            appState.findDockerContainer(route.containerId)
                ?: dockerDetailContainer
        // The scaffold passes content padding to this lambda, but the web page ignores it. No
        // custom back handler, title or top bar content is set for this route.
        AppRouteScaffold(
            navController = navController,
            appState = appState,
            currentRoute = shellRoute,
            currentSection = currentSection,
        ) { _ ->
            val title =
                webContainer
                    ?.name
                    ?.takeIf(String::isNotBlank)
                    ?: stringResource(Res.string.docker_web_ui_fallback_title)
            // The first argument is a key built from the container id; for id "abc123" it is
            // "docker-webui-abc123". The URL is resolved only when a container was found, and
            // against the app's active server. Both trailing callbacks pop the back stack, so
            // either way of leaving the page returns to the previous destination.
            PlatformWebPage(
                "docker-webui-" + route.containerId,
                title,
                webContainer?.let { resolveDockerContainerWebUiUrl(it, appState.activeServer) },
                appState.activeServer,
                stringResource(Res.string.docker_web_ui_unavailable),
                stringResource(Res.string.docker_loading),
                PlatformWebBehavior.MobileFirst,
                false,
                navController::popBackStack,
                navController::popBackStack,
            )
        }
        // This return keeps the rest of the function from running for the web UI route, so no page
        // runtime is created or closed for it.
        return
    }

    // Only the application context is passed to the runtime and used as its remember key. The
    // composition's own context is not held past this point.
    val context = LocalContext.current
    // rememberCoroutineScope cancels this scope when the composable leaves composition. Work the
    // page runtime launches on it therefore stops when the page goes away, while the caller's
    // coroutineScope lives on.
    val pageCoroutineScope =
        rememberCoroutineScope()
    // The scope is keyed on the route, so a different route gets a new feature scope. Route is
    // also a key of the runtime below, which keeps the runtime and its scope in step.
    val featureScope =
        remember(route) { route.toAndroidFeatureRuntimeScope() }
    // Entitlement and file transfer controllers are required. If the action source lacks either,
    // requireNotNull throws IllegalArgumentException with the given message while this page
    // composes.
    val entitlementController =
        requireNotNull(actionSource.entitlementController) {
            "Android page runtime requires the app-session entitlement controller"
        }
    val fileTransferController =
        requireNotNull(actionSource.fileTransferController) {
            "Android page runtime requires the app-session file transfer controller"
        }
    // The compose task controller and draft store may be null and are passed on as they are. A
    // null draft store also means no compose configuration controller is built further down.
    val dockerComposeTaskController =
        actionSource.dockerComposeTaskController
    val dockerComposeDraftStore =
        actionSource.dockerComposeDraftStore
    // Any change to these keys builds a new runtime, for example a new route or a new session
    // controller. featureScope is not a key, but it is derived from route, which is one.
    val pageRuntime =
        remember(
            context.applicationContext,
            route,
            pageCoroutineScope,
            entitlementController,
            fileTransferController,
            dockerComposeTaskController,
            dockerComposeDraftStore,
        ) {
            // The runtime is built on the page's own coroutine scope and the route's feature
            // scope, so it serves only the features that the route's scope enables.
            createAndroidPageAppRuntime(
                context = context.applicationContext,
                coroutineScope = pageCoroutineScope,
                featureScope = featureScope,
                entitlementController = entitlementController,
                fileTransferController = fileTransferController,
                dockerComposeTaskController = dockerComposeTaskController,
                dockerComposeDraftStore = dockerComposeDraftStore,
            )
        }
    // Keyed on the runtime, so the previous runtime is closed when a new one replaces it or when
    // the page leaves composition. Each runtime built here is closed exactly once.
    DisposableEffect(pageRuntime) { onDispose { onDisposePageRuntime(pageRuntime) } }
    // pageState follows the page runtime, not the app. Below it is read first, with appState as
    // the fallback for values the page has not loaded.
    val pageState =
        rememberCommonAppState(
            source = pageRuntime,
        )
    // The page's server wins, and the app's server is the fallback. When both are null, the
    // overview add button is disabled and no user management controller is built.
    val activePageServer =
        pageState.activeServer ?: appState.activeServer
    // Name for user management: the dashboard hostname if it is not blank, otherwise the active
    // server's name, otherwise an empty string. Example: hostname "" and server "Tower" gives
    // "Tower".
    val userManagementServerName =
        appState.dashboardUiState.summary
            ?.hostname
            ?.takeIf(String::isNotBlank)
            ?: activePageServer?.name.orEmpty()
    // The label is resolved here in composition and handed down as a plain string to the apps
    // shortcut action.
    val composeAppsTitle = homeShortcutLabel(HomeShortcut.APPS)
    // The profile id for Docker create and edit follows the same page-first, app-fallback rule as
    // activePageServer. If it is null, no create controller exists.
    val dockerCreateProfileId =
        pageState.activeServer?.id ?: appState.activeServer?.id
    // This is set only on the edit route. On the create route it stays null, which later decides
    // between a create and an edit pending action when credentials are needed.
    val dockerEditContainerId = (route as? AppRoute.DockerEdit)?.containerId
    // DockerCreate is a single value and is matched by equality. DockerEdit carries a container
    // id, so it is matched by type.
    val isDockerCreateRoute =
        route == AppRoute.DockerCreate || route is AppRoute.DockerEdit
    // A pending application center handoff is used only when its profile id matches this page's
    // profile. A handoff for another server is ignored and does not prefill the form.
    val applicationCenterDockerHandoff =
        appState
            .applicationCenterExecutionState
            .pendingDocker
            ?.takeIf { handoff -> handoff.profileId == dockerCreateProfileId }
    // The controller exists only on the create and edit routes, and only with a profile id.
    // Otherwise it is null, and the back handler and title fall through to later branches.
    val dockerCreateController =
        if (isDockerCreateRoute &&
            dockerCreateProfileId != null
        ) {
            // All loading, validation and creation goes through the page runtime. The handoff,
            // when present, supplies the initial template and notice, and the edit route supplies
            // the container id to load.
            rememberDockerCreateController(
                profileId = dockerCreateProfileId,
                loadEnvironment = pageRuntime::loadDockerCreateEnvironment,
                loadTemplate = pageRuntime::loadDockerCreateTemplate,
                loadExistingContainer = pageRuntime::loadDockerExistingContainer,
                loadDirectory = pageRuntime::getFileManagerDirectory,
                validateDraft = pageRuntime::validateDockerCreateDraft,
                createContainer = pageRuntime::createDockerContainer,
                initialTemplate = applicationCenterDockerHandoff?.reference,
                initialEditContainerId = dockerEditContainerId,
                initialNotice = applicationCenterDockerHandoff?.notice,
                onCredentialRequired = {
                    requestDockerWebGuiAction(actionSource, dockerEditContainerId, dockerCreateProfileId)
                },
                onHandoffResult =
                    actionSource::completeApplicationCenterDockerHandoff,
                onHandoffClosed =
                    actionSource::resumeApplicationCenterDockerHandoff,
            )
        } else {
            null
        }
    // The compose profile id is derived the same way as the Docker create one. It gates both
    // compose controllers below.
    val dockerComposeProfileId =
        pageState.activeServer?.id ?: appState.activeServer?.id
    // Built only on the compose create route when a profile id exists. Its back handling and
    // project creation use the page runtime.
    val dockerComposeCreateController =
        if (route == AppRoute.DockerComposeCreate &&
            dockerComposeProfileId != null
        ) {
            rememberDockerComposeCreateController(
                profileId = dockerComposeProfileId,
                createProject = pageRuntime::createDockerComposeProject,
            )
        } else {
            null
        }

    // Needs the configuration route, a profile id and a draft store. If any one is missing the
    // value is null, and neither the configuration back handler nor the top bar actions apply.
    val dockerComposeConfigurationController =
        (route as? AppRoute.DockerComposeConfiguration)?.let { configRoute ->
        if (dockerComposeProfileId != null && dockerComposeDraftStore != null) {
            rememberDockerComposeConfigurationController(
                profileId = dockerComposeProfileId,
                projectId = configRoute.projectId,
                drafts = dockerComposeDraftStore,
                yamlAnalyzer = AndroidDockerComposeYamlAnalyzer,
                loadSettings = pageRuntime::loadDockerComposeProjectSettings,
                saveSettings = pageRuntime::saveDockerComposeProjectSettings,
                loadFile = pageRuntime::loadDockerComposeFile,
                saveFile = pageRuntime::saveDockerComposeFile,
                deleteProject = pageRuntime::deleteDockerComposeProject,
            )
        } else {
            null
        }
        }
    // With no controller, a remembered state holding null is used, so the top bar always reads one
    // State of a nullable value.
    val dockerComposeConfigurationState: State<DockerComposeConfigurationUiState?> =
        dockerComposeConfigurationController?.state?.collectAsState() ?: remember {
            mutableStateOf<DockerComposeConfigurationUiState?>(null)
        }
    // Users maps to Overview, and UserDetail("alice") maps to Detail("alice"). Every other route
    // maps to null and gets no user management controller.
    val userManagementDestination =
        when (route) {
            AppRoute.Users -> UserManagementDestination.Overview
            is AppRoute.UserDetail -> UserManagementDestination.Detail(route.userName)
            else -> null
        }
    // Built only when there is both a destination and an active server. The server's id is
    // captured here, so permission updates go to the server shown when the page composed.
    val userManagementController =
        userManagementDestination?.let { destination ->
            activePageServer?.let { server ->
                rememberUserManagementController(
                    profileId = server.id,
                    serverName = userManagementServerName,
                    destination = destination,
                    accessDecision =
                        actionSource.access(ProFeature.WEB_GUI_ACCESS),
                    getCachedDirectory = pageRuntime::getCachedUserDirectory,
                    getCachedEnhancements = pageRuntime::getCachedUserEnhancements,
                    getCachedDetail = pageRuntime::getCachedUserDetail,
                    loadDirectory = pageRuntime::getUserDirectory,
                    loadEnhancements = pageRuntime::getUserEnhancements,
                    loadDetail = pageRuntime::getUserDetail,
                    updatePermission =
                        { userName, shareName, accessLevel ->
                            pageRuntime.updateUserSharePermission(
                                profileId = server.id,
                                userName = userName,
                                shareName = shareName,
                                accessLevel = accessLevel,
                            )
                        },
                    loadAvatar = pageRuntime::getUserAvatar,
                )
            }
        }
    // With no controller this is a remembered null state, so the refresh button reads one State
    // type either way.
    val userManagementState: State<UserManagementUiState?> =
        userManagementController?.state?.collectAsState() ?: remember {
            mutableStateOf<UserManagementUiState?>(null)
        }
    // Binds the page runtime to the activity. When the page is hidden, it reports the app as not
    // in the foreground and passes no current section.
    BindCommonScreenActivity(
        controller = pageRuntime,
        isAppInForeground = isPageVisible,
        currentSection = currentSection.takeIf { isPageVisible },
        visibleDashboardCards = pageState.dashboardUiState.layoutSettings.visibleCards,
    )
    // VM pages run their actions on the page runtime; when the page's VM list changes, the app's
    // own one (the VMs tab, and the VM a console resumed after the web sign-in reads) reloads too.
    LaunchedEffect(pageState.vmUiState.summary) { if (pageState.vmUiState.summary != null) actionSource.refreshVms() }
    // The container id is taken from the route for detail and web UI routes. The page runtime's
    // fresh data wins, and the caller's dockerDetailContainer is used only when the lookup returns
    // null.
    val effectiveDockerDetailContainer =
        pageState.findDockerContainer(
            when (route) {
                is AppRoute.DockerDetail -> route.containerId
                is AppRoute.DockerWebUi -> route.containerId
                else -> ""
            },
        ) ?: dockerDetailContainer
    // Same rule for VMs: the id comes from the detail or console route, the page's VM list is
    // checked first, and vmDetailDomain is the fallback.
    val effectiveVmDetailDomain =
        pageState.findVm(
            when (route) {
                is AppRoute.VmDetail -> route.vmId
                is AppRoute.VmConsole -> route.vmId
                else -> ""
            },
        ) ?: vmDetailDomain
    // The address controller's navigation flow is collected as state, giving null when there is no
    // controller. Only the Servers route title reads it.
    val addressNavigation =
        actionSource.serverAddressController
            ?.navigation
            ?.collectAsState()
            ?.value
    // Back, title and top bar actions below are each picked by the first matching branch of a
    // when, so branch order decides which rule applies.
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = shellRoute,
        currentSection = currentSection,
        onBack =
            when {
                // On Servers, the address controller gets the back press first. A null controller
                // or a false result both fail the == true check, so the page is popped.
                route == AppRoute.Servers -> {
                    {
                        if (
                            actionSource.serverAddressController
                                ?.requestBack() != true
                        ) {
                            navController.popBackStack()
                        }
                    }
                }

                // The create controller returns true when it handled back itself, and the page is
                // popped only when it returns false. Without a controller this branch is skipped.
                isDockerCreateRoute &&
                    dockerCreateController != null -> {
                    {
                        if (
                            !dockerCreateController.handleBack()
                        ) {
                            navController.popBackStack()
                        }
                    }
                }

                // Compose create uses the same pattern. requestBack returning false lets
                // navigation pop the page.
                route == AppRoute.DockerComposeCreate &&
                    dockerComposeCreateController != null -> {
                    {
                        if (
                            !dockerComposeCreateController
                                .requestBack()
                        ) {
                            navController.popBackStack()
                        }
                    }
                }

                // Compose configuration uses the same pattern, so the controller can keep the user
                // on the page when its requestBack returns true.
                route is AppRoute.DockerComposeConfiguration &&
                    dockerComposeConfigurationController != null -> {
                    {
                        if (
                            !dockerComposeConfigurationController
                                .requestBack()
                        ) {
                            navController.popBackStack()
                        }
                    }
                }

                else -> {
                    // A null handler means this page installs no back behaviour of its own.
                    null
                }
            },
        title =
            when {
                // The address navigation title replaces the page title only while that navigation
                // reports itself active.
                route == AppRoute.Servers &&
                    addressNavigation?.active == true -> addressNavigation.title

                // The VM name comes from the effective domain, so it can be null until either the
                // page or the caller provides one.
                route is AppRoute.VmDetail -> effectiveVmDetailDomain?.name
                route is AppRoute.UserDetail -> route.userName
                route == AppRoute.Users ->
                    stringResource(Res.string.user_management_title)

                // The title is derived from the controller's current state, so it can change as
                // that state changes, for example between create and edit.
                isDockerCreateRoute &&
                    dockerCreateController != null -> dockerCreatePageTitle(dockerCreateController.state)

                route == AppRoute.DockerComposeCreate ->
                    stringResource(Res.string.docker_compose_create_project)

                route is AppRoute.DockerComposeConfiguration ->
                    stringResource(Res.string.docker_compose_configuration)

                else -> null
            },
        topRightContent = { backdrop ->
            when {
                // Actions render only once the configuration state holds a value. That needs a
                // controller, because without one the state is the remembered null.
                route is AppRoute.DockerComposeConfiguration -> {
                    dockerComposeConfigurationState
                        .value
                        ?.let { configurationState ->
                            DockerComposeConfigurationTopBarActions(
                                controller = dockerComposeConfigurationController,
                                state = configurationState,
                                backdrop = backdrop,
                            )
                        }
                }

                // One add button serves both Docker sections. The selected section decides both
                // its description and whether it opens compose create or container create.
                route == AppRoute.DockerOverview -> {
                    // This reads the page runtime's selected section, the same value
                    // AndroidRoutePageContent changes through onSelectDockerSection.
                    val isComposeSelected = pageState.dockerSection == DockerSection.Compose
                    // The button is disabled without an active server, and the click handler also
                    // checks for a server before doing anything.
                    AndroidTopBarIconButton(
                        icon = Res.drawable.ic_home_plus,
                        contentDescription = stringResource(
                            if (isComposeSelected) Res.string.docker_compose_create_project else Res.string.docker_create_action,
                        ),
                        enabled = activePageServer != null,
                        onClick = {
                            activePageServer?.let { server ->
                                if (isComposeSelected) {
                                    // Navigation runs through runWithAndroidProAccess with a
                                    // pending action that names the same compose destination for
                                    // this server.
                                    runWithAndroidProAccess(
                                        feature = ProFeature.WEB_GUI_ACCESS,
                                        pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
                                        actionSource = actionSource,
                                        navController = navController,
                                    ) {
                                        // launchSingleTop keeps a second copy of the create page
                                        // from being pushed if it is already at the top of the
                                        // back stack.
                                        navController.navigate("docker/compose/create") {
                                            launchSingleTop = true
                                        }
                                    }
                                } else {
                                    // Container create follows the same Pro gate, with an
                                    // OpenDockerCreate pending action for this server's id.
                                    runWithAndroidProAccess(
                                        feature = ProFeature.WEB_GUI_ACCESS,
                                        pendingAction =
                                            PendingWebGuiAction.OpenDockerCreate(
                                                profileId = server.id,
                                            ),
                                        actionSource = actionSource,
                                        navController = navController,
                                    ) {
                                        navController.navigate("docker/create") {
                                            launchSingleTop = true
                                        }
                                    }
                                }
                            }
                        },
                        backdrop = backdrop,
                    )
                }

                // On the switch account page the plus button opens the Servers section, where
                // accounts and servers are added.
                route == AppRoute.SwitchAccount -> {
                    AndroidTopBarIconButton(
                        icon = Res.drawable.ic_home_plus,
                        contentDescription =
                            stringResource(Res.string.switch_account_manage_button),
                        onClick = {
                            navController.navigate(AppSection.Servers.route)
                        },
                        backdrop = backdrop,
                    )
                }

                // Any route with a user management controller gets a refresh button. It is
                // disabled while a refresh is in progress, and a null state leaves it enabled.
                userManagementController != null -> {
                    val refreshState =
                        userManagementState.value
                    AndroidTopBarIconButton(
                        icon = Res.drawable.ic_home_refresh,
                        contentDescription =
                            stringResource(Res.string.user_management_refresh_action),
                        enabled = refreshState?.refreshing != true,
                        onClick = userManagementController::refresh,
                        backdrop = backdrop,
                    )
                }
            }
        },
    ) { padding: PaddingValues ->
        AndroidRoutePageContent(
            padding = padding,
            route = route,
            appState = appState,
            pageState = pageState,
            isDockerCreateRoute = isDockerCreateRoute,
            dockerDetailContainer = effectiveDockerDetailContainer,
            vmDetailDomain = effectiveVmDetailDomain,
            actionSource = actionSource,
            navController = navController,
            pageRuntime = pageRuntime,
            activePageServer = activePageServer,
            composeAppsTitle = composeAppsTitle,
            coroutineScope = coroutineScope,
            vmConsoleResolver = vmConsoleResolver,
            openActionConfirmation = openActionConfirmation,
            userManagementController = userManagementController,
            dockerCreateController = dockerCreateController,
            dockerComposeCreateController = dockerComposeCreateController,
            dockerComposeConfigurationController = dockerComposeConfigurationController,
        )
    }
}

/**
 * Reads the current value of the configuration state; DockerComposeTabsOverlayContent uses it to
 * pick the selected tab.
 */
private fun dockerComposeConfigurationValue(
    dockerComposeConfigurationState: State<DockerComposeConfigurationUiState>
) = dockerComposeConfigurationState.value

// The backdrop is part of the scaffold's content signature but is not used by this overlay.
@Composable
private fun BoxScope.DockerComposeTabsOverlayContent(
    dockerComposeConfigurationController: DockerComposeConfigurationController?,
    dockerComposeConfigurationState: State<DockerComposeConfigurationUiState>,
    backdrop: Backdrop,
    navigationPadding: PaddingValues
) {
    // requireNotNull throws IllegalArgumentException if the state has no value, so this overlay
    // expects a loaded configuration.
    val dockerComposeState = requireNotNull(dockerComposeConfigurationValue(dockerComposeConfigurationState))
    // The overlay sits at top centre with 20dp side padding, and its top padding is the navigation
    // inset plus 12dp: a 24dp inset gives 36dp. The tab callback is remembered per controller, and
    // with a null controller a tap does nothing.
    DockerComposeConfigurationTabsOverlay(
        dockerComposeState.selectedTab,
        remember(dockerComposeConfigurationController) {
            { tab: DockerComposeConfigurationTab -> dockerComposeConfigurationController?.selectTab(tab) }
        },
        Modifier
            .align(Alignment.TopCenter)
            .padding(horizontal = 20.dp)
            .padding(top = navigationPadding.calculateTopPadding() + 12.dp)
    )
}

/**
 * Builds the credential request used when Docker create or edit needs web GUI access.
 */
private fun requestDockerWebGuiAction(
    actionSource: CommonAppActionSource,
    dockerEditContainerId: String?,
    dockerCreateProfileId: String
) {
    // A null edit id means the create route: OpenDockerCreate for the profile, otherwise
    // OpenDockerEdit for the profile and container.
    val pendingAction: PendingWebGuiAction = if (dockerEditContainerId == null) {
        PendingWebGuiAction.OpenDockerCreate(dockerCreateProfileId, true)
    } else {
        PendingWebGuiAction.OpenDockerEdit(dockerCreateProfileId, dockerEditContainerId, true)
    }
    // The credential request carries the pending action, so it names the page to open.
    actionSource.requestWebGuiCredential(pendingAction)
}

/**
 * Reads the current user management state value from its State holder.
 */
private fun userManagementValue(userManagementState: State<UserManagementUiState>) = userManagementState.value

/**
 * Always opens the APPS home shortcut under the given title, passing the app state, scope and
 * navigation through unchanged.
 */
private fun openAppsShortcut(
    composeAppsTitle: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    openAndroidHomeShortcut(
        shortcut = HomeShortcut.APPS,
        title = composeAppsTitle,
        appState = appState,
        actionSource = actionSource,
        coroutineScope = coroutineScope,
        navController = navController,
    )
}

/**
 * The action is not run here. It is the callback given to openActionConfirmation with the request,
 * so running it is left to the confirmation flow.
 */
private fun confirmAppAction(
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    request: AppActionConfirmationRequest,
    pageRuntime: CommonAppRuntime,
    actionSource: CommonAppActionSource,
) {
    // Container, batch update, VM and array actions go to the page runtime. Server delete goes to
    // the app action source, because servers belong to the session.
    openActionConfirmation(request) {
        when (request) {
            is AppActionConfirmationRequest.Docker -> pageRuntime.controlDockerContainer(request.containerId, request.action)
            is AppActionConfirmationRequest.DockerBatchUpdate -> when (request.scope) {
                is DockerBatchUpdateScope.Selected -> pageRuntime.updateSelectedDockerContainers()
                // A batch scope of All updates every container. A Selected scope updates the
                // containers in the page runtime's current selection, not ids carried in the
                // request.
                DockerBatchUpdateScope.All -> pageRuntime.updateAllDockerContainers()
            }
            is AppActionConfirmationRequest.Vm -> pageRuntime.controlVm(request.vmId, request.action)
            is AppActionConfirmationRequest.Array -> pageRuntime.setArrayState(request.desiredState)
            is AppActionConfirmationRequest.ServerDelete -> actionSource.deleteServer(request.serverId)
        }
    }
}

private fun requestWebGuiCredentialForServer(
    actionSource: CommonAppActionSource,
    route: AppRoute,
    server: ServerProfile,
) {
    // Reuse the route's pending action for this server (flagged), otherwise connect advanced features.
    val safeAction = (route as? AppRoute.Pro)
        ?.pendingWebGuiAction
        ?.takeIf { it.profileId == server.id }
        ?.let {
            // Only file manager, Docker create, Docker edit and users actions are copied with
            // replaceCurrentPage set; other kinds pass through unchanged. Example: a Pro route
            // holding OpenUsers for "s1" on server "s1" gives OpenUsers with the flag set, while
            // server "s2" or a non-Pro route gives ConnectAdvancedFeatures for that server.
            when (it) {
                is PendingWebGuiAction.OpenFileManager -> it.copy(replaceCurrentPage = true)
                is PendingWebGuiAction.OpenDockerCreate -> it.copy(replaceCurrentPage = true)
                is PendingWebGuiAction.OpenDockerEdit -> it.copy(replaceCurrentPage = true)
                is PendingWebGuiAction.OpenUsers -> it.copy(replaceCurrentPage = true)
                else -> it
            }
        }
        ?: PendingWebGuiAction.ConnectAdvancedFeatures(server.id)
    // Exactly one credential request is sent, with either the route's adjusted action or the
    // connect action.
    actionSource.requestWebGuiCredential(safeAction)
}

/**
 * Does nothing without an active server. Otherwise it gates compose create behind Pro access, with
 * a pending compose action for that server.
 */
private fun openDockerComposeCreate(
    activePageServer: ServerProfile?,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
) {
    activePageServer?.let { server ->
        runWithAndroidProAccess(
            actionSource = actionSource,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            navController = navController,
        ) {
            navController.navigate("docker/compose/create")
        }
    }
}

/**
 * Without a server nothing happens. Otherwise the users page is opened through the web GUI access
 * check, using the app's credential state, and the user name is null for the overview.
 */
private fun openUsersWebGui(
    activePageServer: ServerProfile?,
    actionSource: CommonAppActionSource,
    appState: CommonAppState,
    navController: NavHostController,
    userManagementController: UserManagementController?,
    userName: String?,
) {
    activePageServer?.let { server ->
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialState = appState.webGuiCredentialUiState,
            action = PendingWebGuiAction.OpenUsers(
                profileId = server.id,
                userName = userName,
                replaceCurrentPage = true,
            ),
            navController = navController,
            onAllowed = {
                userManagementController?.refresh()
            },
        )
    }
}

/**
 * The page state is used when it has an active server, otherwise the app state, so the console
 * credential is resolved against whichever one knows the server.
 */
private fun requestVmConsole(
    pageState: CommonAppState,
    appState: CommonAppState,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionSource: CommonAppActionSource,
    id: String,
) {
    // Any credential request the helper produces is sent to the app action source.
    requestAndroidVmConsoleCredential(
        vmId = id,
        appState = if (pageState.activeServer == null) appState else pageState,
        resolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        onRequest = { request -> actionSource.requestWebGuiCredential(request) },
    )
}

// Picks the feature controllers a page runtime needs for its route; routes served only from
// app-level state or direct calls get none.
private fun AppRoute.toAndroidFeatureRuntimeScope(): FeatureRuntimeScope =
    when (this) {
        // Each branch enables only the controllers that route's page runtime reads. The when has
        // no else, so adding an AppRoute kind needs a new branch here before the code compiles.
        AppRoute.ArrayOverview -> FeatureRuntimeScope(array = true)
        AppRoute.Shares -> FeatureRuntimeScope(shares = true)
        // The overview also enables compose, because the page switches between the containers and
        // compose sections on the same runtime.
        AppRoute.DockerOverview -> FeatureRuntimeScope(docker = true, dockerCompose = true)
        // Container pages need only the Docker controller.
        AppRoute.DockerCreate,
        is AppRoute.DockerDetail,
        is AppRoute.DockerEdit,
        is AppRoute.DockerWebUi,
        -> FeatureRuntimeScope(docker = true)
        // Compose pages enable Docker as well as compose.
        AppRoute.DockerComposeCreate,
        is AppRoute.DockerComposeProject,
        is AppRoute.DockerComposeConfiguration,
        is AppRoute.DockerComposeService,
        -> FeatureRuntimeScope(docker = true, dockerCompose = true)
        AppRoute.VmsOverview,
        is AppRoute.VmDetail,
        is AppRoute.VmConsole,
        -> FeatureRuntimeScope(vms = true)
        AppRoute.Notifications -> FeatureRuntimeScope(notifications = true)
        // These routes use app-level state, the action source or the user management controller's
        // own loaders, so their runtime gets no feature controllers.
        AppRoute.Servers,
        AppRoute.Users,
        is AppRoute.UserDetail,
        is AppRoute.Pro,
        AppRoute.SwitchAccount,
        -> FeatureRuntimeScope.None
    }

/**
 * Called from the DisposableEffect in AndroidRoutePageHost when the runtime is replaced or the
 * page is disposed.
 */
private fun onDisposePageRuntime(pageRuntime: CommonAppRuntime) {
    pageRuntime.close()
}

// Builds the shared route page state and actions for one routed page and hands them to the common
// route page host. Feature actions go to the page runtime, session-wide ones (servers, accounts,
// entitlement, web GUI credentials) to the app action source.
@Composable
private fun AndroidRoutePageContent(
    padding: PaddingValues,
    route: AppRoute,
    appState: CommonAppState,
    pageState: CommonAppState,
    isDockerCreateRoute: Boolean,
    dockerDetailContainer: DockerContainerSummary?,
    vmDetailDomain: VmDomainSummary?,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    pageRuntime: CommonAppRuntime,
    activePageServer: ServerProfile?,
    composeAppsTitle: String,
    coroutineScope: CoroutineScope,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    userManagementController: UserManagementController?,
    dockerCreateController: DockerCreateController?,
    dockerComposeCreateController: DockerComposeCreateController?,
    dockerComposeConfigurationController: DockerComposeConfigurationController?,
) {
    // The Docker create page reads Docker data from the app-level state.
    val routePageState = RoutePageState(
        activeServer = activePageServer,
        authUiState = pageState.authUiState,
        dashboardUiState = pageState.dashboardUiState,
        arrayUiState = pageState.arrayUiState,
        sharesUiState = pageState.sharesUiState,
        dockerUiState = if (isDockerCreateRoute) appState.dockerUiState else pageState.dockerUiState,
        dockerStatsUiState = if (isDockerCreateRoute) appState.dockerStatsUiState else pageState.dockerStatsUiState,
        dockerComposeUiState = pageState.dockerComposeUiState,
        dockerSection = pageState.dockerSection,
        notificationsUiState = pageState.notificationsUiState,
        vmUiState = pageState.vmUiState,
        serverUiState = appState.serverUiState,
        dockerDetailContainer = dockerDetailContainer,
        currentVmDetailDomain = vmDetailDomain,
        entitlementUiState = appState.entitlementUiState,
        webGuiCredentialUiState = appState.webGuiCredentialUiState,
        currentServerAddress = pageState.currentServerAddress ?: appState.currentServerAddress,
    )
    // Back and close both pop one entry. Feature actions bind to the page runtime, while
    // credential, server, account and Pro actions bind to the app action source.
    val pageActions = RoutePageActions(
        onBack = { navController.popBackStack() },
        onClosePage = { navController.popBackStack() },
        onAuthorize = actionSource::startAuthorization,
        onAcquireWebGuiCredential = { server -> requestWebGuiCredentialForServer(actionSource, route, server) },
        onRefreshWebGuiCredential = actionSource::refreshWebGuiCredential,
        onMuteWebGuiPromptForSession = actionSource::muteWebGuiPromptForSession,
        onSetWebGuiPromptPermanentlyMuted = actionSource::setWebGuiPromptPermanentlyMuted,
        onConsumeWebGuiSwitchReminder = actionSource::consumeWebGuiSwitchReminder,
        onDeleteWebGuiCredential = actionSource::deleteWebGuiCredential,
        onRefreshArray = pageRuntime::refreshArray,
        onSetArrayState = pageRuntime::setArrayState,
        onArrayActionFeedbackConsumed = pageRuntime::clearArrayActionError,
        onSelectArrayDisk = pageRuntime::selectArrayDisk,
        onDismissArrayDiskDetails = pageRuntime::dismissArrayDiskDetails,
        onSetArrayDiskSerialVisible = pageRuntime::setArrayDiskSerialVisible,
        onControlParityCheck = pageRuntime::controlParityCheck,
        onParityActionFeedbackConsumed = pageRuntime::clearParityActionFeedback,
        onRefreshShares = pageRuntime::refreshShares,
        onRefreshDocker = pageRuntime::refreshDocker,
        onDockerDataChanged = pageRuntime::notifyDockerDataChanged,
        onRefreshDockerCompose = pageRuntime::refreshDockerCompose,
        onDockerComposeProjectAction = pageRuntime::performDockerComposeProjectAction,
        onSelectDockerComposeProjectActionProfiles = pageRuntime::selectDockerComposeProjectActionProfiles,
        onSetDockerComposeProjectActionRemoveOrphans = pageRuntime::setDockerComposeProjectActionRemoveOrphans,
        onConfirmDockerComposeProjectAction = pageRuntime::confirmDockerComposeProjectAction,
        onDismissDockerComposeProjectAction = pageRuntime::dismissDockerComposeProjectAction,
        onInspectDockerComposeLastCommandOutput = pageRuntime::inspectDockerComposeLastCommandOutput,
        onDismissDockerComposeLastCommandOutput = pageRuntime::dismissDockerComposeLastCommandOutput,
        onDockerComposeServiceAction = pageRuntime::performDockerComposeServiceAction,
        onOpenDockerComposeProjectLogs = pageRuntime::openDockerComposeProjectLogs,
        onOpenDockerComposeServiceLogs = pageRuntime::openDockerComposeServiceLogs,
        onOpenDockerComposeServiceConsole = pageRuntime::openDockerComposeServiceConsole,
        onCheckDockerComposeProjectUpdates = pageRuntime::checkDockerComposeProjectUpdates,
        onCheckAllDockerComposeUpdates = pageRuntime::checkAllDockerComposeUpdates,
        onClearDockerComposeActionError = pageRuntime::clearDockerComposeActionError,
        onOpenDockerComposeProject = { projectId ->
            navController.navigate(AppSection.dockerComposeProjectRoute(projectId))
        },
        onOpenDockerComposeService = { projectId, serviceName ->
            navController.navigate(AppSection.dockerComposeServiceRoute(projectId, serviceName))
        },
        onOpenDockerComposeConfiguration = { projectId ->
            navController.navigate(AppSection.dockerComposeConfigurationRoute(projectId))
        },
        onOpenDockerComposeCreate = { openDockerComposeCreate(activePageServer, actionSource, navController) },
        onSelectDockerSection = { targetSection ->
            val server = activePageServer
            // Containers never passes through the Pro gate; without a server the section is
            // selected directly.
            if (targetSection != DockerSection.Containers && server != null) {
                // The pending action is always OpenDockerCompose for the server, whichever section
                // other than Containers was requested.
                runWithAndroidProAccess(
                    navController = navController,
                    actionSource = actionSource,
                    feature = ProFeature.WEB_GUI_ACCESS,
                    pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
                ) {
                    // Inside the gate the section change runs in the page runtime, the same call
                    // the ungated branch makes.
                    pageRuntime.selectDockerSection(targetSection)
                }
            } else {
                pageRuntime.selectDockerSection(targetSection)
            }
        },
        onAcquireDockerComposeCredential = {
            activePageServer?.let { server ->
                actionSource.requestWebGuiCredential(PendingWebGuiAction.OpenDockerCompose(server.id))
            }
        },
        onOpenDockerComposeApps = {
            openAppsShortcut(composeAppsTitle, appState, actionSource, coroutineScope, navController)
        },
        onOpenDockerContainer = { containerId ->
            navController.navigate(AppSection.dockerDetailRoute(containerId))
        },
        onOpenDockerEdit = { containerId ->
            activePageServer?.let { server ->
                runWithAndroidProAccess(
                    navController = navController,
                    actionSource = actionSource,
                    feature = ProFeature.WEB_GUI_ACCESS,
                    pendingAction = PendingWebGuiAction.OpenDockerEdit(server.id, containerId),
                ) {
                    // Edit navigation is gated like create and uses launchSingleTop, so repeated
                    // taps do not stack edit pages.
                    navController.navigate(AppSection.dockerEditRoute(containerId)) { launchSingleTop = true }
                }
            }
        },
        onOpenDockerWebUi = { containerId ->
            navController.navigate(AppSection.dockerWebUiRoute(containerId))
        },
        onOpenDockerLogs = { containerId ->
            navController.navigate(AppSection.dockerLogsRoute(containerId))
        },
        onControlDockerContainer = pageRuntime::controlDockerContainer,
        onRemoveDockerContainer = pageRuntime::removeDockerContainer,
        onOpenDockerNativeApp = pageRuntime::openDockerNativeApp,
        onChooseOtherDockerNativeApp = pageRuntime::chooseOtherDockerNativeApp,
        onSelectDockerNativeApp = pageRuntime::selectDockerNativeApp,
        onSetDockerNativeAppAsDefault = pageRuntime::setDockerNativeAppAsDefault,
        onSubmitDockerNativeAppPicker = pageRuntime::submitDockerNativeAppPicker,
        onDismissDockerNativeAppPicker = pageRuntime::dismissDockerNativeAppPicker,
        onClearDockerNativeAppLaunchFailure = pageRuntime::clearDockerNativeAppLaunchFailure,
        onEnterDockerUpdateSelection = pageRuntime::enterDockerUpdateSelection,
        onExitDockerUpdateSelection = pageRuntime::exitDockerUpdateSelection,
        onToggleDockerUpdateSelection = pageRuntime::toggleDockerUpdateSelection,
        onSelectAllUpdateableDockerContainers = pageRuntime::selectAllUpdateableDockerContainers,
        onUpdateSelectedDockerContainers = pageRuntime::updateSelectedDockerContainers,
        onUpdateAllDockerContainers = pageRuntime::updateAllDockerContainers,
        onRetryRemainingDockerUpdates = pageRuntime::retryRemainingDockerUpdates,
        onDismissDockerBatchUpdateResult = pageRuntime::dismissDockerBatchUpdateResult,
        onDismissDockerWebGuiUpdate = pageRuntime::dismissDockerWebGuiUpdate,
        onRefreshDockerWebGuiUpdateStatus = pageRuntime::completeDockerWebGuiUpdate,
        onDockerActionFeedbackConsumed = pageRuntime::clearDockerActionFeedback,
        onRefreshVms = pageRuntime::refreshVms,
        onOpenVm = { vmId -> navController.navigate(AppSection.vmDetailRoute(vmId)) },
        onOpenVmConsole = { vmId ->
            openAndroidVmConsole(
                vmId,
                if (pageState.activeServer == null) appState else pageState,
                vmConsoleResolver,
                coroutineScope,
                navController,
            )
        },
        onAcquireVmConsoleCredential = { vmId ->
            requestVmConsole(pageState, appState, vmConsoleResolver, coroutineScope, actionSource, vmId)
        },
        onControlVm = pageRuntime::controlVm,
        onVmActionFeedbackConsumed = pageRuntime::clearVmActionFeedback,
        onRequestActionConfirmation = { request ->
            confirmAppAction(openActionConfirmation, request, pageRuntime, actionSource)
        },
        onRefreshNotifications = pageRuntime::refreshNotifications,
        onSelectNotificationType = pageRuntime::selectNotificationType,
        onSelectNotificationImportance = pageRuntime::selectNotificationImportance,
        onArchiveNotification = pageRuntime::archiveNotification,
        onToggleNotificationSelection = pageRuntime::toggleNotificationSelection,
        onSelectAllNotifications = pageRuntime::selectAllNotifications,
        onClearNotificationSelection = pageRuntime::clearNotificationSelection,
        onArchiveSelectedNotifications = pageRuntime::archiveSelectedNotifications,
        onArchiveAllCurrentUnread = pageRuntime::archiveAllCurrentUnread,
        onRestoreNotification = pageRuntime::restoreNotification,
        onRestoreSelectedNotifications = pageRuntime::restoreSelectedNotifications,
        onRestoreAllCurrentArchive = pageRuntime::restoreAllCurrentArchive,
        onDeleteNotification = pageRuntime::deleteNotification,
        onDeleteSelectedNotifications = pageRuntime::deleteSelectedNotifications,
        onDeleteAllArchivedNotifications = pageRuntime::deleteAllArchivedNotifications,
        onNotificationActionFeedbackConsumed = pageRuntime::clearNotificationActionFeedback,
        onSaveServer = actionSource::saveServer,
        onServerFormChanged = actionSource::clearAuthMessage,
        onServerSaveResultConsumed = actionSource::clearServerSaveResult,
        onCancelEditingServer = actionSource::cancelEditingServer,
        onSelectServer = actionSource::selectServer,
        onEditServer = actionSource::editServer,
        onDeleteServer = actionSource::deleteServer,
        onAddAccount = { nodeId, accountLabel -> actionSource.addAccount(nodeId, accountLabel) },
        onRenameAccount = { profileId, accountLabel -> actionSource.renameAccount(profileId, accountLabel) },
        onOpenServers = { navController.navigate(AppSection.Servers.route) },
        onOpenUser = { userName -> navController.navigate(AppSection.userDetailRoute(userName)) },
        onAcquireUserCredential = { userName ->
            openUsersWebGui(activePageServer, actionSource, appState, navController, userManagementController, userName)
        },
        onRefreshEntitlement = actionSource::refreshEntitlement,
        onPurchasePro = actionSource::purchasePro,
        onRestorePro = actionSource::restorePro,
        onRequestProRefund = actionSource::requestProRefund,
        onShowProManagedInvoices = actionSource::showProManagedInvoices,
        onProOperationFeedbackConsumed = actionSource::clearProOperationError,
        onOpenProLegalDocument = { document -> navController.navigate(AndroidRoutes.proLegalRoute(document)) },
        onOpenPro = { feature ->
            navController.navigate(AppSection.proRoute(feature)) { launchSingleTop = true }
        },
        serverAddressController = actionSource.serverAddressController,
    )
    // The scaffold's padding is split here: the top part goes to the navigation padding and the
    // bottom part to the content padding.
    AppRoutePageHost(
        route = route,
        pageState = routePageState,
        pageActions = pageActions,
        topNavigationPadding = padding.calculateTopPadding(),
        bottomContentPadding = padding.calculateBottomPadding(),
        dockerCreateController = dockerCreateController,
        dockerComposeCreateController = dockerComposeCreateController,
        dockerComposeConfigurationController = dockerComposeConfigurationController,
        // The compose data is refreshed before leaving the create page, so the configuration page
        // finds the new project; the create page is dropped from the back stack.
        onDockerComposeProjectCreated = { projectId ->
            pageRuntime.refreshDockerCompose()
            navController.navigate(AppSection.dockerComposeConfigurationRoute(projectId)) {
                // Example: with Overview then ComposeCreate on the back stack, creating project
                // "p1" leaves Overview then Configuration("p1"), so back returns to the overview.
                popUpTo(AppRoute.DockerComposeCreate.route) { inclusive = true }
            }
        },
        userManagementController = userManagementController,
    )
}
