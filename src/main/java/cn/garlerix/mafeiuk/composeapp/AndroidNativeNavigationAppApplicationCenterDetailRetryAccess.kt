package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Holds no state of its own; each call asks the runtime to retry access.
 */
internal class AndroidNativeNavigationAppApplicationCenterDetailRetryAccess(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.retryApplicationCenterAccess()
    }
}
