package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to retryApplicationCenterAccess, the same target used by the repositories-screen retry
 * callback.
 */
internal class AndroidNativeNavigationAppApplicationCenterCatalogRetryAccess(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterAccess
