package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppSetApplicationCenterSearchQuery(
    private val runtime: CommonFeaturePageRuntime,
) : (String) -> Unit {
    /**
     * The query is passed through unchanged, so empty or blank text reaches the runtime too.
     */
    override fun invoke(query: String) {
        runtime.setApplicationCenterSearchQuery(query)
    }
}
