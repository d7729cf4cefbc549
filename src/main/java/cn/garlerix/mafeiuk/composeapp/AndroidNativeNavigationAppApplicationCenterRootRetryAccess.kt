package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppApplicationCenterRootRetryAccess(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries the access check of the application center through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterAccess()
    }
}
