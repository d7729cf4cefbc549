package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to retryApplicationCenterCatalog, retrying only the catalog rather than access.
 */
internal class AndroidNativeNavigationAppRetryApplicationCenterCatalog(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterCatalog
