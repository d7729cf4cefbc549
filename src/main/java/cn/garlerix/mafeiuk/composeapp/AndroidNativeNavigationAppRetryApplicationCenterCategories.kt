package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppRetryApplicationCenterCategories(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries loading the categories of the application center through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterCategories()
    }
}
