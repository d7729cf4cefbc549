package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x15x2x4x1(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries loading the categories of the application center through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterCategories()
    }
}
