package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Same access retry as the catalog screen, bound to this screen's runtime.
 */
internal class AndroidNativeNavigationAppApplicationCenterRepositoriesRetryAccess(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterAccess
