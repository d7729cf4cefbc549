package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards the given string unchanged to the runtime as the detail key to open.
 */
internal class AndroidNativeNavigationAppOpenApplicationCenterDetail(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit {
    override fun invoke(p0: String) {
        runtime.openApplicationCenterDetail(p0)
    }
}
