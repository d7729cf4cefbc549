package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

internal class AndroidNativeNavigationAppUseApplicationCenterSearchSuggestion(
    private val runtime: CommonFeaturePageRuntime,
) : (String) -> Unit {
    /**
     * The suggestion text is forwarded as is; the runtime applies it as the search.
     */
    override fun invoke(query: String) {
        runtime.useApplicationCenterSearchSuggestion(query)
    }
}
