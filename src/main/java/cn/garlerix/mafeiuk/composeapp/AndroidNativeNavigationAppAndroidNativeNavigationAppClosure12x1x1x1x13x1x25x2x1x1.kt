package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards the given string unchanged to the runtime as the detail key to open.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x25x2x1x1(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit {
    override fun invoke(p0: String) {
        runtime.openApplicationCenterDetail(p0)
    }
}
