package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Passes null through unchanged, so a null value reaches the runtime setter as is.
 */
internal class AndroidNativeNavigationAppSetApplicationCenterFavouriteRepository(
    private val runtime: CommonFeaturePageRuntime
) : (String?) -> Unit {
    override fun invoke(p0: String?) {
        runtime.setApplicationCenterFavouriteRepository(p0)
    }
}
