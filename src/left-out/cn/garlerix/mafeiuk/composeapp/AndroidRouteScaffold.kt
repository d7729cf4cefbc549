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
import org.jetbrains.compose.resources.stringResource

// Moved from src/main/java/.../AndroidRouteScaffold.kt (old .3 piece): scaffold and top bar of a
// different app, called by nothing in this app.
@Composable
fun AndroidRouteScaffold(
    latestVersion: VersionInfo?,
    title: String,
    navigationIcon: (@Composable (Backdrop) -> Unit)?,
    topLevel: Boolean = false,
    onOpenProfileDrawer: (() -> Unit)? = null,
    bottomNavAccessories: (@Composable RowScope.(Backdrop) -> Unit)? = null,
    topBarActions: (@Composable RowScope.(Backdrop) -> Unit)? = null,
    centeredTopBarContent: (@Composable (Backdrop) -> Unit)? = null,
    showBottomBar: Boolean = true,
    bottomBarHorizontalPadding: Dp = AndroidBottomBarInset,
    fabHorizontalInset: Dp = AndroidBottomBarInset,
    contentHorizontalPadding: Dp = AndroidContentHorizontalPadding,
    contentOverlay: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable RowScope.(Backdrop, Dp) -> Unit)? = null,
    navBackdrop: LayerBackdrop,
    contentBackdrop: LayerBackdrop,
    bottomNavBackdrop: Backdrop? = null,
    unreadNotifications: Int = 0,
    terminalSessions: Int = 0,
    unraidVersion: String = "—",
    canNavigateBack: Boolean = false,
    onBack: () -> Unit = {},
    onNavigate: (String) -> Unit = {},
    onRetrySpeedTest: () -> Unit = {},
    onOpenNotifications: () -> Unit = {},
    onOpenSearch: () -> Unit = {},
    onOpenWeb: () -> Unit = {},
    onOpenTerminal: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit
) {
    // Glass bars sample this scaffold's layer backdrop instead of rendering over an opaque background.
    val glassNavBackdrop = rememberLayerBackdrop()
    // Glass surfaces sample the content backdrop combined with the bar layer.
    val barBackdrop = rememberCombinedBackdrop(contentBackdrop, glassNavBackdrop)
    // Navigation items appear only on the four top-level routes. Other routes can still show the
    // bar area through a bottom overlay.
    val navVisible = showBottomBar && currentRoute in setOf("home", "dockers", "vms", "settings")
    // Any non-null drawer callback counts as drawer open, which hides the bottom bar and the
    // navigation.
    val drawerOpen = onOpenProfileDrawer != null
    // When no dedicated bottom navigation backdrop is given, the bar samples the content backdrop
    // instead.
    val scaffoldBackdrop = bottomNavBackdrop ?: contentBackdrop
    val bottomOverlay = bottomNavAccessories ?: floatingActionButton
    Scaffold(
        topBar = { AndroidRouteTopBar(topLevel, title, if (topLevel) unraidVersion else "", canNavigateBack, onBack, onOpenSearch, onOpenNotifications, onOpenTerminal, onOpenProfileDrawer, unreadNotifications, terminalSessions, centeredTopBarContent, topBarActions, contentBackdrop, contentHorizontalPadding) },
        bottomBar = {
            // The bar is shown while navigation or a route overlay is visible and the drawer is closed.
            val barVisible = navVisible || bottomOverlay != null
            val active = barVisible && !drawerOpen
            val barTransit = rememberInfiniteTransition(label = "androidBottomBarTransit")
            val barHiddenProgress by barTransit.animateFloat(
                initialValue = if (active) 0f else 1f,
                targetValue = if (active) 0f else 1f,
                animationSpec = tween(240, easing = FastOutSlowInEasing),
                label = "androidBottomBarHiddenProgress"
            )
            val barProgress = 1f - barHiddenProgress
            Box(
                Modifier
                    .fillMaxWidth()
                    .graphicsLayer { alpha = barProgress }
            ) {
                // This call still gets navVisible and drawerOpen, so the navigation row is dropped
                // on its own while the overlay may remain.
                AndroidRouteBottomBar(navVisible, drawerOpen, currentRoute, routeRestored, navBackdrop = scaffoldBackdrop, barBackdrop = barBackdrop, onNavigate = onNavigate, horizontalPadding = bottomBarHorizontalPadding)
                // When progress is 0 the overlay is not composed at all, so a fully hidden bar has
                // no invisible overlay that could still receive clicks.
                if (barProgress > 0f) {
                    // Measures maxWidth for the overlay and fades it in with the bar.
                    val progress = barProgress
                    BoxWithConstraints(Modifier.fillMaxWidth()) {
                        Box(
                            Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // Both branches below share this one content lambda, so the overlay
                            // renders the same whether it is static or expanding.
                            val fabHost = {
                                Box(
                                    modifier = Modifier.graphicsLayer { alpha = progress }
                                ) {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(AndroidSpacing.twoXl)
                                    ) {
                                        // The overlay gets the scaffold backdrop and the full
                                        // measured width. With the BoxWithConstraints wrapper,
                                        // maxWidth is the bar's width, not the width of the fab
                                        // slot. Route accessories take priority over the floating
                                        // action button.
                                        bottomOverlay?.invoke(this, scaffoldBackdrop, maxWidth)
                                    }
                                }
                            }
                            // The slot is a square of bar height, inset from the end edge. It is
                            // clipped so an expanding overlay cannot draw outside the bar area.
                            Box(Modifier.padding(end = fabHorizontalInset).size(AndroidBottomBarHeight).clipToBounds()) {
                                // Once the bar has almost fully faded in (above 0.98), the overlay
                                // is shown directly at its final size. Below that point it is
                                // routed through the expanding layout, so it grows out of the
                                // collapsed dot while the bar fades.
                                if (bottomOverlay != null && progress > 0.98f) {
                                    Box(
                                        modifier = Modifier.matchParentSize(),
                                        contentAlignment = Alignment.CenterEnd
                                    ) {
                                        fabHost()
                                    }
                                } else if (bottomOverlay != null) {
                                    // While the bar is fading, the overlay sits in a rounded
                                    // container whose corner radius is half the bar height, so it
                                    // reads as a pill. Its collapsed state is an orange dot whose
                                    // alpha follows the same progress value.
                                    androidx.compose.foundation.layout.ExpandingCollapsingLayout(
                                        modifier = Modifier.fillMaxWidth(),
                                        useCornerRadius = true,
                                        enterCornerRadius = AndroidBottomBarHeight / 2,
                                        exitCornerRadius = AndroidBottomBarHeight / 2,
                                        collapsedContent = {
                                            Row(
                                                modifier = Modifier.fillMaxWidth().height(AndroidBottomBarHeight),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.Center
                                            ) {
                                                Icon(
                                                    imageVector = Icons.Rounded.Circle,
                                                    contentDescription = null,
                                                    modifier = Modifier.size(8.dp),
                                                    tint = UnraidTheme.colors.unraidOrange.copy(alpha = progress)
                                                )
                                            }
                                        },
                                        content = { fabHost() }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        Box(
            modifier = Modifier
                .imePadding()
                .fillMaxSize()
                .captureBackdrop(contentBackdrop)
        ) {
            // The overlay is composed after the content, so it draws above it and inside the same
            // captured backdrop.
            content()
            if (contentOverlay != null) contentOverlay()
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AndroidRouteTopBar(
    topLevel: Boolean,
    title: String,
    subtitle: String,
    canNavigateBack: Boolean,
    onBack: () -> Unit,
    onOpenSearch: () -> Unit,
    onOpenNotifications: () -> Unit,
    onOpenTerminal: () -> Unit,
    onOpenProfileDrawer: (() -> Unit)?,
    unreadCount: Int,
    terminalSessionCount: Int,
    centeredContent: (@Composable (Backdrop) -> Unit)?,
    extraActions: (@Composable RowScope.(Backdrop) -> Unit)?,
    backdrop: LayerBackdrop,
    horizontalPadding: Dp
) {
    // The top controls sample the page content combined with the scroll-edge background layer, so
    // their glass reflects both.
    val scrollEdgeBackdrop = rememberLayerBackdrop()
    val controlsBackdrop = rememberCombinedBackdrop(backdrop, scrollEdgeBackdrop)
    // The scroll-edge background reaches from the top down to the vertical centre of the action buttons.
    val scrollEdgeHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + AndroidTopBarHeight / 2 + AndroidTopBarActionVisualSize / 2
    Box(Modifier.fillMaxWidth()) {
        // The background is drawn first, underneath the bar. It is also captured into
        // scrollEdgeBackdrop, which the buttons sample.
        AndroidTopScrollEdgeBackground(
            backdrop,
            topLevel,
            Modifier.fillMaxWidth().height(scrollEdgeHeight).layerBackdrop(scrollEdgeBackdrop)
        )
        // The bar row starts below the status bar, so the background above extends behind the
        // status area while the controls stay clear of it.
        Box(
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .height(AndroidTopBarHeight)
                .padding(horizontal = horizontalPadding)
        ) {
            TopAppBar(
                title = {
                    if (centeredContent == null) {
                        // When centered content is supplied, the title is left out so the two do
                        // not overlap.
                        AndroidTopBarTitle(title, subtitle, topLevel)
                    }
                },
                modifier = Modifier.height(AndroidTopBarHeight),
                navigationIcon = {
                    if (canNavigateBack) {
                        // The back button takes precedence over the drawer avatar. If neither
                        // applies, no navigation icon is shown.
                        AndroidTopBarIconButton(
                            icon = Res.drawable.ic_home_back,
                            contentDescription = stringResource(Res.string.app_bar_back),
                            onClick = onBack,
                            backdrop = controlsBackdrop
                        )
                    } else if (onOpenProfileDrawer != null) {
                        AndroidTopBarAvatarButton(
                            contentDescription = stringResource(Res.string.home_drawer_open),
                            onClick = onOpenProfileDrawer,
                            backdrop = controlsBackdrop
                        )
                    }
                },
                actions = {
                    if (extraActions != null) {
                        // Custom actions replace the default search, notification and terminal
                        // buttons entirely instead of being added to them.
                        extraActions(controlsBackdrop)
                    } else {
                        AndroidTopBarIconButton(Res.drawable.ic_drawer_search, stringResource(Res.string.home_search), onClick = onOpenSearch, backdrop = controlsBackdrop)
                        // The notification bell appears only on top-level routes, and it is
                        // highlighted while any notification is unread.
                        if (topLevel) Box(contentAlignment = Alignment.TopEnd) {
                            AndroidTopBarIconButton(Res.drawable.ic_drawer_bell, stringResource(Res.string.home_notifications), onClick = onOpenNotifications, selected = unreadCount > 0, backdrop = controlsBackdrop)
                        }
                        AndroidTopBarIconButton(Res.drawable.ic_nav_terminal, stringResource(Res.string.home_terminal), onClick = onOpenTerminal, backdrop = controlsBackdrop)
                    }
                },
                windowInsets = WindowInsets(0, 0, 0, 0),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = Color.Transparent,
                    titleContentColor = UnraidTheme.colors.textPrimary,
                    navigationIconContentColor = UnraidTheme.colors.textPrimary,
                    actionIconContentColor = UnraidTheme.colors.textPrimary
                )
            )
            // Centered content is laid over the app bar with 64dp horizontal insets, which keeps
            // it clear of the navigation icon and the leading action.
            centeredContent?.let { content ->
                Box(
                    Modifier.fillMaxSize().padding(horizontal = 64.dp),
                    contentAlignment = Alignment.Center
                ) {
                    content(controlsBackdrop)
                }
            }
        }
    }
}

@Composable
private fun AndroidTopBarTitle(title: String, subtitle: String, topLevel: Boolean) {
    Column(Modifier.fillMaxWidth().padding(horizontal = AndroidSpacing.md), verticalArrangement = Arrangement.Center) {
        Text(
            text = title,
            color = UnraidTheme.colors.textPrimary,
            style = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold),
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
        // On top-level routes the subtitle is the version; elsewhere it is an empty string, which
        // this check skips.
        if (!subtitle.isBlank()) Text(
            text = subtitle,
            color = if (topLevel) UnraidTheme.colors.unraidOrange else UnraidTheme.colors.textSecondary,
            style = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontFamily = FontFamily.Monospace, fontWeight = if (topLevel) FontWeight.Bold else FontWeight.Normal, letterSpacing = 1.sp),
            maxLines = 1, overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun AndroidTopBarAvatarButton(contentDescription: String, onClick: () -> Unit, backdrop: Backdrop) {
    // The avatar shows the first character of the project version, uppercased. An empty version
    // gives an empty label.
    val version = BuildKonfig.PROJECT_VERSION
    Box(
        Modifier
            .padding(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
            .semantics { this.contentDescription = contentDescription }
            .clip(CircleShape)
            .background(UnraidTheme.colors.maroonLight.copy(alpha = 0.42f), CircleShape)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CircleShape },
                effects = { vibrancy() },
                highlight = { Highlight.Plain },
                shadow = { Shadow.Default },
                onDrawSurface = {}
            )
            .clickable(onClick = onClick)
            .size(AndroidTopBarActionVisualSize),
        contentAlignment = Alignment.Center
    ) { Text(version.take(1).uppercase(), color = Color.White, style = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)) }
}

@Composable
private fun AndroidTopBarIconButton(icon: DrawableResource, contentDescription: String, onClick: () -> Unit, backdrop: Backdrop, selected: Boolean = false) {
    // Keep the announced semantics anchored to the clipped root instead of duplicating
    // them on child layers.
    Box(
        Modifier
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + AndroidTopBarExtraPadding)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
            .clip(CircleShape)
            .background(if (selected) UnraidTheme.colors.accentMaroon1 else UnraidTheme.colors.surface, CircleShape)
            .drawBackdrop(
                backdrop = backdrop,
                shape = { CircleShape },
                effects = { vibrancy() },
                highlight = { Highlight.Plain },
                shadow = { Shadow.Default },
                onDrawSurface = {
                    if (selected) drawRect(UnraidTheme.colors.maroonDeep)
                }
            )
            .clickable(onClick = onClick)
            .size(AndroidTopBarActionVisualSize),
        contentAlignment = Alignment.Center
    ) {
        // The icon itself has no description because the merged semantics on the root already
        // announce the button.
        Icon(painter = painterResource(icon), contentDescription = null, tint = UnraidTheme.colors.textPrimary, modifier = Modifier.size(18.dp))
    }
}

@Composable
private fun AndroidGlassSurfaceBackground(
    backdrop: Backdrop,
    containerColor: Color = UnraidTheme.colors.surface,
    maroonTintAlpha: Float = 0f,
    vibrancyAlpha: Float = GlassVibrancyAlpha,
) {
    // Draws the backdrop directly on the canvas instead of registering Modifier.drawBackdrop.
    Canvas(Modifier.fillMaxSize()) {
        // A translucent container gets an opaque background floor beneath it.
        if (containerColor.alpha < 1f) drawRect(UnraidTheme.colors.bgPrimary)
        // The backdrop is drawn directly inside this Canvas. The maroon tint uses ColorBurn and is
        // skipped when its alpha is 0. The container colour is drawn last, on top of the tint.
        backdrop.drawBackdrop(
            density = this,
            shape = { RectangleShape },
            effects = { vibrancy() },
            highlight = { Highlight.Plain },
            shadow = { Shadow(alpha = GlassNoShadowAlpha) },
            onDrawSurface = {
                if (maroonTintAlpha > 0f) drawRect(
                    UnraidTheme.colors.accentMaroon2.copy(alpha = maroonTintAlpha),
                    blendMode = BlendMode.ColorBurn
                )
                if (containerColor.alpha > 0f) drawRect(containerColor)
            }
        )
    }
}

@Composable
private fun AndroidRouteBottomBar(
    showBottomBar: Boolean,
    drawerOpen: Boolean,
    currentRoute: String?,
    routeRestored: Boolean,
    navBackdrop: Backdrop?,
    barBackdrop: Backdrop?,
    onNavigate: (String) -> Unit,
    horizontalPadding: Dp
) {
    // The navigation bar is composed only when it is requested and the drawer is closed. In every
    // other case this renders nothing.
    if (showBottomBar && !drawerOpen) {
        AndroidCompatibilityBottomNavigationBar(
            currentRoute = currentRoute,
            routeRestored = routeRestored,
            navBackdrop = navBackdrop,
            barBackdrop = barBackdrop,
            onNavigate = onNavigate,
            pad = horizontalPadding
        )
    }
}

