package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x15x2x5x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries the current application center search through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterSearch()
    }
}
