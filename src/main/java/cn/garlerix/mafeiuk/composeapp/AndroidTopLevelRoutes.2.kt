package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavHostController

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppActionConfirmationRequest
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditAction
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditChromeState
import cn.garlerix.mafeiuk.composeapp.ui.screens.HomeDashboardEditCommand
import cn.garlerix.mafeiuk.composeapp.ui.webgui.PendingWebGuiAction

import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.ProFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_create_project
import melnoto.composeapp.generated.resources.docker_create_action
import melnoto.composeapp.generated.resources.home_dashboard_add_card
import melnoto.composeapp.generated.resources.home_dashboard_edit_done
import melnoto.composeapp.generated.resources.ic_home_plus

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
    // Without a command state, a default command is passed down so the content always receives a
    // non-null value.
    val homeEditState = homeEditCommandState?.value ?: HomeDashboardEditCommand()
    val homeShortcutLabels = resolveHomeShortcutLabels()

    // The positional nulls and lambdas depend on AppRouteScaffold's parameter order; a reorder
    // there changes which slot each one fills.
    AppRouteScaffold(
        navController,
        appState,
        shellRoute,
        section,
        null,
        if (section == AppSection.Home && !(section == AppSection.Home && homeEditChromeState.isEditing)) {
            {
                // Notifications and terminal shortcuts are given only on Home outside edit mode;
                // every other section and editing pass null, so the scaffold shows no button for
                // them.
                navController.navigate(AppSection.Notifications.route)
            }
        } else {
            null
        },
        if (section == AppSection.Home && !(section == AppSection.Home && homeEditChromeState.isEditing)) {
            {
                // Reuse an open terminal session of the active server, otherwise start one behind the pro check.
                val serverId = appState.activeServer?.id
                // With no active server the tap does nothing at all, and no denied route is shown.
                if (serverId != null) {
                    // A session counts as existing only if its serverId equals the active server's
                    // id, so sessions of other servers never get reused here.
                    val hasExistingSession = appState.terminalWorkspaceState.sessions.any { session ->
                        session.serverId == serverId
                    }
                    if (hasExistingSession) {
                        actionSource.openTerminalWorkspace(serverId)
                        // launchSingleTop keeps repeated taps from stacking several terminal
                        // destinations on the back stack.
                        navController.navigate("terminal") { launchSingleTop = true }
                    } else {
                        // A missing entitlement controller is treated as denied: the user is sent
                        // to the pro route rather than given access by default.
                        val deniedRoute = AppSection.proRoute(ProFeature.WEB_GUI_ACCESS, null)
                        when (val entitlementController = actionSource.entitlementController) {
                            null -> {
                                navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                            }

                            else -> {
                                // Access is checked again on every tap, not once per composition,
                                // so an entitlement change takes effect on the next tap without
                                // recomposing.
                                when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                    AccessDecision.Allowed -> {
                                        // The new terminal session starts in a coroutine, with the
                                        // action source, server id and nav controller captured at
                                        // tap time; navigation to the terminal is left to that
                                        // block.
                                        coroutineScope.launch(
                                            block = AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure2x1x2x1(
                                                actionSource,
                                                serverId,
                                                navController,
                                            ),
                                        )
                                    }

                                    else -> {
                                        navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            null
        },
        if (!(section == AppSection.Home && homeEditChromeState.isEditing)) {
            // While editing Home the profile drawer is withheld, so the drawer can't open over an
            // unfinished edit.
            onOpenProfileDrawer
        } else {
            null
        },
        if (section == AppSection.Home && homeEditChromeState.isEditing) {
            { onHomeEditAction(HomeDashboardEditAction.CANCEL) }
        } else {
            // The cancel handler exists only while editing Home; elsewhere null leaves the
            // scaffold's default behaviour in place.
            null
        },
        if (section == AppSection.Home && homeEditChromeState.isEditing) {
            { _ ->
                onHomeEditAction(HomeDashboardEditAction.CANCEL)
                // Returning true reports the event as consumed after cancelling the edit, so it is
                // not passed on to other handlers.
                true
            }
        } else {
            null
        },
        topBarEndContent = { backdrop ->
            if (section == AppSection.Home && homeEditChromeState.isEditing) {
                // The add-card button is disabled unless some cards are hidden, because otherwise
                // there is nothing to add.
                AndroidTopBarIconButton(
                    icon = Res.drawable.ic_home_plus,
                    contentDescription = stringResource(Res.string.home_dashboard_add_card),
                    enabled = homeEditChromeState.hasHiddenCards,
                    onClick = { navController.navigate("home/add-dashboard-card") { launchSingleTop = true } },
                    backdrop = backdrop,
                )
                // Done commits the edit through the same action callback that cancel uses, just
                // with DONE instead of CANCEL.
                AndroidTopBarLabelButton(
                    label = stringResource(Res.string.home_dashboard_edit_done),
                    onClick = { onHomeEditAction(HomeDashboardEditAction.DONE) },
                    backdrop = backdrop,
                )
            } else if (section == AppSection.Docker) {
                // Captured once per composition; the button is disabled and its click does nothing
                // while no server is active.
                val activeServerForDockerAction = appState.activeServer
                // The compose flag is read during composition, so a click uses the section that
                // was shown when the button was drawn.
                val isComposeSection = appState.dockerSection == DockerSection.Compose
                AndroidTopBarIconButton(
                    icon = Res.drawable.ic_home_plus,
                    contentDescription = stringResource(
                        if (isComposeSection) Res.string.docker_compose_create_project else Res.string.docker_create_action,
                    ),
                    enabled = activeServerForDockerAction != null,
                    onClick = {
                        activeServerForDockerAction?.let { activeServer ->
                            if (isComposeSection) {
                                // The denied route carries the pending compose action with the
                                // server id, so the pro route knows which action was requested.
                                val deniedRoute = AppSection.proRoute(
                                    ProFeature.WEB_GUI_ACCESS,
                                    PendingWebGuiAction.OpenDockerCompose(activeServer.id),
                                )
                                when (val entitlementController = actionSource.entitlementController) {
                                    null -> {
                                        navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                                    }

                                    else -> {
                                        when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                            AccessDecision.Allowed -> navController.navigate("docker/compose/create") { launchSingleTop = true }
                                            else -> navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
                                        }
                                    }
                                }
                            } else {
                                // Same gate as the compose branch, but the pending action is
                                // OpenDockerCreate and an allowed tap goes to the plain create
                                // route.
                                val deniedRoute = AppSection.proRoute(
                                    ProFeature.WEB_GUI_ACCESS,
                                    PendingWebGuiAction.OpenDockerCreate(activeServer.id),
                                )
                                when (val entitlementController = actionSource.entitlementController) {
                                    null -> {
                                        navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure)
                                    }

                                    else -> {
                                        when (entitlementController.repository.access(ProFeature.WEB_GUI_ACCESS)) {
                                            AccessDecision.Allowed -> navController.navigate("docker/create") { launchSingleTop = true }
                                            else -> navController.navigate(deniedRoute, AndroidRouteStateExtensionsRunWithAndroidProAccessClosure2x1)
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
