package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call forwards to loadMoreApplicationCenterCatalog; paging state lives in the runtime.
 */
internal class AndroidNativeNavigationAppLoadMoreApplicationCenterCatalog(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::loadMoreApplicationCenterCatalog
