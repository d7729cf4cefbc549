package cn.garlerix.mafeiuk.composeapp.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Scene of one route page: a transparent scaffold over the app's page background. It adds no
 * insets of its own, since the navigation paddings are handed to each screen.
 */
@Composable
internal fun RoutePageSceneScaffold(
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        content(paddingValues)
    }
}

/**
 * Scene of a page that fills the whole screen (web pages, the VM console).
 */
@Composable
internal fun FullscreenRoutePageSceneScaffold(
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
    }
}

/**
 * Holds a route's screen inside the padding its scene scaffold supplies.
 */
@Composable
internal fun ScreenContainer(
    paddingValues: PaddingValues,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        content()
    }
}
