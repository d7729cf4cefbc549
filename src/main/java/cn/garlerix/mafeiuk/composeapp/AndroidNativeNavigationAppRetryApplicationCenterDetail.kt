package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to retry loading the application center detail.
 */
internal class AndroidNativeNavigationAppRetryApplicationCenterDetail(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.retryApplicationCenterDetail()
    }
}
