package cn.garlerix.mafeiuk.composeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppState
import cn.garlerix.mafeiuk.composeapp.ui.common.AppBackdropSourceContent
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import cn.garlerix.mafeiuk.composeapp.ui.navigation.rootRoute
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop
import com.talmeza.shared.domain.navigation.BottomNavigationDestination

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
    // Fullscreen routes ignore the scaffold insets entirely and draw edge to edge.
    val effectiveInnerPadding = if (fullscreen) PaddingValues() else innerPadding
    val outerPadding = if (fullscreen) {
        PaddingValues()
    } else {
        val leftPadding = effectiveInnerPadding.calculateLeftPadding(layoutDirection)
        val rightPadding = effectiveInnerPadding.calculateRightPadding(layoutDirection)
        // Left and right are resolved physically, then mapped back to start and end, so RTL
        // layouts keep each inset on its own side.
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
        // The page is recorded into the backdrop layer so the overlay and navigation can sample
        // what lies behind them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .layerBackdrop(routeBackdrop)
                .background(UnraidTheme.colors.pageBackground),
        ) {
            AppBackdropSourceContent {
                content(navigationContentPadding)
            }
        }
        // The overlay draws above the recorded page and gets the same padding, so it lines up with
        // the content.
        liquidOverlay?.invoke(this, routeBackdrop, navigationContentPadding)
        if (topLevel) {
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
                            navController.navigate(rootRoute(destination)) {
                                // Popping to Home with saved state keeps one copy of each section
                                // on the stack, and restoreState brings back where that section
                                // was left.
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
