package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each call forwards to loadMoreApplicationCenterCatalog; paging state lives in the runtime.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x20x1x5x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::loadMoreApplicationCenterCatalog
