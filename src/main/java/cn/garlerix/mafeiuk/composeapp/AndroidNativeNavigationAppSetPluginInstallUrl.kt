package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards each edit of the plugin install URL to the runtime; the text is not validated or
 * trimmed first.
 */
internal class AndroidNativeNavigationAppSetPluginInstallUrl(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit {
    override fun invoke(url: String) {
        runtime.setPluginInstallUrl(url)
    }
}
