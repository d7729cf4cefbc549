package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController
import cn.garlerix.mafeiuk.composeapp.ui.navigation.AppSection
import com.talmeza.shared.domain.plugins.PluginId

/**
 * Callback that opens the detail route for the given plugin id.
 */
internal class AndroidNativeNavigationAppOpenPluginDetail(
    private val navController: NavHostController,
) : (PluginId) -> Unit {
    override fun invoke(pluginId: PluginId) {
        navController.navigate(AppSection.pluginDetailRoute(pluginId)) {
            // launchSingleTop keeps a repeated tap on the same plugin from stacking a second copy
            // of its detail screen on the back stack.
            launchSingleTop = true
        }
    }
}
