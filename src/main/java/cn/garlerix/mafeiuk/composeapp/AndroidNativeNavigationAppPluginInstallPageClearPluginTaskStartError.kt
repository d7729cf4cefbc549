package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Clears the start error the runtime kept after a failed install attempt.
 */
internal class AndroidNativeNavigationAppPluginInstallPageClearPluginTaskStartError(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.clearPluginTaskStartError()
    }
}
