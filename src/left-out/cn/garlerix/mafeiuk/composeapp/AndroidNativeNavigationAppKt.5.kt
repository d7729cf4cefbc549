/*
 * Declares the Compose navigation graph that maps each route path to a screen. The server
 * management and auth destinations call their screens directly with the shared app state and
 * action source. The Array, Shares and Docker destinations instead go through
 * AndroidRoutePageHost, passing a typed AppRoute, its AppSection, the nav controller, the console
 * resolver, the coroutine scope and a confirmation handler. Route arguments for server edit,
 * container edit and compose project or service are read from the back stack entry's bundle before
 * the typed route is built. Server create and edit can also be opened by deep links under the
 * shared server-detail scheme.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

// Navigation host of the app. Each section destination builds its route and section, keeps the
// action confirmation callback remembered, and hands them to the shared route page host.
@Composable
fun AndroidNativeNavigationApp(
    initialRouteOverride: AppRoute? = null,
    initialServerIdOverride: String? = null,
) {
    // The four transition lambdas are applied to every destination below: the plain pair on
    // forward navigation, the pop pair when going back.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { navigationEnterTransition() },
        exitTransition = { navigationExitTransition() },
        popEnterTransition = { navigationPopEnterTransition() },
        popExitTransition = { navigationPopExitTransition() },
    ) {
        // Creating and editing both open the shared addServerState editor with a fresh time-based
        // requestId, so each tap counts as a new open request. Delete only records the pending
        // server id and does not remove anything here.
        composable(AppRoutePaths.ServerOverview) {
            ServerOverviewScreen(
                appState = appState,
                actionSource = actionSource,
                onCreateServer = { addServerState.openEditor(requestId = System.currentTimeMillis()) },
                onEditServer = { serverId ->
                    addServerState.openEditor(
                        existingServerId = serverId,
                        requestId = System.currentTimeMillis(),
                    )
                },
                onDeleteServer = { serverId -> serverPendingDeletionId = serverId },
                onOpenCurrentControllerTerminal = {

                },
                onRefresh = actionSource::refresh,
                onSelectServer = actionSource::selectServer,
            )
        }
        // Besides the route path, this destination matches the server/create deep link, so an
        // external link lands directly in the editor.
        composable(
            AppRoutePaths.ServerCreate,
            deepLinks = listOf(
                navDeepLink { uriPattern = "$SERVER_DETAIL_DEEP_LINK_SCHEME://server/create" },
            ),
        ) {
            // No existing server id is passed, so the editor is opened without one, unlike the
            // edit destination below.
            ServerEditorScreen(
                state = addServerState,
                onClose = addServerState::close,
                onSubmit = addServerState::submit,
            )
        }
        // serverId is declared nullable and can also arrive as a query parameter of the edit deep
        // link. A missing value is turned into an empty string by orEmpty before it reaches the
        // editor.
        composable(
            AppRoutePaths.ServerEdit,
            deepLinks = listOf(
                navDeepLink { uriPattern = "$SERVER_DETAIL_DEEP_LINK_SCHEME://server/edit?serverId={serverId}" },
            ),
            arguments = listOf(navArgument("serverId") { nullable = true }),
        ) { backStackEntry ->
            val serverId = backStackEntry.arguments?.getString("serverId").orEmpty()
            // Both editor destinations share the same addServerState, so closing or submitting
            // here acts on the same state the overview opened.
            ServerEditorScreen(
                state = addServerState,
                existingServerId = serverId,
                onClose = addServerState::close,
                onSubmit = addServerState::submit,
            )
        }
        // The auth screens get only the state and action source. Any move away from them does not
        // go through a callback from this graph.
        composable(AppRoutePaths.AuthLocal) {
            AuthLocalScreen(appState = appState, actionSource = actionSource)
        }
        composable(AppRoutePaths.AuthMega) {
            AuthMegaScreen(appState = appState, actionSource = actionSource)
        }
        // From here on, each destination remembers its own handler, so the same function reference
        // is reused across recompositions of that entry.
        composable(AppRoutePaths.ArrayOverview) {
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.ArrayOverview,
                section = AppSection.Array,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        // Shares uses the same host wiring as Array and differs only in route and section.
        composable(AppRoutePaths.Shares) {
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.Shares,
                section = AppSection.Shares,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        // All Docker destinations from here down report AppSection.Docker, whatever their route.
        composable(AppRoutePaths.DockerOverview) {
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.DockerOverview,
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        composable(AppRoutePaths.DockerCreate) {
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.DockerCreate,
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        // A missing or blank containerId makes the destination return early and show nothing,
        // instead of building DockerEdit with an empty id.
        composable(AppRoutePaths.DockerEdit) { entry ->
            val containerId = entry.arguments
                ?.getString("containerId")
                ?.takeIf(String::isNotBlank)
                ?: return@composable
            // The remember call comes after the early return, so it runs only when a usable
            // containerId was found.
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.DockerEdit(containerId),
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        composable(AppRoutePaths.DockerComposeCreate) {
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.DockerComposeCreate,
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        // Unlike DockerEdit, there is no blank check here. The project id goes through
        // requireStringArg and straight into the route.
        composable(AppRoutePaths.DockerComposeProject) { entry ->
            val projectId = entry.requireStringArg("composeProjectId")
            val actionHandler = remember { ::requestActionConfirmation }
            AndroidRoutePageHost(
                route = AppRoute.DockerComposeProject(projectId),
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
        // A compose service route is keyed by both its project id and its service name, and both
        // are read through requireStringArg.
        composable(AppRoutePaths.DockerComposeService) { entry ->
            val projectId = entry.requireStringArg("composeProjectId")
            val serviceName = entry.requireStringArg("composeServiceName")
            val actionHandler = remember { ::requestActionConfirmation }
            // The two arguments are passed in the order project, then service, matching the
            // DockerComposeService constructor call.
            AndroidRoutePageHost(
                route = AppRoute.DockerComposeService(projectId, serviceName),
                section = AppSection.Docker,
                appState = appState,
                actionSource = actionSource,
                navController = navController,
                vmConsoleWebGuiResolver = vmConsoleResolver,
                coroutineScope = coroutineScope,
                actionHandler = actionHandler,
            )
        }
    }
}
