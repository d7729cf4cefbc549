package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppLoadMoreApplicationCenterSearch(
    private val runtime: CommonFeaturePageRuntime,
) : () -> Unit {
    /**
     * Asks the runtime for the next page of the current application center search.
     */
    override fun invoke() {
        runtime.loadMoreApplicationCenterSearch()
    }
}
