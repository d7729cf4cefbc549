/*
 * Android versions of the shared back-handling and gesture-exclusion hooks, passing straight
 * through to the AndroidX BackHandler and the systemGestureExclusion modifier.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PlatformBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}

fun Modifier.platformSystemGestureExclusion(): Modifier = systemGestureExclusion()
