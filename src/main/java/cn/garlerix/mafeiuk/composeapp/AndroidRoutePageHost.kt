package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.platform.createAndroidPageAppRuntime
import cn.garlerix.mafeiuk.composeapp.ui.app.BindCommonScreenActivity
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.app.rememberCommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.docker.rememberDockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.docker.resolveDockerContainerWebUiUrl
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.AndroidDockerComposeYamlAnalyzer
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationUiState
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.rememberDockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.rememberDockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.dockerCreatePageTitle
import cn.garlerix.mafeiuk.composeapp.ui.screens.homeShortcutLabel
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementDestination
import cn.garlerix.mafeiuk.composeapp.ui.users.UserManagementUiState
import cn.garlerix.mafeiuk.composeapp.ui.users.rememberUserManagementController
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebBehavior
import cn.garlerix.mafeiuk.composeapp.ui.web.PlatformWebPage
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.vm.VmDomainSummary

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.compose.resources.stringResource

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
    // The Docker web UI route needs no page runtime or feature controllers, so it is served
    // straight from the shared app state and returns before any per-page state is created.
    if (route is AppRoute.DockerWebUi) {
        // The live container from app state wins over the one passed in, so a refreshed name or
        // address is used once it arrives.
        val webContainer =
            appState.findDockerContainer(route.containerId)
                ?: dockerDetailContainer
        AppRouteScaffold(
            navController = navController,
            appState = appState,
            shellRoute = shellRoute,
            currentSection = currentSection,
            topLevelContentPadding = topLevelContentPadding,
        ) { _ ->
            val title =
                webContainer
                    ?.name
                    ?.takeIf(String::isNotBlank)
                    ?: stringResource(Res.string.docker_web_ui_fallback_title)
            // The page key includes the container id, so each container keeps a separate web page
            // and switching containers never reuses another one's page. Both the back and close
            // callbacks pop the back stack.
            PlatformWebPage(
                "docker-webui-" + route.containerId,
                title,
                webContainer?.resolveDockerContainerWebUiUrl(appState.activeServer),
                appState.activeServer,
                stringResource(Res.string.docker_web_ui_unavailable),
                stringResource(Res.string.docker_loading),
                PlatformWebBehavior.MobileFirst,
                false,
                navController::popBackStack,
                navController::popBackStack,
            )
        }
        // Returning here means none of the remember calls below run for this route. A route change
        // into or out of this branch therefore starts the page state fresh.
        return
    }

    val context = LocalContext.current
    val pageCoroutineScope =
        rememberCoroutineScope()
    val featureScope =
        remember(route) { route.toAndroidFeatureRuntimeScope() }
    // Entitlement and file transfer are hard requirements: a missing controller fails fast here
    // with a clear message rather than building a half-working runtime. The compose task
    // controller and draft store stay nullable.
    val entitlementController =
        requireNotNull(actionSource.entitlementController) {
            "Android page runtime requires the app-session entitlement controller"
        }
    val fileTransferController =
        requireNotNull(actionSource.fileTransferController) {
            "Android page runtime requires the app-session file transfer controller"
        }
    val dockerComposeTaskController =
        actionSource.dockerComposeTaskController
    val dockerComposeDraftStore =
        actionSource.dockerComposeDraftStore
    // The runtime is rebuilt whenever the route, the page's own coroutine scope or any session
    // controller changes. It is keyed on the application context rather than the activity context,
    // so it does not hold the activity.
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
            // featureScope is not among the remember keys, but it is itself remembered on route,
            // and route is a key, so the runtime always sees the scope for the current route.
            context.applicationContext.createAndroidPageAppRuntime(
                coroutineScope = pageCoroutineScope,
                featureRuntimeScope = featureScope,
                entitlementController = entitlementController,
                fileTransferController = fileTransferController,
                dockerComposeTaskController = dockerComposeTaskController,
                dockerComposeDraftStore = dockerComposeDraftStore,
            )
        }
    // Each page runtime is torn down when the composable leaves composition or when any remember
    // key changes and a new runtime replaces it, so a runtime rebuilt for a new route or scope
    // never leaks the previous one.
    DisposableEffect(pageRuntime) { onDispose { onDisposePageRuntime(pageRuntime) } }
    val pageState =
        rememberCommonAppState(
            runtime = pageRuntime,
        )
    // Shown pages prefer the server chosen in the page runtime and fall back to the app-wide
    // active server.
    val activePageServer =
        pageState.activeServer ?: appState.activeServer
    // A non-blank dashboard hostname is preferred. Otherwise the active server name is used, and a
    // missing server gives an empty name, never null.
    val userManagementServerName =
        appState.dashboardUiState.summary
            ?.hostname
            ?.takeIf(String::isNotBlank)
            ?: activePageServer?.name.orEmpty()
    val composeAppsTitle = homeShortcutLabel(HomeShortcut.APPS)
    // The page's own active server is preferred, with the app-wide server as fallback. With
    // neither present, the Docker create and compose controllers below are not built.
    val dockerCreateProfileId =
        pageState.activeServer?.id ?: appState.activeServer?.id
    val dockerEditContainerId = (route as? AppRoute.DockerEdit)?.containerId
    val isDockerCreateRoute =
        route == AppRoute.DockerCreate || route is AppRoute.DockerEdit
    // A pending application-center handoff is used only if it belongs to the same server profile,
    // so a handoff started for another server is not applied to this one.
    val applicationCenterDockerHandoff =
        appState
            .applicationCenterExecutionState
            .pendingDocker
            ?.takeIf { handoff -> handoff.profileId == dockerCreateProfileId }
    // One controller serves both create and edit. editContainerId is null for plain create and set
    // only for the edit route.
    val dockerCreateController =
        if (isDockerCreateRoute &&
            dockerCreateProfileId != null
        ) {
            rememberDockerCreateController(
                profileId = dockerCreateProfileId,
                loadEnvironment = pageRuntime::loadDockerCreateEnvironment,
                loadTemplate = pageRuntime::loadDockerCreateTemplate,
                loadContainer = pageRuntime::loadDockerExistingContainer,
                loadSubnetUsage = pageRuntime::getFileManagerDirectory,
                validateDraft = pageRuntime::validateDockerCreateDraft,
                createContainer = pageRuntime::createDockerContainer,
                applicationCenterHandoffContext = applicationCenterDockerHandoff?.reference,
                editContainerId = dockerEditContainerId,
                applicationCenterHandoffNotice = applicationCenterDockerHandoff?.notice,
                onPageActionRequest = {
                    actionSource.pageActionRequests(dockerEditContainerId, dockerCreateProfileId)
                },
                onCreationCompleted =
                    actionSource::completeApplicationCenterDockerHandoff,
                onReturnToApplicationCenter =
                    actionSource::resumeApplicationCenterDockerHandoff,
            )
        } else {
            null
        }
    val dockerComposeProfileId =
        pageState.activeServer?.id ?: appState.activeServer?.id
    val dockerComposeCreateController =
        if (route == AppRoute.DockerComposeCreate &&
            dockerComposeProfileId != null
        ) {
            rememberDockerComposeCreateController(
                profileId = dockerComposeProfileId,
                saveProject = pageRuntime::createDockerComposeProject,
            )
        } else {
            null
        }

    // The configuration controller needs both a profile and a draft store. Without the draft
    // store, this route gets no controller, no custom back handling and no top bar actions.
    val dockerComposeConfigurationController =
        (route as? AppRoute.DockerComposeConfiguration)?.let { configRoute ->
        if (dockerComposeProfileId != null && dockerComposeDraftStore != null) {
            rememberDockerComposeConfigurationController(
                profileId = dockerComposeProfileId,
                projectId = configRoute.projectId,
                draftStore = dockerComposeDraftStore,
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
    // When there is no controller, a remembered null state stands in, so reads of .value below
    // work the same way whether a controller exists or not.
    val dockerComposeConfigurationState: State<DockerComposeConfigurationUiState?> =
        dockerComposeConfigurationController?.state?.collectAsState() ?: remember {
            mutableStateOf<DockerComposeConfigurationUiState?>(null)
        }
    val userManagementDestination =
        when (route) {
            AppRoute.Users -> UserManagementDestination.Overview
            is AppRoute.UserDetail -> UserManagementDestination.Detail(route.userName)
            else -> null
        }
    // A user management controller exists only on the users overview or user detail routes, and
    // only when some active server is known.
    val userManagementController =
        userManagementDestination?.let { destination ->
            activePageServer?.let { server ->
                rememberUserManagementController(
                    profileId = server.id,
                    serverName = userManagementServerName,
                    destination = destination,
                    webGuiAccess =
                        actionSource.access(ProFeature.WEB_GUI_ACCESS),
                    loadDirectory = pageRuntime::getCachedUserDirectory,
                    loadEnhancements = pageRuntime::getCachedUserEnhancements,
                    loadUserDetail = pageRuntime::getCachedUserDetail,
                    readDirectory = pageRuntime::getUserDirectory,
                    readEnhancements = pageRuntime::getUserEnhancements,
                    readUserDetail = pageRuntime::getUserDetail,
                    updateSharePermission =
                        { userName, shareName, accessLevel ->
                            pageRuntime.updateUserSharePermission(
                                profileId = server.id,
                                userName = userName,
                                shareName = shareName,
                                accessLevel = accessLevel,
                            )
                        },
                    readUserAvatar = pageRuntime::getUserAvatar,
                )
            }
        }
    val userManagementState: State<UserManagementUiState?> =
        userManagementController?.state?.collectAsState() ?: remember {
            mutableStateOf<UserManagementUiState?>(null)
        }
    // Activity is reported only while the page is visible. A hidden page passes a null section.
    BindCommonScreenActivity(
        controller = pageRuntime,
        visible = isPageVisible,
        currentSection = currentSection.takeIf { isPageVisible },
        dashboardVisibleCards = pageState.dashboardUiState.layoutSettings.visibleCards,
    )
    // On routes without a container id an empty id is looked up, and the passed-in container is
    // used whenever the page state finds no match.
    val effectiveDockerDetailContainer =
        pageState.findDockerContainer(
            when (route) {
                is AppRoute.DockerDetail -> route.containerId
                is AppRoute.DockerWebUi -> route.containerId
                else -> ""
            },
        ) ?: dockerDetailContainer
    // On routes without a VM id an empty id is looked up, and the passed-in domain is used
    // whenever the page state finds no match.
    val effectiveVmDetailDomain =
        pageState.findVm(
            when (route) {
                is AppRoute.VmDetail -> route.vmId
                is AppRoute.VmConsole -> route.vmId
                else -> ""
            },
        ) ?: vmDetailDomain
    val addressNavigation =
        actionSource.serverAddressController
            ?.navigation
            ?.collectAsState()
            ?.value
    AppRouteScaffold(
        navController = navController,
        appState = appState,
        shellRoute = shellRoute,
        currentSection = currentSection,
        onBack =
            when {
                // The server address flow consumes back first. The back stack is popped only when
                // it reports it did not handle back, including when there is no address
                // controller.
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

                // The same consume-first pattern applies here: the feature controller gets the
                // first chance at back, and navigation pops only when it returns false.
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
                    // A null handler leaves back handling to the scaffold.
                    null
                }
            },
        title =
            when {
                // While address navigation is active on the servers route, its title takes
                // precedence over the default title.
                route == AppRoute.Servers &&
                    addressNavigation?.active == true -> addressNavigation.title

                route is AppRoute.VmDetail -> effectiveVmDetailDomain?.name
                route is AppRoute.UserDetail -> route.userName
                route == AppRoute.Users ->
                    stringResource(Res.string.user_management_title)

                // Create and edit titles come from the controller state, so they follow the
                // controller's current state.
                isDockerCreateRoute &&
                    dockerCreateController != null -> dockerCreatePageTitle(dockerCreateController.state)

                route == AppRoute.DockerComposeCreate ->
                    stringResource(Res.string.docker_compose_create_project)

                route is AppRoute.DockerComposeConfiguration ->
                    stringResource(Res.string.docker_compose_configuration)

                else -> null
            },
        topBarActions =
            if (route is AppRoute.DockerComposeConfiguration &&
                dockerComposeConfigurationState.value != null
            ) {
                { backdrop, _ ->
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
            } else {
                null
            },
        topBarEndActions = { backdrop ->
            when {
                // The plus button follows the selected Docker tab, creating a compose project or a
                // container. Both paths are gated behind the web GUI Pro feature, and the pending
                // action records the server id so it can be resumed.
                route == AppRoute.DockerOverview -> {
                    val isComposeSelected = pageState.dockerSection == DockerSection.Compose
                    AndroidTopBarIconButton(
                        icon = Res.drawable.ic_home_plus,
                        contentDescription = stringResource(
                            if (isComposeSelected) Res.string.docker_compose_create_project else Res.string.docker_create_action,
                        ),
                        enabled = activePageServer != null,
                        onClick = {
                            activePageServer?.let { server ->
                                if (isComposeSelected) {
                                    runWithAndroidProAccess(
                                        feature = ProFeature.WEB_GUI_ACCESS,
                                        pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
                                        actionSource = actionSource,
                                        navController = navController,
                                    ) {
                                        // launchSingleTop keeps repeated taps from stacking
                                        // duplicate create pages.
                                        navController.navigate("docker/compose/create") {
                                            launchSingleTop = true
                                        }
                                    }
                                } else {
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

                route == AppRoute.SwitchAccount -> {
                    AndroidTopBarLabelButton(
                        icon = Res.drawable.ic_home_plus,
                        contentDescription =
                            stringResource(Res.string.switch_account_manage_button),
                        onClick = {
                            navController.navigate(AppSection.Servers.route)
                        },
                        backdrop = backdrop,
                    )
                }

                // Refresh stays disabled while a refresh is in flight, so taps cannot pile up
                // overlapping reloads.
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
        topLevelContentPadding = topLevelContentPadding,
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
