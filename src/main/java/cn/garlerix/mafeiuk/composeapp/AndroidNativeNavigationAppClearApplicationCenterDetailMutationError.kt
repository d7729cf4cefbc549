package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call asks the runtime to clear the detail mutation error it currently holds.
 */
internal class AndroidNativeNavigationAppClearApplicationCenterDetailMutationError(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit {
    override fun invoke() {
        runtime.clearApplicationCenterDetailMutationError()
    }
}
