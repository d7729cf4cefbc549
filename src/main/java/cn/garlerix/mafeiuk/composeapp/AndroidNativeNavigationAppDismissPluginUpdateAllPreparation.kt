package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Callback that dismisses the prepared update-all step in the runtime.
 */
internal class AndroidNativeNavigationAppDismissPluginUpdateAllPreparation(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.dismissPluginUpdateAllPreparation()
    }
}
