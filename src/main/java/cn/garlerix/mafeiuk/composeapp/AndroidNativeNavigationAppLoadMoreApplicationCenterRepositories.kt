package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards to loadMoreApplicationCenterRepositories for the next page.
 */
internal class AndroidNativeNavigationAppLoadMoreApplicationCenterRepositories(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::loadMoreApplicationCenterRepositories
