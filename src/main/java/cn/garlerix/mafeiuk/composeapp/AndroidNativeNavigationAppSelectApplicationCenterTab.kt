package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import cn.garlerix.mafeiuk.composeapp.ui.appcenter.ApplicationCenterRootTab

/**
 * Callback that forwards the chosen root tab of the application center to the runtime.
 */
internal class AndroidNativeNavigationAppSelectApplicationCenterTab(
    private val runtime: CommonFeaturePageRuntime,
) : (ApplicationCenterRootTab) -> Unit {
    override fun invoke(tab: ApplicationCenterRootTab) {
        runtime.selectApplicationCenterTab(tab)
    }
}
