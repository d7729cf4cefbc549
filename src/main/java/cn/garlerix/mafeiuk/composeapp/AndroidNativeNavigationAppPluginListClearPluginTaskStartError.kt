package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Function value that clears the error from starting a plugin task.
 */
private class AndroidNativeNavigationAppPluginListClearPluginTaskStartError(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
