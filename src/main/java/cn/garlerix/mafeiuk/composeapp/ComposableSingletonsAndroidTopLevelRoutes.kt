/*
 * Holds one shared empty route body for top-level routes, reused instead of creating a new lambda
 * each time.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAndroidTopLevelRoutes {
    @JvmField
    val emptyRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }
}
