package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppRetryApplicationCenterDiscover(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries loading the discover content of the application center through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterDiscover()
    }
}
