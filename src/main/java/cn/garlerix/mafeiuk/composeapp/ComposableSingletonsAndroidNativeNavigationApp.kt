/*
 * Keeps empty composable route bodies as shared singleton lambdas, so routes that draw nothing
 * reuse one instance instead of creating new lambdas.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsAndroidNativeNavigationApp {
    @JvmField
    val emptyRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }

    @JvmField
    val emptyAlternateRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    }
}
