package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.plugins.PluginInstallRequest

/**
 * Callback that hands a plugin install request to the shared runtime unchanged.
 */
internal class AndroidNativeNavigationAppPluginListStartPluginInstall(
    private val runtime: CommonFeaturePageRuntime,
) : (PluginInstallRequest) -> Unit {
    override fun invoke(request: PluginInstallRequest) {
        // Starting the install is left to the runtime; this class holds no state of its own.
        runtime.startPluginInstall(request)
    }
}
