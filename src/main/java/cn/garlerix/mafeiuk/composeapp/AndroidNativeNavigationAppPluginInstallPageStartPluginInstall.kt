package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.plugins.PluginInstallRequest

/**
 * Starts a plugin install from the request built by the page; this call does not wait for
 * completion.
 */
internal class AndroidNativeNavigationAppPluginInstallPageStartPluginInstall(
    private val runtime: CommonFeaturePageRuntime
) : (PluginInstallRequest) -> Unit {
    /**
     * Errors from starting the task are not returned here; the runtime keeps them.
     */
    override fun invoke(request: PluginInstallRequest) {
        runtime.startPluginInstall(request)
    }
}
