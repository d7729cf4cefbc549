package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to clear the stored plugin task start error.
 */
internal class AndroidNativeNavigationAppTailscaleClearPluginTaskStartError(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
