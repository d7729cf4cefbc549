package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to retry loading the application center detail.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x25x2x3x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.retryApplicationCenterDetail()
    }
}
