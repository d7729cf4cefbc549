package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppRetryApplicationCenterSearch(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries the current application center search through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterSearch()
    }
}
