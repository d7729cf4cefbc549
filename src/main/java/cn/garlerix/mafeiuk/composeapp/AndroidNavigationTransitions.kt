/*
 * Chooses and builds the Compose enter and exit animations for moves between back stack entries.
 * Each of the four transition builders calls navigationMotion, which passes the initial and target
 * routes to androidNavigationMotion, and then returns no animation, a fade with a slight scale, or
 * a horizontal slide. The push pair and the pop pair mirror each other, so going back reverses the
 * slide direction. The remaining helpers decide which top-level route and section the shell shows
 * and whether it is placed at all.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection

/**
 * Slides on push and on pop both use this length, so the two directions take the same time.
 */
private const val PageTransitionDurationMillis = 320
private const val FadeThroughEnterDurationMillis = 220
/**
 * The exit is shorter than the 40 ms delay plus 220 ms enter, so the old page has faded out by 140
 * ms while the new one is still appearing.
 */
private const val FadeThroughExitDurationMillis = 140
/**
 * Control points (0.2, 0) and (0, 1) make the curve rise quickly and settle slowly, and slides and
 * scales share it.
 */
private val PageTransitionEasing = CubicBezierEasing(0.2f, 0f, 0f, 1f)

fun AnimatedContentTransitionScope<NavBackStackEntry>.androidPageEnterTransition(): EnterTransition =
    when (navigationMotion()) {
        AndroidNavigationMotion.None -> EnterTransition.None
        // The fade waits 40 ms, but the scale from 0.985 starts at once, so the page grows
        // slightly before it becomes fully visible.
        AndroidNavigationMotion.FadeThrough -> fadeIn(
            animationSpec = tween(
                durationMillis = FadeThroughEnterDurationMillis,
                delayMillis = 40,
                easing = PageTransitionEasing,
            ),
            initialAlpha = 0f,
        ) + scaleIn(
            animationSpec = tween(
                durationMillis = FadeThroughEnterDurationMillis,
                easing = PageTransitionEasing,
            ),
            initialScale = 0.985f,
        )
        // The new page starts one full width to the right and slides into place.
        AndroidNavigationMotion.Page -> slideInHorizontally(
            animationSpec = tween(PageTransitionDurationMillis, easing = PageTransitionEasing),
            initialOffsetX = { fullWidth -> fullWidth },
        )
    }

fun AnimatedContentTransitionScope<NavBackStackEntry>.androidPageExitTransition(): ExitTransition =
    when (navigationMotion()) {
        AndroidNavigationMotion.None -> ExitTransition.None
        // The fade uses the default tween easing, while the scale uses the shared curve and
        // shrinks only to 99.5 percent.
        AndroidNavigationMotion.FadeThrough -> fadeOut(
            animationSpec = tween(FadeThroughExitDurationMillis),
            targetAlpha = 0f,
        ) + scaleOut(
            animationSpec = tween(
                durationMillis = FadeThroughExitDurationMillis,
                easing = PageTransitionEasing,
            ),
            targetScale = 0.995f,
        )
        // The outgoing page moves left by only a tenth of its width, for example -108 px when the
        // container is 1080 px wide.
        AndroidNavigationMotion.Page -> slideOutHorizontally(
            animationSpec = tween(PageTransitionDurationMillis, easing = PageTransitionEasing),
            targetOffsetX = { fullWidth -> -fullWidth / 10 },
        )
    }

fun AnimatedContentTransitionScope<NavBackStackEntry>.androidPagePopEnterTransition(): EnterTransition =
    when (navigationMotion()) {
        AndroidNavigationMotion.None -> EnterTransition.None
        AndroidNavigationMotion.FadeThrough -> fadeIn(
            animationSpec = tween(
                durationMillis = FadeThroughEnterDurationMillis,
                delayMillis = 40,
                easing = PageTransitionEasing,
            ),
            initialAlpha = 0f,
        ) + scaleIn(
            animationSpec = tween(
                durationMillis = FadeThroughEnterDurationMillis,
                easing = PageTransitionEasing,
            ),
            initialScale = 0.985f,
        )
        // Reverses the push exit: the revealed page comes back from a tenth of its width on the
        // left.
        AndroidNavigationMotion.Page -> slideInHorizontally(
            animationSpec = tween(PageTransitionDurationMillis, easing = PageTransitionEasing),
            initialOffsetX = { fullWidth -> -fullWidth / 10 },
        )
    }

fun AnimatedContentTransitionScope<NavBackStackEntry>.androidPagePopExitTransition(): ExitTransition =
    when (navigationMotion()) {
        AndroidNavigationMotion.None -> ExitTransition.None
        AndroidNavigationMotion.FadeThrough -> fadeOut(
            animationSpec = tween(FadeThroughExitDurationMillis),
            targetAlpha = 0f,
        ) + scaleOut(
            animationSpec = tween(
                durationMillis = FadeThroughExitDurationMillis,
                easing = PageTransitionEasing,
            ),
            targetScale = 0.995f,
        )
        // Reverses the push enter: the popped page slides fully off to the right.
        AndroidNavigationMotion.Page -> slideOutHorizontally(
            animationSpec = tween(PageTransitionDurationMillis, easing = PageTransitionEasing),
            targetOffsetX = { fullWidth -> fullWidth },
        )
    }

/**
 * Routes come from the destinations and may be null.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.navigationMotion(): AndroidNavigationMotion =
    androidNavigationMotion(
        initialRoute = initialState.destination.route,
        targetRoute = targetState.destination.route,
    )

fun androidNavigationMotion(
    initialRoute: String?,
    targetRoute: String?,
): AndroidNavigationMotion = when {
    // This check runs first, so a switch between two top-level routes is never animated, even when
    // the Login check below would also match.
    AppSection.isTopLevelRoute(initialRoute) && AppSection.isTopLevelRoute(targetRoute) -> AndroidNavigationMotion.None
    // Entering or leaving Login in either direction uses the fade, and every other pair slides as
    // a page.
    initialRoute == AndroidRoutes.Login || targetRoute == AndroidRoutes.Login -> AndroidNavigationMotion.FadeThrough
    else -> AndroidNavigationMotion.Page
}

/**
 * Returns the route the top-level shell should show. For example, with a detail route current and
 * "home" retained, "home" is returned if it is top-level.
 */
internal fun androidTopLevelShellRoute(
    currentRoute: String?,
    retainedRoute: String?,
): String? = when {
    AppSection.isTopLevelRoute(currentRoute) -> currentRoute
    retainedRoute != null && AppSection.isTopLevelRoute(retainedRoute) -> retainedRoute
    else -> null
}

/**
 * The shell stays placed when the current route is not top-level but any visible route is. An
 * empty list leaves the decision to the current route alone.
 */
internal fun androidShouldPlaceTopLevelShell(
    currentRoute: String?,
    visibleRoutes: List<String>,
): Boolean = AppSection.isTopLevelRoute(currentRoute) || visibleRoutes.any { route -> AppSection.isTopLevelRoute(route) }

/**
 * Four routes are matched against AppSection values and two against fixed strings. Any other
 * route, including null, gives null.
 */
internal fun androidTopLevelShellSection(route: String?): AppSection? = when (route) {
    AppSection.Home.route -> AppSection.Home
    AppSection.Array.route -> AppSection.Array
    AppSection.Docker.route -> AppSection.Docker
    AppSection.Vms.route -> AppSection.Vms
    "notifications/root" -> AppSection.Notifications
    "servers/root" -> AppSection.Servers
    else -> null
}
