/*
 * Maps each plugin page destination to the user-facing strings shown for it, reading them from
 * Compose string resources, so both functions can only be called during composition. actionLabel
 * names what opening the destination does and valueLabel names the kind of page; both return null
 * for Unavailable, leaving the caller nothing to show.
 */
package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.plugins.PluginNativePage
import com.talmeza.shared.domain.plugins.PluginPageDestination
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_title
import melnoto.composeapp.generated.resources.docker_segment_compose
import melnoto.composeapp.generated.resources.plugin_native_page
import melnoto.composeapp.generated.resources.plugin_open_page
import melnoto.composeapp.generated.resources.plugin_web_page

@Composable
fun PluginPageDestination.actionLabel(): String? = when (this) {
    is PluginPageDestination.Native -> when (page) {
        // This when has no else branch, so any new native page value needs its own label here
        // before the code compiles.
        PluginNativePage.APPLICATION_CENTER -> stringResource(Res.string.appcenter_title)
        PluginNativePage.DOCKER_COMPOSE -> stringResource(Res.string.docker_segment_compose)
    }
    is PluginPageDestination.WebService -> stringResource(Res.string.plugin_open_page)
    PluginPageDestination.Unavailable -> null
}

@Composable
fun PluginPageDestination.valueLabel(): String? = when (this) {
    is PluginPageDestination.Native -> stringResource(Res.string.plugin_native_page)
    is PluginPageDestination.WebService -> stringResource(Res.string.plugin_web_page)
    PluginPageDestination.Unavailable -> null
}
