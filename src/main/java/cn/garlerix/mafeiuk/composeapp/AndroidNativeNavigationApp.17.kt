package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.controller.VmConsoleWebGuiResolver
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import kotlinx.coroutines.CoroutineScope

/**
 * Each destination composable wraps AndroidRoutePageHost with a fixed route and section. All of
 * them share the same confirmation delegates, so an action from any page goes through the same
 * confirmation request and handler. The AnimatedContentScope receiver ties these to a navigation
 * destination's animated content.
 */
@Composable
private fun AnimatedContentScope.DockerComposeConfigurationDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    // The argument name must match the one declared in this destination's route pattern. It feeds
    // the route, so each compose project gets its own page.
    val composeProjectId = entry.requireStringArg("composeProjectId")
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.DockerComposeConfiguration(composeProjectId),
        section = AppSection.Docker,
        onAction = remember {
            // remember has no keys, so one requester is built when this destination enters
            // composition and kept across recompositions. It holds the two MutableState objects it
            // was given at that point. If the caller swapped in new state objects, this instance
            // would keep the old ones.
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.VmsOverviewDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.VmsOverview,
        section = AppSection.Vms,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.NotificationsDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Notifications,
        section = AppSection.Notifications,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.ServersDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Servers,
        section = AppSection.Servers,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.SwitchAccountDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.SwitchAccount,
        section = AppSection.SwitchAccount,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.UsersDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.Users,
        section = AppSection.Home,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.UserDetailDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    // The user name comes from the back stack entry and is required. It is what tells the detail
    // routes of different users apart.
    val userName = entry.requireStringArg("userName")
    AndroidRoutePageHost(
        appState = appState,
        actionSource = actionSource,
        navController = navController,
        vmConsoleResolver = vmConsoleResolver,
        coroutineScope = coroutineScope,
        route = AppRoute.UserDetail(userName),
        section = AppSection.Home,
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}

@Composable
private fun AnimatedContentScope.ProDestination(
    appState: CommonAppState,
    actionSource: CommonAppActionSource,
    navController: NavHostController,
    vmConsoleResolver: VmConsoleWebGuiResolver,
    coroutineScope: CoroutineScope,
    actionConfirmationRequestDelegate: MutableState<AppResourceActionRequest?>,
    actionConfirmationHandlerDelegate: MutableState<(suspend (AppResourceActionRequest) -> Boolean)?>,
    entry: NavBackStackEntry,
) {
    // Arguments are read with safe calls, so missing arguments or missing keys pass null to the
    // parsers. This makes source, action, profile and value optional, unlike the required
    // arguments of the other destinations.
    val proSource = AppSection.parseProSource(entry.arguments?.getString("source"))
    // The pending action is built from three separate arguments, and all of them are handed to the
    // parser together.
    val proPendingAction = AppSection.parseProPendingAction(entry.arguments?.getString("action"), entry.arguments?.getString("profile"), entry.arguments?.getString("value"))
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
        section = AppSection.Home,
        pageKey = "pro",
        onAction = remember {
            ActionConfirmationRequester(actionConfirmationRequestDelegate, actionConfirmationHandlerDelegate)
        },
    )
}
