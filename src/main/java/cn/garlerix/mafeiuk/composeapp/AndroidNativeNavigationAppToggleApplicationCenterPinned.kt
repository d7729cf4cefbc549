package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Takes no argument, so the runtime decides which item's pinned state flips.
 */
internal class AndroidNativeNavigationAppToggleApplicationCenterPinned(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.toggleApplicationCenterPinned()
    }
}
