/*
 * Wraps each navigation route in a scaffold with a transparent top app bar, the route's content
 * and, on top-level routes, a floating bottom tab bar. AppRouteScaffold records the content into
 * one layer backdrop, and the round glass buttons, the bottom tabs, the caller's overlay and the
 * overlay host all draw that same backdrop behind themselves. The route string passed in decides
 * several things: whether the route is fullscreen, whether it is top-level, which title is
 * resolved and which subtitle and back button appear. Tab taps go through
 * AndroidBottomTabSelectionController and requestSelection before the caller's handler or the
 * NavHostController navigates.
 */
package cn.garlerix.mafeiuk.composeapp

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Circle
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Terminal
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHost
import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidLiquidOverlayHostState
import cn.garlerix.mafeiuk.composeapp.ui.common.AppBackdropSourceContent
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.rootRoute
import cn.garlerix.mafeiuk.composeapp.ui.navigation.toAppSection
import cn.garlerix.mafeiuk.composeapp.ui.screens.bottomNavigationDestinationIcon
import cn.garlerix.mafeiuk.composeapp.ui.screens.bottomNavigationDestinationLabel
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayName
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberCombinedBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.Shadow
import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.app_bar_back
import melnoto.composeapp.generated.resources.app_name
import melnoto.composeapp.generated.resources.application_settings_title
import melnoto.composeapp.generated.resources.bottom_navigation_edit_title
import melnoto.composeapp.generated.resources.dashboard_title
import melnoto.composeapp.generated.resources.docker_title
import melnoto.composeapp.generated.resources.file_transfer_title
import melnoto.composeapp.generated.resources.home_dashboard_connected
import melnoto.composeapp.generated.resources.home_dashboard_disconnected
import melnoto.composeapp.generated.resources.home_drawer_open
import melnoto.composeapp.generated.resources.home_global_search_title
import melnoto.composeapp.generated.resources.home_more_title
import melnoto.composeapp.generated.resources.home_notifications
import melnoto.composeapp.generated.resources.home_search
import melnoto.composeapp.generated.resources.home_shortcut_edit_title
import melnoto.composeapp.generated.resources.home_terminal
import melnoto.composeapp.generated.resources.ic_drawer_bell
import melnoto.composeapp.generated.resources.ic_drawer_search
import melnoto.composeapp.generated.resources.ic_home_back
import melnoto.composeapp.generated.resources.ic_home_bell
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_search
import melnoto.composeapp.generated.resources.ic_home_terminal
import melnoto.composeapp.generated.resources.ic_nav_terminal
import melnoto.composeapp.generated.resources.nav_array
import melnoto.composeapp.generated.resources.nav_docker
import melnoto.composeapp.generated.resources.nav_notifications
import melnoto.composeapp.generated.resources.nav_servers
import melnoto.composeapp.generated.resources.nav_shares
import melnoto.composeapp.generated.resources.nav_vms
import melnoto.composeapp.generated.resources.pro_title
import melnoto.composeapp.generated.resources.switch_account_title
import melnoto.composeapp.generated.resources.terminal_top_action
import melnoto.composeapp.generated.resources.user_management_title
import melnoto.composeapp.generated.resources.vm_detail_fallback_title
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import android.content.Context
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.key
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.vector.ImageVector
import cn.garlerix.mafeiuk.composeapp.ui.navigation.toBottomNavigationDestination
import cn.garlerix.mafeiuk.composeapp.ui.server.connectionDisplayName
import com.kyant.backdrop.catalog.components.LiquidBottomTabs
import com.kyant.backdrop.catalog.components.LiquidBottomTab
import melnoto.composeapp.generated.resources.common_back
import melnoto.composeapp.generated.resources.search_title
import melnoto.composeapp.generated.resources.notifications_title
import melnoto.composeapp.generated.resources.terminal_supporting
import melnoto.composeapp.generated.resources.common_profile_drawer
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Entry point for every route screen. Fullscreen routes get no top bar and zero content padding,
 * and top-level routes also get the bottom tabs. Callers can replace the title, the subtitle, the
 * back action, the centered top bar content and the top bar actions. They can also intercept
 * bottom tab taps through onBottomNavigationRequest; when it returns true, the scaffold does not
 * navigate. The content lambda receives the padding it must apply itself, because the scaffold
 * does not pad the content box.
 */
@Composable
internal fun AppRouteScaffold(
    navController: NavHostController,
    appState: CommonAppState,
    currentRoute: String?,
    currentSection: AppSection,
    title: String? = null,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    onOpenNotifications: () -> Unit = { navController.navigate(AppSection.Notifications.route) { launchSingleTop = true } },
    onOpenTerminal: () -> Unit = { navController.navigate("terminal") { launchSingleTop = true } },
    onOpenProfileDrawer: (() -> Unit)? = null,
    topLeadingContent: (@Composable (Backdrop) -> Unit)? = null,
    topRightContent: (@Composable RowScope.(Backdrop) -> Unit)? = null,
    overlayContent: @Composable BoxScope.(Backdrop, PaddingValues) -> Unit = { _, _ -> },
    onBottomNavigationRequest: ((AppSection) -> Boolean)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Both flags come only from the route string, so routes that AppSection does not classify get
    // a top bar and no tabs.
    val fullscreen = AppSection.isFullscreenRoute(currentRoute)
    val topLevel = AppSection.isTopLevelRoute(currentRoute)
    val titleOverride = title
    val subtitleOverride = subtitle
    val onTopLevelBack = onBack
    val liquidOverlay = overlayContent
    // launchSingleTop keeps repeated taps on search from stacking copies of the search destination
    // on the back stack.
    val onOpenSearch = { navController.navigate(AppSection.homeSearchRoute()) { launchSingleTop = true } }
    // The navigation only runs when the caller's handler is absent or returns something other than
    // true. The target is the destination's root route, or the section's own route when the
    // section has no bottom destination. Popping up to Home with saveState, and navigating with
    // restoreState, lets each tab keep its own back stack between switches.
    val onBottomNavigationSelection: (AppSection) -> Unit = { section ->
        if (onBottomNavigationRequest?.invoke(section) != true) navController.navigate(section.toBottomNavigationDestination()?.rootRoute() ?: section.route) {
            popUpTo(AppSection.Home.route) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
    val layoutDirection = LocalLayoutDirection.current

    // With AndroidTopBarStyle declared as "Liquid", this is true, so the liquid branches below are
    // the ones that run.
    val liquidTopBarEnabled = AndroidTopBarStyle == "Liquid"
    val routeBackdrop = rememberLayerBackdrop()
    val liquidOverlayHostState = remember { AndroidLiquidOverlayHostState() }
    // Zero insets mean Scaffold adds no system-bar padding of its own. innerPadding then holds
    // only the measured top bar height, which already includes the status bar padding that
    // UnraidTopAppBar applies, so content can reach the screen edges.
    val scaffoldContentInsets =
        if (liquidTopBarEnabled) WindowInsets(0, 0, 0, 0) else ScaffoldDefaults.contentWindowInsets
    val currentTopBarHorizontalPadding = if (liquidTopBarEnabled) 10.dp else 22.dp
    // Zero, so the extra bottom padding given to top-level routes currently adds nothing. For
    // example, a bottom inner padding of 0.dp stays 0.dp.
    val currentFloatingNavigationContentPadding = 0.dp

    // Routes inside this scaffold see an empty safe-area padding, because the scaffold's content
    // padding already covers the insets.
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
                        // The title override wins only when it is not blank; otherwise the title
                        // is looked up from the route. The top-level subtitle is built only when
                        // the route is top-level and no override was passed, so its string lookups
                        // run only in that case.
                        AndroidRouteTopBar(
                            topLevel = topLevel,
                            title = titleOverride?.takeIf { it.isNotBlank() }
                                ?: resolveAndroidRouteTitle(currentRoute),
                            subtitle = selectAndroidRouteSubtitle(
                                topLevel = topLevel,
                                subtitleOverride = subtitleOverride,
                                topLevelSubtitle = if (topLevel && subtitleOverride == null) {
                                    resolveAndroidTopLevelSubtitle(appState)
                                } else {
                                    null
                                },
                            ),
                            // Top-level routes only show a back button when a handler is supplied.
                            showBackButton = !topLevel || onTopLevelBack != null,
                            onBackClick = onTopLevelBack ?: remember(navController) {
                                {
                                    navController.popBackStack()
                                }
                            },
                            onOpenSearch = onOpenSearch,
                            onOpenNotifications = onOpenNotifications,
                            onOpenTerminal = onOpenTerminal,
                            onOpenProfileDrawer = onOpenProfileDrawer ?: {},
                            unreadNotificationCount = appState.dashboardUiState.summary?.unreadNotificationCount ?: 0,
                            terminalSessionCount = appState.terminalWorkspaceState.sessions.size,
                            centeredTopBarContent = topLeadingContent?.let { centered -> { centered(routeBackdrop) } },
                            topBarActions = topRightContent?.let { actions -> { _: Color -> actions(this, routeBackdrop) } },
                            glassBackdrop = routeBackdrop,
                            horizontalPadding = currentTopBarHorizontalPadding,
                        )
                    }
                },
            ) { innerPadding ->
                val routeContentPadding = if (fullscreen) {
                    // Fullscreen routes get no padding at all and must handle insets themselves.
                    PaddingValues()
                } else {
                    // The start and end values are resolved with the current layout direction and
                    // passed back as start and end, so right-to-left layouts keep their sides.
                    PaddingValues(
                        start = innerPadding.calculateStartPadding(layoutDirection),
                        top = innerPadding.calculateTopPadding(),
                        end = innerPadding.calculateEndPadding(layoutDirection),
                        bottom = innerPadding.calculateBottomPadding() +
                            if (topLevel) currentFloatingNavigationContentPadding else 0.dp,
                    )
                }
                Box(modifier = Modifier.fillMaxSize()) {
                    // Only this inner box records into routeBackdrop. The bottom tabs and the
                    // overlay are its siblings, drawn after it, so they can sample the content
                    // without sampling themselves.
                    Box(modifier = Modifier.fillMaxSize().layerBackdrop(routeBackdrop)) {
                        content(routeContentPadding)
                    }
                    if (!fullscreen && topLevel) {
                        // Tapping a tab always reports true to the tab bar, whether or not the
                        // caller's handler consumed the tap.
                        AndroidBottomNavigation(
                            settings = appState.bottomNavigationSettings,
                            currentSection = currentSection,
                            backdrop = routeBackdrop,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            onDestinationSelected = { destination -> onBottomNavigationSelection(destination.toAppSection()); true },
                        )
                    }
                    // The overlay gets the raw innerPadding rather than routeContentPadding and is
                    // drawn above both the content and the tabs.
                    liquidOverlay(routeBackdrop, innerPadding)
                }
            }

            // Sits outside Scaffold, so whatever the host shows covers the top bar as well, and it
            // samples the same backdrop.
            AndroidLiquidOverlayHost(
                hostState = liquidOverlayHostState,
                backdrop = routeBackdrop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Fills the transparent top app bar. Custom centered content replaces the title text. A
 * caller-supplied action row replaces all four default actions: search, notifications, terminal
 * and profile. The profile action is added only on top-level routes.
 */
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

    // The back button follows showBackButton, so on a nested route it always appears and falls
    // back to popping the back stack.
    UnraidTopAppBar(
        title = {
            if (centeredTopBarContent != null) {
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
                    // Caller actions get the bar's current content color so they can tint
                    // themselves like the default icons.
                    topBarActions(actionColor)
                } else {
                    // Each default action sits in its own keyed slot. When the profile slot comes
                    // and goes between top-level and nested routes, the other buttons keep their
                    // composition state.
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

                    androidRouteToolbarAction(AndroidRouteToolbarAction.NOTIFICATIONS) {
                        val notificationContentDescription = unraidString(context, Res.string.notifications_title)
                        // The unread count feeds the numeric badge, which shows nothing at 0 and
                        // caps at 9.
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
                        // isAndroid is a constant true here, so the terminal action is always
                        // included.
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

// Content area of the app route scaffold: the padded page box, the backdrop layer,
// the optional liquid overlay and the bottom navigation for top-level routes.
@Composable
private fun AppRouteScaffoldContent(
    fullscreen: Boolean,
    layoutDirection: LayoutDirection,
    topLevel: Boolean,
    floatingNavigationContentPadding: Dp,
    routeBackdrop: LayerBackdrop,
    liquidOverlay: (@Composable BoxScope.(LayerBackdrop, PaddingValues) -> Unit)?,
    appState: CommonAppState,
    currentSection: AppSection,
    onBottomNavigationSelection: ((BottomNavigationDestination) -> Boolean)?,
    navController: NavHostController,
    content: @Composable (PaddingValues) -> Unit,
    innerPadding: PaddingValues,
) {
    // Alternative content layout in which horizontal and bottom insets pad an outer box, while the
    // top inset and the floating tab clearance go to the content through navigationContentPadding.
    // Fullscreen routes collapse every padding to zero.
    val effectiveInnerPadding = if (fullscreen) PaddingValues() else innerPadding
    val outerPadding = if (fullscreen) {
        PaddingValues()
    } else {
        // Left and right are turned back into start and end by direction. In right-to-left
        // layouts, start takes the right padding, which matches start padding in that direction.
        val leftPadding = effectiveInnerPadding.calculateLeftPadding(layoutDirection)
        val rightPadding = effectiveInnerPadding.calculateRightPadding(layoutDirection)
        // Top-level routes get no bottom padding here, so the floating tabs can reach the bottom
        // edge and handle the navigation bar inset themselves.
        PaddingValues(
            start = if (layoutDirection == LayoutDirection.Ltr) leftPadding else rightPadding,
            end = if (layoutDirection == LayoutDirection.Ltr) rightPadding else leftPadding,
            bottom = if (topLevel) 0.dp else effectiveInnerPadding.calculateBottomPadding(),
        )
    }
    val navigationContentPadding = if (fullscreen) {
        PaddingValues()
    } else {
        // Content keeps the top inset and is lifted above the floating navigation.
        PaddingValues(
            top = effectiveInnerPadding.calculateTopPadding(),
            bottom = floatingNavigationContentPadding,
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(UnraidTheme.colors.pageBackground)
            .padding(outerPadding)
            .consumeWindowInsets(outerPadding),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(routeBackdrop)
                .background(UnraidTheme.colors.pageBackground),
        ) {
            // The content is drawn inside AppBackdropSourceContent, within the box that records
            // routeBackdrop.
            AppBackdropSourceContent {
                content(navigationContentPadding)
            }
        }
        // The overlay receives the content padding rather than the outer padding, so it lines up
        // with the content's top inset.
        liquidOverlay?.invoke(this, routeBackdrop, navigationContentPadding)
        if (topLevel) {
            // Unlike in AppRouteScaffold, a handler that returns true here makes the lambda return
            // false without navigating. Only a navigation performed here returns true.
            AndroidBottomNavigation(
                appState.bottomNavigationSettings,
                currentSection,
                routeBackdrop,
                Modifier.align(Alignment.BottomCenter),
                remember(onBottomNavigationSelection, navController) {
                    { destination ->
                        if (onBottomNavigationSelection?.invoke(destination) == true) {
                            false
                        } else {
                            navController.navigate(destination.rootRoute()) {
                                popUpTo(AppSection.Home.route) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                            true
                        }
                    }
                },
            )
        }
    }
}

/**
 * Square touch target of each top bar button. The glass circle inside it is smaller, 38.dp.
 */
private val AndroidTopBarActionHitSize = 43.dp

// Action buttons shown at the end of the Android route top bar, followed by any extra actions.
@Composable
private fun RowScope.AndroidRouteTopBarRowContent(
    onOpenSearch: (() -> Unit)?,
    onOpenNotifications: (() -> Unit)?,
    onOpenTerminal: (() -> Unit)?,
    extraActions: @Composable RowScope.(Backdrop) -> Unit,
    controlsBackdrop: Backdrop,
    unreadCount: Int,
    terminalSessionCount: Int,
) {
    if (onOpenSearch != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_search,
            contentDescription = stringResource(Res.string.home_global_search_title),
            onClick = onOpenSearch,
            backdrop = controlsBackdrop,
        )
    }
    if (onOpenNotifications != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_bell,
            contentDescription = stringResource(Res.string.nav_notifications),
            showBadge = unreadCount > 0,
            onClick = onOpenNotifications,
            backdrop = controlsBackdrop,
        )
    }
    if (onOpenTerminal != null) {
        AndroidTopBarIconButton(
            icon = Res.drawable.ic_home_terminal,
            contentDescription = stringResource(Res.string.terminal_top_action),
            badgeCount = terminalSessionCount,
            onClick = onOpenTerminal,
            backdrop = controlsBackdrop,
        )
    }
    extraActions(controlsBackdrop)
}

/**
 * A tappable title with a downward chevron, given the same height as the top bar buttons. A tap
 * plays a clock-tick haptic before calling onClick.
 */
@Composable
fun AndroidTopBarCenteredSelector(
    label: String,
    onClick: () -> Unit,
) {
    val view = LocalView.current
    Row(
        modifier = Modifier
            .height(AndroidTopBarActionHitSize)
            .clickable(
                role = Role.Button,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    onClick()
                },
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = UnraidTheme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Right chevron turned to point downward
        Icon(
            painter = painterResource(Res.drawable.ic_home_chevron_right),
            contentDescription = null,
            tint = UnraidTheme.colors.textSecondary,
            modifier = Modifier
                .size(12.dp)
                .graphicsLayer { rotationZ = 90f },
        )
    }
}

// The top-bar icon button: its liquid button, activity animation and badges.
/**
 * Text action of the top bar, such as Done or Save; it is drawn over the same backdrop as the
 * icon actions.
 */
@Composable
internal fun AndroidTopBarLabelButton(
    label: String,
    onClick: () -> Unit,
    backdrop: Backdrop,
    enabled: Boolean = true,
) {
    // A plain Material text button tinted with the primary text color.
    androidx.compose.material3.TextButton(onClick = onClick, enabled = enabled) {
        Text(text = label, color = UnraidTheme.colors.textPrimary)
    }
}

/**
 * A round glass icon button with an optional badge. When animated is true, the icon pulses and
 * takes the brand tint. Disabled buttons use the tertiary text tint and ignore taps.
 */
@Composable
internal fun AndroidTopBarIconButton(
    icon: DrawableResource,
    contentDescription: String,
    showBadge: Boolean = false,
    badgeCount: Int = 0,
    animated: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    backdrop: Backdrop,
) {
    val liquidShadow = rememberAndroidTopBarLiquidShadow()
    // The infinite transition exists only while animated is true. Otherwise progress stays at 1f,
    // the icon's full size and opacity.
    val activityProgress = if (animated) {
        val transition = rememberInfiniteTransition(label = "androidTopBarActivity")
        // RepeatMode.Reverse runs 0 to 1 in 680 ms and then back, so one full pulse lasts 1360 ms.
        val progress by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 680),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "androidTopBarActivityProgress",
        )
        progress
    } else {
        1f
    }
    // Horizontal spacing of 2.dp on each side of the 43.dp box makes each action 47.dp wide in the
    // row.
    Box(
        modifier = Modifier
            .padding(horizontal = AndroidTopBarActionSpacing, vertical = 0.dp)
            .size(AndroidTopBarActionHitSize),
        contentAlignment = Alignment.Center,
    ) {
        AndroidLiquidButton(
            onClick = onClick,
            backdrop = backdrop,
            modifier = Modifier
                .size(AndroidTopBarActionVisualSize)
                .semantics { this.contentDescription = contentDescription },
            enabled = enabled,
            shadow = liquidShadow,
            size = AndroidTopBarActionVisualSize,
            contentPadding = PaddingValues(0.dp),
            content = {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(19.dp)
                        .graphicsLayer {
                            // Progress 0 gives alpha 0.62 and scale 0.94. Progress 1 gives alpha
                            // 1.0 and scale 1.0, so the pulse never fades below 62%.
                            alpha = 0.38f * activityProgress + 0.62f
                            val scale = 0.06f * activityProgress + 0.94f
                            scaleX = scale
                            scaleY = scale
                        },
                    tint = when {
                        animated -> UnraidTheme.colors.brandPrimary
                        enabled -> UnraidTheme.colors.textPrimary
                        else -> UnraidTheme.colors.textTertiary
                    },
                )
            },
        )
        // A positive count wins over showBadge. The count is capped, so 12 is shown as "9".
        if (badgeCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-1).dp, y = 1.dp)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = badgeCount.coerceAtMost(9).toString(),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else if (showBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-1).dp, y = 3.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
            )
        }
    }
}

// Reads the current progress of the top bar icon button.
private fun androidTopBarIconButtonProgress(progress: State<Float>): Float = progress.value

// Floating bottom tab bar; tab selection goes through the selection controller.
@Composable
private fun AndroidBottomNavigation(
    settings: BottomNavigationSettings,
    currentSection: AppSection,
    backdrop: LayerBackdrop,
    modifier: Modifier = Modifier,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
) {
    // Shows the sanitized destination list as liquid tabs and keeps the highlight in line with
    // currentSection. When the current section matches no destination, indexOfFirst gives -1,
    // which is raised to 0, so the first tab is highlighted.
    val colors = UnraidTheme.colors
    val view = LocalView.current
    val destinations = settings.sanitized().destinations
    val selectedIndex = destinations.indexOfFirst { it.toAppSection() == currentSection }.coerceAtLeast(0)
    // A new controller is created only when the destination list changes. When the route changes
    // within the same list, the LaunchedEffect below pushes the new index into the existing
    // controller.
    val selectionController = remember(destinations) {
        AndroidBottomTabSelectionController(selectedIndex)
    }
    LaunchedEffect(selectedIndex, selectionController) {
        selectionController.syncSelected(selectedIndex)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                horizontal = 16.dp,
                vertical = FloatingNavigationVerticalMargin,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        LiquidBottomTabs(
            selectedTabIndex = { selectionController.requestedIndex },
            onTabSelected = remember(selectionController, destinations, selectedIndex, view, onDestinationSelected) {
                { index: Int ->
                    requestSelection(selectionController, destinations, selectedIndex, view, onDestinationSelected, index, false)
                }
            },
            backdrop = backdrop,
            tabsCount = destinations.size,
            accentColor = colors.brandPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .height(FloatingNavigationHeight),
        ) {
            destinations.forEachIndexed { index, destination ->
                val label = bottomNavigationDestinationLabel(destination)
                // One remembered lambda per tab. It is rebuilt when the index, the controller, the
                // destinations or the current selection change.
                val onSelect: () -> Unit = remember(selectionController, destinations, selectedIndex, view, onDestinationSelected, index) {
                    {
                        requestSelection(selectionController, destinations, selectedIndex, view, onDestinationSelected, index, true)
                    }
                }
                LiquidBottomTab(
                    onClick = onSelect,
                    index = index,
                    modifier = Modifier.semantics { contentDescription = label },
                ) {
                    Icon(
                        painter = painterResource(bottomNavigationDestinationIcon(destination)),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = colors.textPrimary,
                    )
                    Text(
                        text = label,
                        style = MaterialTheme.typography.labelSmall,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * The tab bar height. The zero vertical margin leaves only the navigation bar padding beneath it.
 */
private val FloatingNavigationHeight = 68.dp
private val FloatingNavigationVerticalMargin = 0.dp

/**
 * Hands the tapped index to the controller together with a callback. The callback looks up the
 * destination for the index the controller settles on and returns false when that index is out of
 * range. It then calls onDestinationSelected and returns that result to the controller. After the
 * request, the function returns the controller's requestedIndex.
 */
private fun requestSelection(
    selectionController: AndroidBottomTabSelectionController,
    destinations: List<BottomNavigationDestination>,
    selectedIndex: Int,
    view: View,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
    index: Int,
    allowReselection: Boolean,
): Int {
    selectionController.request(
        index = index,
        allowReselection = allowReselection,
    ) { stableIndex ->
        val destination = destinations.getOrNull(stableIndex) ?: return@request false
        // Haptic tick only when moving to a different tab
        if (stableIndex != selectedIndex) {
            view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }
        onDestinationSelected(destination)
    }
    return selectionController.requestedIndex
}

/**
 * Tab selection that always allows reselecting the current tab, with requestSelection's return
 * value dropped.
 */
private fun bottomNavigationTabSelected(
    selectionController: AndroidBottomTabSelectionController,
    destinations: List<BottomNavigationDestination>,
    selectedIndex: Int,
    view: View,
    onDestinationSelected: (BottomNavigationDestination) -> Boolean,
    targetIndex: Int,
) {
    requestSelection(
        selectionController = selectionController,
        destinations = destinations,
        selectedIndex = selectedIndex,
        view = view,
        onDestinationSelected = onDestinationSelected,
        index = targetIndex,
        allowReselection = true,
    )
}

/**
 * Joins the host label and the connection status with " · ". The host label is the dashboard
 * hostname when it is not blank, otherwise the active server's display name for the current
 * address. For example, hostname "nas01" while connected gives "nas01 · " followed by the
 * connected string. With no hostname and no server, only the status string remains.
 */
@Composable
private fun resolveAndroidTopLevelSubtitle(
    appState: CommonAppState,
): String? {
    val hostConnectionTitle = listOfNotNull(
        appState.dashboardUiState.summary?.hostname?.takeIf { it.isNotBlank() }
            ?: appState.activeServer?.let { serverProfile ->
                serverProfile.connectionDisplayName(appState.currentServerAddress)
            }?.takeIf { it.isNotBlank() },
        if (appState.isConnected) {
            stringResource(Res.string.home_dashboard_connected)
        } else {
            stringResource(Res.string.home_dashboard_disconnected)
        },
    ).joinToString(" · ").takeIf { it.isNotBlank() }

    return hostConnectionTitle
}

/**
 * An override that trims to empty counts as absent. The top-level subtitle is used only for
 * top-level routes, so a non-top-level route without an override gets null.
 */
fun selectAndroidRouteSubtitle(
    topLevel: Boolean,
    subtitleOverride: String?,
    topLevelSubtitle: String?,
): String? {
    return subtitleOverride?.trim()?.takeIf { it.isNotEmpty() }
        ?: topLevelSubtitle.takeIf { topLevel }
}

/**
 * Exact route matches are checked before the prefix checks, so a listed route never falls through
 * to a prefix branch. A null route matches nothing and gets the app name.
 */
@Composable
private fun resolveAndroidRouteTitle(
    currentRoute: String?,
): String {

    return when {
        currentRoute == AppSection.Home.route -> stringResource(Res.string.dashboard_title)
        currentRoute == AppSection.Array.route || currentRoute == "array/overview" -> stringResource(Res.string.nav_array)
        currentRoute == AppSection.Shares.route -> stringResource(Res.string.nav_shares)
        currentRoute == AppSection.Docker.route || currentRoute == "docker/overview" -> stringResource(Res.string.nav_docker)
        currentRoute == AppSection.Vms.route || currentRoute == "vms/overview" -> stringResource(Res.string.nav_vms)
        currentRoute == AppSection.Notifications.route -> stringResource(Res.string.nav_notifications)
        currentRoute == "notifications/root" -> stringResource(Res.string.nav_notifications)
        currentRoute == AppSection.SwitchAccount.route -> stringResource(Res.string.switch_account_title)
        currentRoute == AppSection.Servers.route -> stringResource(Res.string.nav_servers)
        currentRoute == "servers/root" -> stringResource(Res.string.nav_servers)
        currentRoute == "home/more" -> stringResource(Res.string.home_more_title)
        currentRoute == "application-settings" -> stringResource(Res.string.application_settings_title)
        currentRoute == "home/edit-shortcuts" -> stringResource(Res.string.home_shortcut_edit_title)
        currentRoute == "home/search" -> stringResource(Res.string.home_global_search_title)
        currentRoute == "home/edit-bottom-navigation" -> stringResource(Res.string.bottom_navigation_edit_title)
        currentRoute == "file-transfers" -> stringResource(Res.string.file_transfer_title)
        // Matches the route pattern literally, with its placeholder, rather than a filled-in user
        // name.
        currentRoute == "users" || currentRoute == "users/detail/{userName}" -> stringResource(Res.string.user_management_title)
        currentRoute?.startsWith("pro") == true -> stringResource(Res.string.pro_title)
        currentRoute?.startsWith("docker/detail/") == true -> stringResource(Res.string.docker_title)
        currentRoute?.startsWith("vms/detail/") == true -> stringResource(Res.string.vm_detail_fallback_title)
        else -> stringResource(Res.string.app_name)
    }
}

// Top bar style of the route scaffold; "Liquid" draws the bar as glass over the route content.
private const val AndroidTopBarStyle = "Liquid"

// The terminal top bar action is offered on this Android build.
private const val isAndroid = true

/**
 * Size constants of the top bar buttons. The 38.dp glass circle sits centered in the 43.dp hit
 * box, leaving 2.5.dp on each side.
 */
private val AndroidTopBarHeight = 56.dp
private val AndroidTopBarActionVisualSize = 38.dp
private val AndroidTopBarActionSpacing = 2.dp

/**
 * Safe-area padding a route should still apply itself; routes inside the scaffold get it through
 * their content padding instead.
 */
internal val LocalAndroidRouteSafeAreaPadding = staticCompositionLocalOf { PaddingValues() }

/**
 * Each value keys one default toolbar slot through androidRouteToolbarAction.
 */
private enum class AndroidRouteToolbarAction {
    SEARCH,
    NOTIFICATIONS,
    TERMINAL,
    PROFILE,
}

// One slot of the default route toolbar, keyed by its action.
@Composable
private fun androidRouteToolbarAction(
    action: AndroidRouteToolbarAction,
    content: @Composable () -> Unit,
) {
    // key gives the slot an identity tied to its action rather than its position among the calls.
    key(action) {
        content()
    }
}

/**
 * Looks up the string through Compose resources; the context parameter is not read.
 */
@Composable
private fun unraidString(context: Context, resource: StringResource): String = stringResource(resource)

/**
 * Material's own insets are zeroed, and the status bar padding is applied through the modifier
 * before the horizontal padding. The bar therefore sits below the status bar, and its measured
 * height includes that inset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun UnraidTopAppBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    maxContentHorizontalPadding: Dp,
) {
    TopAppBar(
        title = title,
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = maxContentHorizontalPadding),
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = Color.Transparent,
            titleContentColor = UnraidTheme.colors.textPrimary,
            navigationIconContentColor = UnraidTheme.colors.textPrimary,
            actionIconContentColor = UnraidTheme.colors.textPrimary,
        ),
    )
}

@Composable
private fun AndroidRouteTopBarTitle(
    title: String,
    subtitle: String?,
    topLevel: Boolean,
) {
    Column(verticalArrangement = Arrangement.Center) {
        Text(
            text = title,
            color = UnraidTheme.colors.textPrimary,
            fontSize = if (topLevel) 20.sp else 17.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                color = UnraidTheme.colors.textSecondary,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The back button is a default action button with the auto-mirrored arrow, which flips in
 * right-to-left layouts.
 */
@Composable
private fun AndroidRouteTopBarBackButton(
    glassBackdrop: LayerBackdrop,
    contentDescription: String,
    contentColor: Color,
    onClick: () -> Unit,
) {
    AndroidRouteTopBarActionButton(
        glassBackdrop = glassBackdrop,
        contentDescription = contentDescription,
        icon = Icons.AutoMirrored.Rounded.ArrowBack,
        contentColor = contentColor,
        onClick = onClick,
    )
}

/**
 * Vector-icon variant of the glass button used by the default toolbar. Its numeric badge sits
 * flush in the top-end corner without an offset, and it has no dot badge or animation.
 */
@Composable
private fun AndroidRouteTopBarActionButton(
    glassBackdrop: LayerBackdrop,
    contentDescription: String,
    icon: ImageVector,
    contentColor: Color,
    badgeCount: Int = 0,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = AndroidTopBarActionSpacing)
            .size(AndroidTopBarActionHitSize),
        contentAlignment = Alignment.Center,
    ) {
        AndroidLiquidButton(
            onClick = onClick,
            backdrop = glassBackdrop,
            modifier = Modifier.semantics { this.contentDescription = contentDescription },
            size = AndroidTopBarActionVisualSize,
            contentPadding = PaddingValues(0.dp),
        ) {
            Icon(imageVector = icon, contentDescription = null, tint = contentColor, modifier = Modifier.size(19.dp))
        }
        if (badgeCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(UnraidTheme.colors.brandPrimary),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = badgeCount.coerceAtMost(9).toString(),
                    color = Color.White,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * remember keeps the same Shadow instance across recompositions of the button.
 */
@Composable
private fun rememberAndroidTopBarLiquidShadow(): Shadow = remember { Shadow.Default }

// Round glass button drawn over the given backdrop.
@Composable
private fun AndroidLiquidButton(
    onClick: () -> Unit,
    backdrop: Backdrop,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shadow: Shadow = Shadow.Default,
    size: Dp,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first. The backdrop is drawn as a vibrancy-filtered circle with
    // the shadow, and the clip keeps the click ripple inside that circle. The content padding is
    // applied inside the clickable area.
    Box(
        modifier = modifier
            .size(size)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CircleShape },
                effects = { vibrancy() },
                shadow = { shadow },
            )
            .clip(CircleShape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
