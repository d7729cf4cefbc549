package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppRetryApplicationCenterWorkspaceSummary(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Retries loading the workspace summary of the application center through the runtime.
     */
    override fun invoke() {
        runtime.retryApplicationCenterWorkspaceSummary()
    }
}
