/*
 * Builds the Android top-level navigation shell: a scaffold whose top-bar actions depend on the
 * current section and on Home dashboard edit mode, and a body that keeps every bottom-navigation
 * page composed while showing only the selected one. AndroidTopLevelRouteContent configures the
 * scaffold and passes its padding to androidTopLevelRouteContent. That function feeds the
 * sanitized section list into AndroidPersistentTopLevelPages and wraps each page in a
 * SaveableStateProvider keyed by its route. AndroidTopLevelRoutePage maps each section to its
 * screen and turns screen callbacks into actionSource calls or navController navigation. Features
 * tied to WebGUI pass through entitlement or credential checks that either run the action or
 * navigate to a Pro route carrying an optional PendingWebGuiAction.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.entitlement.requiredProFeature
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.toAppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.requiresWebGuiAccess
import cn.garlerix.mafeiuk.composeapp.ui.screens.ArrayScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.DockerScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.SharesScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.VmsScreen
import cn.garlerix.mafeiuk.composeapp.ui.screens.homeShortcutLabel
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.docker.DockerControlAction
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.vm.VmControlAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_create_project
import melnoto.composeapp.generated.resources.docker_create_action
import melnoto.composeapp.generated.resources.home_dashboard_add_card
import melnoto.composeapp.generated.resources.home_dashboard_edit_done
import melnoto.composeapp.generated.resources.ic_home_plus
import org.jetbrains.compose.resources.stringResource

/**
 * Adds a destination for the section's route to the navigation graph; the destination composes
 * nothing by itself.
 */
fun NavGraphBuilder.topLevelRoute(section: AppSection) {
    composable(section.route) {
    }
}

// Children are always composed and measured, but only placed when [placed] is true.
@Composable
fun AndroidPersistentTopLevelShell(
    placed: Boolean,
    content: @Composable () -> Unit,
) {
    // The policy is keyed on placed, so flipping it builds a new measure policy and the Layout
    // measures and places again; without the key the remembered lambda would keep the first
    // captured value of placed forever.
    val measurePolicy = remember(placed) {
        // Each child is measured with the parent's constraints unchanged, so children are measured
        // even while hidden, and any of them may take the full available size.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // A bounded axis always takes the maximum; an unbounded one takes the widest child,
            // raised to minWidth. Example: unbounded width, children 120 and 300 wide, minWidth
            // 200 gives 300; with no children, 0 is raised to 200.
            val width = if (constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                (placeables.maxOfOrNull { it.width } ?: 0).coerceAtLeast(constraints.minWidth)
            }
            // Height follows the same rule as width, independently, so width can come from the
            // constraints while height comes from the tallest child.
            val height = if (constraints.hasBoundedHeight) {
                constraints.maxHeight
            } else {
                (placeables.maxOfOrNull { it.height } ?: 0).coerceAtLeast(constraints.minHeight)
            }
            // The reported size is computed the same way whether or not children are placed, so
            // toggling placed never resizes the shell itself.
            layout(width, height) {
                // Unplaced children are not drawn, yet they keep their composition and
                // measurement; when placed, every child is stacked at the top-left corner.
                if (placed) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, 0)
                    }
                }
            }
        }
    }

    // Modifier.fillMaxSize turns the incoming constraints into fixed ones when they are bounded,
    // so in the usual case both size branches above resolve to the maximums.
    Layout(
        modifier = Modifier.fillMaxSize(),
        content = content,
        measurePolicy = measurePolicy,
    )
}

// Every section is subcomposed so its state is kept; only the selected one is measured and placed.
@Composable
fun AndroidPersistentTopLevelPages(
    sections: List<AppSection>,
    selectedSection: AppSection,
    content: @Composable (AppSection) -> Unit,
) {
    // The measure lambda is remembered on sections, selectedSection and content, so a new list, a
    // new selection or a new content lambda instance builds a new policy and triggers a new
    // measure pass.
    val measure: SubcomposeMeasureScope.(Constraints) -> MeasureResult =
        remember(sections, selectedSection, content) {
            { constraints ->
                val selectedMeasurables = sections.fold(emptyList<Measurable>()) { selected, section ->
                    val measurables = subcompose(section.route) {
                        // Every section is subcomposed on each measure pass, in list order, with
                        // its route as the slot id, so a page's composition follows its route; a
                        // route that drops out of the list is no longer subcomposed.
                        content(section)
                    }
                    // The fold keeps only the selected section's measurables. Example: sections
                    // [Home, Docker] with Docker selected: after Home the accumulator is still
                    // empty, after Docker it holds Docker's measurables. If selectedSection is
                    // missing from the list, the result stays empty.
                    if (section == selectedSection) measurables else selected
                }

                // Only the selected page is measured; the other pages stay composed, which keeps
                // their remembered state, but cost no measurement.
                val placeables = selectedMeasurables.map { it.measure(constraints) }
                // Same sizing rule as the shell: a bounded axis takes the maximum, an unbounded
                // one takes the largest selected child raised to the minimum, and an empty
                // selection yields the minimum alone.
                val width = if (constraints.hasBoundedWidth) {
                    constraints.maxWidth
                } else {
                    (placeables.maxOfOrNull { it.width } ?: 0).coerceAtLeast(constraints.minWidth)
                }
                // Height is resolved independently of width, so the two axes can use different
                // branches.
                val height = if (constraints.hasBoundedHeight) {
                    constraints.maxHeight
                } else {
                    (placeables.maxOfOrNull { it.height } ?: 0).coerceAtLeast(constraints.minHeight)
                }
                // All measured children of the selected page are placed at the origin and overlap
                // one another.
                layout(width, height) {
                    placeables.forEach { placeable ->
                        placeable.placeRelative(0, 0)
                    }
                }
            }
        }

    // SubcomposeLayout lets the measure pass decide through subcompose which pages are composed,
    // keyed by route; there is no separate content lambda.
    SubcomposeLayout(
        modifier = Modifier.fillMaxSize(),
        measurePolicy = measure,
    )
}

/**
 * Fills the app scaffold for one top-level section. Top-bar callbacks and buttons depend on
 * whether the section is Home and whether the Home dashboard is being edited. Only Home outside
 * edit mode gets working notification and terminal handlers; elsewhere they are empty lambdas. The
 * body is the persistent page set with this section selected.
 */
@Composable
internal fun AndroidTopLevelRouteContent(
    section: AppSection,
    shellRoute: String,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    onRequestActionConfirmation: (AppActionConfirmationRequest) -> Unit,
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    onOpenProfileDrawer: (() -> Unit)?,
    homeEditCommandState: State<HomeDashboardEditCommand>?,
    onHomeEditAction: (HomeDashboardEditAction) -> Unit,
    homeEditChromeState: HomeDashboardEditChromeState,
    onHomeEditChromeStateChanged: (HomeDashboardEditChromeState) -> Unit,
    saveableStateHolder: SaveableStateHolder,
) {
    // Without a command state the default HomeDashboardEditCommand is used; reading value here
    // subscribes this composable to command changes, so each new command recomposes it and reaches
    // the Home screen.
    val homeEditState = homeEditCommandState?.value ?: HomeDashboardEditCommand()
    // Labels are resolved once during this composition and then shared by the shortcut handlers
    // and the pages below.
    val homeShortcutLabels = resolveHomeShortcutLabels()

    AppRouteScaffold(
        navController = navController,
        appState = appState,
        currentRoute = shellRoute,
        currentSection = section,
        onOpenNotifications = if (section == AppSection.Home && !(section == AppSection.Home && homeEditChromeState.isEditing)) {
            {
                // Reached only from Home outside edit mode; other sections and edit mode get an
                // empty lambda instead, so the tap does nothing.
                navController.navigate(AppSection.Notifications.route)
            }
        } else {
            {}
        },
        onOpenTerminal = if (section == AppSection.Home && !(section == AppSection.Home && homeEditChromeState.isEditing)) {
            {
                // Reuse an open terminal session of the active server, otherwise start one behind the pro check.
                val serverId = appState.activeServer?.id
                // With no active server the terminal tap does nothing at all.
                if (serverId != null) {
                    // An existing session is matched by server id alone; one match is enough to
                    // reuse it.
                    val hasExistingSession = appState.terminalWorkspaceState.sessions.any { session ->
                        session.serverId == serverId
                    }
                    // Reuse skips the entitlement check entirely; only starting a new session is
                    // gated.
                    if (hasExistingSession) {
                        // The workspace is pointed at this server before navigating;
                        // launchSingleTop avoids stacking a second terminal destination on top of
                        // an existing one.
                        actionSource.openTerminalWorkspace(serverId)
                        navController.navigate("terminal") { launchSingleTop = true }
                    } else {
                        // The Pro route for the terminal carries a null pending action, unlike the
                        // Docker create paths below.
                        val deniedRoute = AppSection.proRoute(ProFeature.WEB_GUI_ACCESS, null)
                        when (val entitlementController = actionSource.entitlementController) {
                            // A missing entitlement controller is handled exactly like denied
                            // access.
                            null -> {
                                navController.navigate(deniedRoute) { launchSingleTop = true }
                            }

                            else -> {
                                // Only AccessDecision.Allowed starts a session; every other
                                // decision leads to the Pro route.
                                when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                    AccessDecision.Allowed -> {
                                        // The new session is started asynchronously in
                                        // coroutineScope, with actionSource, the server id and
                                        // navController handed to the launched block.
                                        coroutineScope.launch(
                                            block = AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure2x1x2x1(
                                                actionSource,
                                                serverId,
                                                navController,
                                            ),
                                        )
                                    }

                                    else -> {
                                        navController.navigate(deniedRoute) { launchSingleTop = true }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            {}
        },
        onOpenProfileDrawer = if (!(section == AppSection.Home && homeEditChromeState.isEditing)) {
            // Outside Home edit mode the caller's drawer handler, which may itself be null, passes
            // through unchanged.
            onOpenProfileDrawer
        } else {
            // While editing Home the drawer entry is removed by passing null.
            null
        },
        onBack = if (section == AppSection.Home && homeEditChromeState.isEditing) {
            { onHomeEditAction(HomeDashboardEditAction.CANCEL) }
        } else {
            // Outside Home edit mode no back override is given, so the scaffold receives null.
            null
        },
        onBottomNavigationRequest = if (section == AppSection.Home && homeEditChromeState.isEditing) {
            { _ ->
                onHomeEditAction(HomeDashboardEditAction.CANCEL)
                // Every bottom navigation request while editing cancels the edit and returns true;
                // outside edit mode no handler is passed.
                true
            }
        } else {
            null
        },
        topRightContent = if (section == AppSection.Home && !homeEditChromeState.isEditing) null else { backdrop ->
            if (section == AppSection.Home && homeEditChromeState.isEditing) {
                // Add card is enabled only while some dashboard cards are hidden, and it opens the
                // add-card route as single top.
                AndroidTopBarIconButton(
                    icon = Res.drawable.ic_home_plus,
                    contentDescription = stringResource(Res.string.home_dashboard_add_card),
                    enabled = homeEditChromeState.hasHiddenCards,
                    onClick = { navController.navigate("home/add-dashboard-card") { launchSingleTop = true } },
                    backdrop = backdrop,
                )
                // Done sends the DONE action, whereas back and bottom navigation send CANCEL.
                AndroidTopBarLabelButton(
                    label = stringResource(Res.string.home_dashboard_edit_done),
                    onClick = { onHomeEditAction(HomeDashboardEditAction.DONE) },
                    backdrop = backdrop,
                )
            } else if (section == AppSection.Docker) {
                // The active server and Docker sub-section are read during composition and
                // captured by onClick, so a click uses the values of the latest composition.
                val activeServerForDockerAction = appState.activeServer
                val isComposeSection = appState.dockerSection == DockerSection.Compose
                // With no active server the button is shown disabled; its label switches between
                // compose project creation and plain container creation by the current Docker
                // sub-section.
                AndroidTopBarIconButton(
                    icon = Res.drawable.ic_home_plus,
                    contentDescription = stringResource(
                        if (isComposeSection) Res.string.docker_compose_create_project else Res.string.docker_create_action,
                    ),
                    enabled = activeServerForDockerAction != null,
                    onClick = {
                        activeServerForDockerAction?.let { activeServer ->
                            if (isComposeSection) {
                                // The denied route embeds OpenDockerCompose for the active
                                // server's id, so the Pro route records which action was
                                // requested.
                                val deniedRoute = AppSection.proRoute(
                                    ProFeature.WEB_GUI_ACCESS,
                                    PendingWebGuiAction.OpenDockerCompose(activeServer.id),
                                )
                                // A missing entitlement controller leads straight to the Pro
                                // route.
                                when (val entitlementController = actionSource.entitlementController) {
                                    null -> {
                                        navController.navigate(deniedRoute) { launchSingleTop = true }
                                    }

                                    else -> {
                                        // Allowed opens the compose creation route; any other
                                        // decision opens the Pro route.
                                        when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                            AccessDecision.Allowed -> navController.navigate("docker/compose/create") { launchSingleTop = true }
                                            else -> navController.navigate(deniedRoute) { launchSingleTop = true }
                                        }
                                    }
                                }
                            } else {
                                // Plain creation uses the same gate, with OpenDockerCreate as the
                                // pending action and docker/create as the allowed destination.
                                val deniedRoute = AppSection.proRoute(
                                    ProFeature.WEB_GUI_ACCESS,
                                    PendingWebGuiAction.OpenDockerCreate(activeServer.id),
                                )
                                when (val entitlementController = actionSource.entitlementController) {
                                    null -> {
                                        navController.navigate(deniedRoute) { launchSingleTop = true }
                                    }

                                    else -> {
                                        when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                            AccessDecision.Allowed -> navController.navigate("docker/create") { launchSingleTop = true }
                                            else -> navController.navigate(deniedRoute) { launchSingleTop = true }
                                        }
                                    }
                                }
                            }
                        }
                    },
                    backdrop = backdrop,
                )
            }
        },
    ) { paddingValues ->
        androidTopLevelRouteContent(
            appState = appState,
            section = section,
            saveableStateHolder = saveableStateHolder,
            actionSource = actionSource,
            navController = navController,
            homeShortcutLabels = homeShortcutLabels,
            coroutineScope = coroutineScope,
            homeEditCommand = homeEditState,
            onHomeEditChromeStateChanged = onHomeEditChromeStateChanged,
            onRequestActionConfirmation = onRequestActionConfirmation,
            vmConsoleResolver = vmConsoleResolver,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            paddingValues = paddingValues,
        )
    }
}

// The file manager shortcut needs WebGUI credentials; other WebGUI shortcuts need Pro access.
private fun onHomeShortcutSelected(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    shortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    shortcut: HomeShortcut,
) {
    // openShortcut is built first so every branch below ends in the same call; a shortcut with no
    // entry in shortcutLabels gets an empty label.
    val openShortcut = {
        openAndroidHomeShortcut(
            shortcut,
            shortcutLabels[shortcut] ?: "",
            appState,
            actionSource,
            coroutineScope,
            navController,
        )
    }
    val server = appState.activeServer
    // The file manager checks WebGUI credentials, not the Pro entitlement, and only with an active
    // server; with no server it falls through to the next branch and its requiresWebGuiAccess
    // result.
    if (shortcut == HomeShortcut.FILE_MANAGER && server != null) {
        // openShortcut runs only through onAllowed; the other outcomes are decided by
        // runWithAndroidWebGuiAccess with the OpenFileManager action.
        runWithAndroidWebGuiAccess(
            actionSource = actionSource,
            credentialState = appState.webGuiCredentialUiState,
            action = PendingWebGuiAction.OpenFileManager(server.id),
            navController = navController,
            onAllowed = openShortcut,
        )
    } else if (shortcut.requiresWebGuiAccess()) {
        // A pending action is set only for APPS with an active server: APPS plus server gives
        // OpenApplicationCenter(server.id), while any other shortcut or no server gives null,
        // because takeIf turns false into null and the let chain stops there.
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = (shortcut == HomeShortcut.APPS)
                .takeIf { it }
                ?.let { server }
                ?.let { PendingWebGuiAction.OpenApplicationCenter(it.id) },
            action = openShortcut,
        )
    } else {
        // Shortcuts that need neither credentials nor Pro access open directly.
        openShortcut()
    }
}

// Every Docker section except containers needs Pro access while a server is active.
private fun onDockerSectionSelected(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    targetSection: DockerSection,
) {
    val server = appState.activeServer
    // Example: Compose with an active server goes through the Pro gate; Containers, or any section
    // when no server is active, is selected right away.
    if (targetSection != DockerSection.Containers && server != null) {
        // Every gated section records OpenDockerCompose as the pending action, whichever section
        // was requested.
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            action = { actionSource.selectDockerSection(targetSection) },
        )
    } else {
        actionSource.selectDockerSection(targetSection)
    }
}

/**
 * Opens the APPS shortcut directly with its resolved label; this path runs no credential or
 * entitlement check of its own.
 */
private fun onAppsShortcutSelected(
    shortcutLabels: Map<HomeShortcut, String>,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    coroutineScope: CoroutineScope,
    navController: NavHostController,
) {
    openAndroidHomeShortcut(
        HomeShortcut.APPS,
        shortcutLabels[HomeShortcut.APPS] ?: "",
        appState,
        actionSource,
        coroutineScope,
        navController,
    )
}

/**
 * Does nothing without an active server; otherwise the compose creation route opens behind the Pro
 * gate, here without launchSingleTop.
 */
private fun onDockerComposeCreate(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
) {
    appState.activeServer?.let { server ->
        runWithAndroidProAccess(
            actionSource = actionSource,
            navController = navController,
            feature = ProFeature.WEB_GUI_ACCESS,
            pendingAction = PendingWebGuiAction.OpenDockerCompose(server.id),
            action = { navController.navigate("docker/compose/create") },
        )
    }
}

/**
 * Opening a VM console is gated by Pro access with no pending action; the console itself is opened
 * by openAndroidVmConsole with the resolver, app state and coroutineScope.
 */
private fun onVmConsoleSelected(
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    appState: CommonAppState,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    vmId: String,
) {
    runWithAndroidProAccess(
        actionSource = actionSource,
        navController = navController,
        feature = ProFeature.WEB_GUI_ACCESS,
        pendingAction = null,
        action = {
            openAndroidVmConsole(vmId, appState, vmConsoleResolver, coroutineScope, navController)
        },
    )
}

/**
 * Builds one label for every HomeShortcut entry, so the returned map has an entry for each
 * shortcut and lookups only miss for a map built elsewhere.
 */
@Composable
fun resolveHomeShortcutLabels(): Map<HomeShortcut, String> =
    buildMap {
        HomeShortcut.entries.forEach { shortcut ->
            put(shortcut, homeShortcutLabel(shortcut))
        }
    }

/**
 * Body of the top-level shell: every section of the bottom navigation keeps its own saved state,
 * and only the selected one is placed.
 */
@Composable
private fun androidTopLevelRouteContent(
    appState: CommonAppState,
    section: AppSection,
    saveableStateHolder: SaveableStateHolder,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    homeShortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    homeEditCommand: HomeDashboardEditCommand,
    onHomeEditChromeStateChanged: (HomeDashboardEditChromeState) -> Unit,
    onRequestActionConfirmation: (AppActionConfirmationRequest) -> Unit,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    shellRoute: String,
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    paddingValues: PaddingValues,
) {
  // The page list comes from the sanitized bottom navigation settings, so only configured
  // destinations stay alive; if the selected section is not among them, nothing is placed.
  val sections = appState.bottomNavigationSettings.sanitized().destinations.map { it.toAppSection() }
  AndroidPersistentTopLevelPages(
    sections = sections,
    selectedSection = section,
  ) { pageSection ->
    saveableStateHolder.SaveableStateProvider(pageSection.route) {
        // Each page is wrapped in a SaveableStateProvider keyed by its route, so saved state stays
        // with the route even when the list order changes; the selected section is passed
        // separately so each page can tell whether it is visible.
        AndroidTopLevelRoutePage(
            pageSection = pageSection,
            appState = appState,
            actionSource = actionSource,
            section = section,
            navController = navController,
            vmConsoleResolver = vmConsoleResolver,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            navigationContentPadding = paddingValues,
            shortcutLabels = homeShortcutLabels,
            coroutineScope = coroutineScope,
            homeEditCommand = homeEditCommand,
            onHomeEditChromeStateChanged = onHomeEditChromeStateChanged,
            onRequestActionConfirmation = onRequestActionConfirmation,
        )
    }
  }
}

/**
 * Maps one section to its screen and wires each callback to actionSource or navController;
 * pageSection is the page being composed, section is the selected one, and comparing them gives
 * each screen its visibility flag.
 */
@Composable
private fun AndroidTopLevelRoutePage(
    pageSection: AppSection,
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    section: AppSection,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    shellRoute: String,
    openActionConfirmation: (AppActionConfirmationRequest, () -> Unit) -> Unit,
    navigationContentPadding: PaddingValues,
    shortcutLabels: Map<HomeShortcut, String>,
    coroutineScope: CoroutineScope,
    homeEditCommand: HomeDashboardEditCommand,
    onHomeEditChromeStateChanged: (HomeDashboardEditChromeState) -> Unit,
    onRequestActionConfirmation: (AppActionConfirmationRequest) -> Unit,
) {
    // Top padding is computed once and shared by every screen; only Docker also receives the
    // bottom padding.
    val topNavigationPadding = navigationContentPadding.calculateTopPadding()
    when (pageSection) {
        // Home refresh reloads dashboard, array, shares, Docker and VMs in that order; the case
        // model editor opens only with an active server and after the WebGUI credential check.
        AppSection.Home -> HomeScreen(
            activeServer = appState.activeServer,
            authState = appState.authUiState.authState,
            dashboardUiState = appState.dashboardUiState,
            arrayUiState = appState.arrayUiState,
            dockerUiState = appState.dockerUiState,
            vmUiState = appState.vmUiState,
            sharesUiState = appState.sharesUiState,
            homeShortcutSettings = appState.homeShortcutSettings,
            onRefresh = {
                actionSource.refreshDashboard()
                actionSource.refreshArray()
                actionSource.refreshShares()
                actionSource.refreshDocker()
                actionSource.refreshVms()
            },
            onOpenServers = { navController.navigate(AppSection.Servers.route) },
            onOpenArray = { navController.navigate("array/overview") },
            onOpenShares = { navController.navigate(AppSection.Shares.route) },
            onOpenDocker = { navController.navigate("docker/overview") },
            onOpenVms = { navController.navigate("vms/overview") },
            onOpenDashboardCard = { card -> navController.navigate(AppSection.homeCardRoute(card)) },
            onSetDashboardLayout = remember(actionSource) { AndroidTopLevelRouteContentSetDashboardLayout(actionSource) },
            onOpenShortcut = { shortcut ->
                onHomeShortcutSelected(appState, actionSource, navController, shortcutLabels, coroutineScope, shortcut)
            },
            onOpenDashboardCaseModelEditor = {
                appState.activeServer?.let { server ->
                    runWithAndroidWebGuiAccess(
                        actionSource,
                        appState.webGuiCredentialUiState,
                        PendingWebGuiAction.OpenDashboardCaseModelEditor(server.id),
                        navController,
                        AndroidTopLevelRouteContentOpenDashboardCaseModelEditor(actionSource),
                    )
                }
            },
            onDismissDashboardCaseModelEditor = remember(actionSource) { AndroidTopLevelRouteContentDismissDashboardCaseModelEditor(actionSource) },
            onSelectDashboardCaseModel = remember(actionSource) { actionSource::selectDashboardCaseModel },
            onUploadDashboardCaseModel = remember(actionSource) { actionSource::uploadDashboardCaseModel },
            onClearDashboardCaseModelEditorError = remember(actionSource) { AndroidTopLevelRouteContentClearDashboardCaseModelEditorError(actionSource) },
            dashboardEditCommand = homeEditCommand,
            onDashboardEditChromeStateChanged = onHomeEditChromeStateChanged,
            topNavigationPadding = topNavigationPadding,
        )
        // Callbacks are remembered on actionSource, so the screen keeps receiving the same
        // instances until actionSource changes.
        AppSection.Array -> ArrayScreen(
            uiState = appState.arrayUiState,
            dashboardUiState = appState.dashboardUiState,
            authState = appState.authUiState.authState,
            onRefresh = remember(actionSource) { AndroidTopLevelRouteContentRefreshArray(actionSource) },
            onSetArrayState = remember(actionSource) { AndroidTopLevelRouteContentSetArrayState(actionSource) },
            onArrayActionFeedbackConsumed = remember(actionSource) { AndroidTopLevelRouteContentClearArrayActionError(actionSource) },
            onSelectDisk = remember(actionSource) { AndroidTopLevelRouteContentSelectArrayDisk(actionSource) },
            onDismissDiskDetails = remember(actionSource) { AndroidTopLevelRouteContentDismissArrayDiskDetails(actionSource) },
            onSetDiskSerialVisible = remember(actionSource) { AndroidTopLevelRouteContentSetArrayDiskSerialVisible(actionSource) },
            onControlParityCheck = remember(actionSource) { AndroidTopLevelRouteContentControlParityCheck(actionSource) },
            onParityActionFeedbackConsumed = remember(actionSource) { AndroidTopLevelRouteContentClearParityActionFeedback(actionSource) },
            onAuthorize = remember(actionSource) { AndroidTopLevelRouteContentStartArrayAuthorization(actionSource) },
            onRequestActionConfirmation = onRequestActionConfirmation,
            topNavigationPadding = topNavigationPadding,
        )
        // The authorize callback ignores a null server and passes a present one to the remembered
        // authorization starter.
        AppSection.Shares -> SharesScreen(
            uiState = appState.sharesUiState,
            authState = appState.authUiState.authState,
            onRefresh = remember(actionSource) { AndroidTopLevelRouteContentRefreshShares(actionSource) },
            onAuthorize = remember(actionSource) { AndroidTopLevelRouteContentStartSharesAuthorization(actionSource) }.let { authorize -> { server: ServerProfile? -> if (server != null) authorize(server) } },
            topNavigationPadding = topNavigationPadding,
        )
        // Arguments are positional, so their order must match DockerScreen's parameter list;
        // reordering callbacks of the same type would silently rebind them.
        AppSection.Docker -> DockerScreen(
            appState.dockerUiState,
            appState.dockerStatsUiState,
            appState.dockerComposeUiState,
            appState.dockerSection,
            appState.authUiState.authState,
            section == AppSection.Docker,
            remember(actionSource) { AndroidTopLevelRouteContentRefreshDocker(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentRefreshDockerCompose(actionSource) },
            remember(actionSource) { actionSource::performDockerComposeProjectAction },
            remember(actionSource) { actionSource::selectDockerComposeProjectActionProfiles },
            remember(actionSource) { actionSource::setDockerComposeProjectActionRemoveOrphans },
            remember(actionSource) { actionSource::confirmDockerComposeProjectAction },
            remember(actionSource) { actionSource::dismissDockerComposeProjectAction },
            remember(actionSource) { actionSource::inspectDockerComposeLastCommandOutput },
            remember(actionSource) { actionSource::dismissDockerComposeLastCommandOutput },
            remember(actionSource) { actionSource::performDockerComposeServiceAction },
            remember(actionSource) { actionSource::openDockerComposeProjectLogs },
            remember(actionSource) { actionSource::openDockerComposeServiceLogs },
            remember(actionSource) { actionSource::openDockerComposeServiceConsole },
            remember(actionSource) { actionSource::checkDockerComposeProjectUpdates },
            remember(actionSource) { actionSource::checkAllDockerComposeUpdates },
            remember(actionSource) { actionSource::clearDockerComposeActionError },
            remember(navController) { { projectId: String -> navController.navigate(AppSection.dockerComposeProjectRoute(projectId)) } },
            remember(appState, actionSource, navController) {
                { onDockerComposeCreate(appState, actionSource, navController) }
            },
            remember(appState, actionSource, navController) {
                { targetSection: DockerSection ->
                    onDockerSectionSelected(appState, actionSource, navController, targetSection)
                }
            },
            remember(appState, actionSource) {
                {
                    // Requests WebGUI credentials for compose access only when a server is active;
                    // otherwise the call does nothing.
                    appState.activeServer?.let { server ->
                        actionSource.requestWebGuiCredential(PendingWebGuiAction.OpenDockerCompose(server.id))
                    }
                }
            },
            remember(shortcutLabels, appState, actionSource, coroutineScope, navController) {
                { onAppsShortcutSelected(shortcutLabels, appState, actionSource, coroutineScope, navController) }
            },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerDetailRoute(containerId)) } },
            remember(appState, actionSource, navController) {
                { containerId: String ->
                    val server = appState.activeServer
                    // Editing a container needs an active server; without one the tap does
                    // nothing.
                    if (server != null) {
                        val feature = ProFeature.WEB_GUI_ACCESS
                        // The denied route records OpenDockerEdit with both the server id and the
                        // container id.
                        val deniedRoute = AppSection.proRoute(
                            feature,
                            PendingWebGuiAction.OpenDockerEdit(server.id, containerId),
                        )
                        // Without an entitlement controller, or without access, the Pro page is shown instead.
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        } else if (controller.repository.access(feature) == AccessDecision.Allowed) {
                            // Only an Allowed decision opens the edit route for the container.
                            navController.navigate(AppSection.dockerEditRoute(containerId)) { launchSingleTop = true }
                        } else {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        }
                    }
                }
            },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerWebUiRoute(containerId)) } },
            remember(navController) { { containerId: String -> navController.navigate(AppSection.dockerLogsRoute(containerId)) } },
            remember(actionSource, navController) {
                { containerId: String, action: DockerControlAction ->
                    val requiredFeature = action.requiredProFeature()
                    // Actions with no required Pro feature run at once; the others need an Allowed
                    // decision, and without a controller or without access the Pro route opens
                    // with no pending action.
                    if (requiredFeature == null) {
                        actionSource.controlDockerContainer(containerId, action)
                    } else {
                        // Pro-only actions run only when the entitlement allows them; otherwise the Pro page opens.
                        val deniedRoute = AppSection.proRoute(requiredFeature, null)
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        } else if (controller.repository.access(requiredFeature) == AccessDecision.Allowed) {
                            actionSource.controlDockerContainer(containerId, action)
                        } else {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        }
                    }
                }
            },
            remember(actionSource) { actionSource::removeDockerContainer },
            remember(actionSource) { actionSource::openDockerNativeApp },
            remember(actionSource) { AndroidTopLevelRouteContentChooseOtherDockerNativeApp(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentSelectDockerNativeApp(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentSetDockerNativeAppAsDefault(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentSubmitDockerNativeAppPicker(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentDismissDockerNativeAppPicker(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentClearDockerNativeAppLaunchFailure(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentEnterDockerUpdateSelection(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentExitDockerUpdateSelection(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentToggleDockerUpdateSelection(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentSelectAllUpdateableDockerContainers(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentUpdateSelectedDockerContainers(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentUpdateAllDockerContainers(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentRetryRemainingDockerUpdates(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentDismissDockerBatchUpdateResult(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentClearDockerActionFeedback(actionSource) },
            remember(actionSource) { AndroidTopLevelRouteContentStartDockerAuthorization(actionSource) },
            onRequestActionConfirmation,
            topNavigationPadding,
            navigationContentPadding.calculateBottomPadding(),
        )
        // VMs use the same pattern: ungated actions call controlVm directly, gated ones need an
        // Allowed decision, and the console opens only through onVmConsoleSelected.
        AppSection.Vms -> VmsScreen(
            uiState = appState.vmUiState,
            authState = appState.authUiState.authState,
            isPageVisible = section == AppSection.Vms,
            onRefresh = remember(actionSource) { AndroidTopLevelRouteContentRefreshVms(actionSource) },
            onOpenVm = remember(navController) { { vmId: String -> navController.navigate(AppSection.vmDetailRoute(vmId)) } },
            onOpenVmConsole = remember(actionSource, navController, appState, vmConsoleResolver, coroutineScope) {
                { vmId: String ->
                    onVmConsoleSelected(actionSource, navController, appState, vmConsoleResolver, coroutineScope, vmId)
                }
            },
            onControlVm = remember(actionSource, navController) {
                { vmId: String, action: VmControlAction ->
                    val requiredFeature = action.requiredProFeature()
                    // A null required feature means the action runs with no entitlement check.
                    if (requiredFeature == null) {
                        actionSource.controlVm(vmId, action)
                    } else {
                        // Pro-only actions run only when the entitlement allows them; otherwise the Pro page opens.
                        val deniedRoute = AppSection.proRoute(requiredFeature, null)
                        val controller = actionSource.entitlementController
                        if (controller == null) {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        } else if (controller.repository.access(requiredFeature) == AccessDecision.Allowed) {
                            actionSource.controlVm(vmId, action)
                        } else {
                            navController.navigate(deniedRoute) { launchSingleTop = true }
                        }
                    }
                }
            },
            onActionFeedbackConsumed = remember(actionSource) { AndroidTopLevelRouteContentClearVmActionFeedback(actionSource) },
            onAuthorize = remember(actionSource) { AndroidTopLevelRouteContentStartVmsAuthorization(actionSource) },
            onRequestActionConfirmation = onRequestActionConfirmation,
            topNavigationPadding = topNavigationPadding,
        )
        // Notifications is hosted through AndroidRoutePageHost for its AppRoute, with the full
        // padding and a visibility flag from the selected section.
        AppSection.Notifications -> AndroidRoutePageHost(
            route = AppRoute.Notifications,
            currentSection = AppSection.Notifications,
            appState = appState,
            actionSource = actionSource,
            navController = navController,
            vmConsoleResolver = vmConsoleResolver,
            coroutineScope = coroutineScope,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            topLevelContentPadding = navigationContentPadding,
            isPageVisible = section == AppSection.Notifications,
        )
        // Servers is hosted the same way; any section not matched below composes an empty page.
        AppSection.Servers -> AndroidRoutePageHost(
            route = AppRoute.Servers,
            currentSection = AppSection.Servers,
            appState = appState,
            actionSource = actionSource,
            navController = navController,
            vmConsoleResolver = vmConsoleResolver,
            coroutineScope = coroutineScope,
            shellRoute = shellRoute,
            openActionConfirmation = openActionConfirmation,
            topLevelContentPadding = navigationContentPadding,
            isPageVisible = section == AppSection.Servers,
        )
        else -> {
        }
    }
}
