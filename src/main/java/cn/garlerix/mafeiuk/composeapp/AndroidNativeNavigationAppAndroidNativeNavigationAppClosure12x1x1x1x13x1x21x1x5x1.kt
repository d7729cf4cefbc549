package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards to loadMoreApplicationCenterRepositories for the next page.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x21x1x5x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::loadMoreApplicationCenterRepositories
