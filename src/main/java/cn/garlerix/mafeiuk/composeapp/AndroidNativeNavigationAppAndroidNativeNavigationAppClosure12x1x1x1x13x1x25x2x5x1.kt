package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Passes null through unchanged, so a null value reaches the runtime setter as is.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x25x2x5x1(
    private val runtime: CommonFeaturePageRuntime
) : (String?) -> Unit {
    override fun invoke(p0: String?) {
        runtime.setApplicationCenterFavouriteRepository(p0)
    }
}
