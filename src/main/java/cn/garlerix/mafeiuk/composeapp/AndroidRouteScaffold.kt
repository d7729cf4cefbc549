package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Terminal
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHostState
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

@Composable
internal fun AppRouteScaffold(
    appState: CommonAppState,
    currentRoute: String?,
    currentSection: AppSection,
    fullscreen: Boolean,
    topLevel: Boolean,
    titleOverride: String?,
    subtitleOverride: String?,
    centeredTopBarContent: (@Composable BoxScope.() -> Unit)?,
    topBarActions: (@Composable RowScope.(Color) -> Unit)?,
    onOpenSearch: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenTerminal: () -> Unit,
    onOpenProfileDrawer: () -> Unit,
    onBottomNavigationSelection: (AppSection) -> Unit,
    navController: NavHostController,
    onTopLevelBack: (() -> Unit)?,
    liquidOverlay: @Composable BoxScope.(Backdrop, PaddingValues) -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current

    val liquidTopBarEnabled = AndroidTopBarStyle == "Liquid"
    val routeBackdrop = rememberLayerBackdrop()
    val liquidOverlayHostState = remember { AndroidLiquidOverlayHostState() }
    // With the liquid top bar the scaffold consumes no window insets, so content extends under the
    // system bars behind the glass; otherwise the Material default insets apply.
    val scaffoldContentInsets =
        if (liquidTopBarEnabled) WindowInsets(0, 0, 0, 0) else ScaffoldDefaults.contentWindowInsets
    // The liquid style keeps the top bar closer to the screen edges, 10.dp against 22.dp.
    val currentTopBarHorizontalPadding = if (liquidTopBarEnabled) 10.dp else 22.dp
    // Held at zero, so top-level routes currently add nothing to the bottom padding for the
    // floating navigation bar.
    val currentFloatingNavigationContentPadding = 0.dp

    // Routes inside this scaffold see an empty safe-area padding; insets reach them through the
    // content padding instead.
    CompositionLocalProvider(
        LocalAndroidRouteSafeAreaPadding provides PaddingValues(),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                containerColor = UnraidTheme.colors.pageBackground,
                contentWindowInsets = scaffoldContentInsets,
                topBar = {
                    if (!fullscreen) {
                        // The top bar is composed only when not fullscreen; a blank override falls
                        // back to the title resolved from the route, so an empty string never
                        // shows as the title.
                        AndroidRouteTopBar(
                            topLevel = topLevel,
                            title = titleOverride?.takeIf { it.isNotBlank() }
                                ?: resolveAndroidRouteTitle(currentRoute),
                            subtitle = selectAndroidRouteSubtitle(
                                topLevel = topLevel,
                                subtitleOverride = subtitleOverride,
                                topLevelSubtitle = if (topLevel && subtitleOverride == null) {
                                    // The shared top-level subtitle is resolved only for top-level
                                    // routes without an override; otherwise null is passed and
                                    // selectAndroidRouteSubtitle decides from the override alone.
                                    resolveAndroidTopLevelSubtitle(appState)
                                } else {
                                    null
                                },
                            ),
                            // Top-level routes only show a back button when a handler is supplied.
                            showBackButton = !topLevel || onTopLevelBack != null,
                            onBackClick = onTopLevelBack ?: remember(navController) {
                                {
                                    // Remembered per navController so the fallback back handler
                                    // keeps the same identity across recompositions instead of
                                    // allocating a new lambda each time.
                                    navController.popBackStack()
                                }
                            },
                            onOpenSearch = onOpenSearch,
                            onOpenNotifications = onOpenNotifications,
                            onOpenTerminal = onOpenTerminal,
                            onOpenProfileDrawer = onOpenProfileDrawer,
                            unreadNotificationCount = appState.dashboardUiState.summary?.unreadNotificationCount ?: 0,
                            terminalSessionCount = appState.terminalWorkspaceState.sessions.size,
                            centeredTopBarContent = centeredTopBarContent,
                            topBarActions = topBarActions,
                            glassBackdrop = routeBackdrop,
                            horizontalPadding = currentTopBarHorizontalPadding,
                        )
                    }
                },
            ) { innerPadding ->
                val routeContentPadding = if (fullscreen) {
                    // Fullscreen routes get no padding at all and lay themselves out edge to edge.
                    PaddingValues()
                } else {
                    // Rebuilt from the scaffold padding so the floating navigation allowance can
                    // be added to the bottom only on top-level routes.
                    PaddingValues(
                        start = innerPadding.calculateStartPadding(layoutDirection),
                        top = innerPadding.calculateTopPadding(),
                        end = innerPadding.calculateEndPadding(layoutDirection),
                        bottom = innerPadding.calculateBottomPadding() +
                            if (topLevel) currentFloatingNavigationContentPadding else 0.dp,
                    )
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Route content is recorded into routeBackdrop here; the top bar, bottom
                    // navigation, liquid overlay and overlay host all sample this same layer, so
                    // they must stay outside this Box or they would draw into the backdrop they
                    // read.
                    Box(modifier = Modifier.fillMaxSize().layerBackdrop(routeBackdrop)) {
                        content(routeContentPadding)
                    }
                    // The bottom navigation appears only on top-level routes that are not
                    // fullscreen, aligned over the content rather than reserving scaffold space.
                    if (!fullscreen && topLevel) {
                        AndroidBottomNavigationBar(
                            currentSection = currentSection,
                            floatingNavigationPadding = currentFloatingNavigationContentPadding,
                            glassBackdrop = routeBackdrop,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            onSelectSection = onBottomNavigationSelection,
                        )
                    }
                    // Drawn after the content and bottom bar so it sits above both, and it
                    // receives the raw scaffold insets rather than routeContentPadding, so
                    // fullscreen routes still get the real top bar padding here.
                    liquidOverlay(routeBackdrop, innerPadding)
                }
            }

            // Placed outside the Scaffold, as the last child of the outer Box, so hosted overlays
            // cover the top bar as well as the route body.
            AndroidLiquidOverlayHost(
                hostState = liquidOverlayHostState,
                backdrop = routeBackdrop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
private fun AndroidRouteTopBar(
    topLevel: Boolean,
    title: String,
    subtitle: String?,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenTerminal: () -> Unit,
    onOpenProfileDrawer: () -> Unit,
    unreadNotificationCount: Int,
    terminalSessionCount: Int,
    centeredTopBarContent: (@Composable BoxScope.() -> Unit)?,
    topBarActions: (@Composable RowScope.(Color) -> Unit)?,
    glassBackdrop: LayerBackdrop,
    horizontalPadding: Dp,
) {
    val context = LocalContext.current

    UnraidTopAppBar(
        title = {
            if (centeredTopBarContent != null) {
                // Caller-supplied centered content replaces the title and subtitle entirely.
                Box(contentAlignment = Alignment.Center) {
                    centeredTopBarContent()
                }
            } else {
                AndroidRouteTopBarTitle(
                    title = title,
                    subtitle = subtitle,
                    topLevel = topLevel,
                )
            }
        },
        navigationIcon = {
            if (showBackButton) {
                AndroidRouteTopBarBackButton(
                    glassBackdrop = glassBackdrop,
                    contentDescription = unraidString(context, Res.string.common_back),
                    contentColor = LocalContentColor.current,
                    onClick = onBackClick,
                )
            }
        },
        actions = {
                val actionColor = LocalContentColor.current
                if (topBarActions != null) {
                    // Caller actions replace the whole default toolbar, including search,
                    // notifications, terminal and profile.
                    topBarActions(actionColor)
                } else {
                    androidRouteToolbarAction(AndroidRouteToolbarAction.SEARCH){
                        val searchContentDescription = unraidString(context, Res.string.search_title)
                        AndroidRouteTopBarActionButton(
                            glassBackdrop = glassBackdrop,
                            contentDescription = searchContentDescription,
                            icon = Icons.Rounded.Search,
                            contentColor = actionColor,
                            onClick = onOpenSearch,
                        )
                    }

                    // The badge shows the unread count from the dashboard summary, which is 0
                    // while no summary is loaded.
                    androidRouteToolbarAction(AndroidRouteToolbarAction.NOTIFICATIONS) {
                        val notificationContentDescription = unraidString(context, Res.string.notifications_title)
                        AndroidRouteTopBarActionButton(
                            glassBackdrop = glassBackdrop,
                            contentDescription = notificationContentDescription,
                            icon = Icons.Outlined.Notifications,
                            contentColor = actionColor,
                            badgeCount = unreadNotificationCount,
                            onClick = onOpenNotifications,
                        )
                    }

                    androidRouteToolbarAction(AndroidRouteToolbarAction.TERMINAL) {
                        // The terminal action is shown only on Android, even when the toolbar slot
                        // itself is enabled; its badge is the number of open terminal sessions.
                        if (isAndroid) {
                            val terminalContentDescription = unraidString(context, Res.string.terminal_supporting)
                            AndroidRouteTopBarActionButton(
                                glassBackdrop = glassBackdrop,
                                contentDescription = terminalContentDescription,
                                icon = Icons.Rounded.Terminal,
                                contentColor = actionColor,
                                badgeCount = terminalSessionCount,
                                onClick = onOpenTerminal,
                            )
                        }
                    }

                    // The profile drawer action is offered only on top-level routes.
                    if (topLevel) {
                        androidRouteToolbarAction(AndroidRouteToolbarAction.PROFILE) {
                            val profileContentDescription = unraidString(context, Res.string.common_profile_drawer)
                            AndroidRouteTopBarActionButton(
                                glassBackdrop = glassBackdrop,
                                contentDescription = profileContentDescription,
                                icon = Icons.Rounded.AutoAwesome,
                                contentColor = actionColor,
                                onClick = onOpenProfileDrawer,
                            )
                        }
                    }
                }
        },
        maxContentHorizontalPadding = horizontalPadding,
    )
}
