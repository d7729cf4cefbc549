package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Retries only the repositories load through retryApplicationCenterRepositories.
 */
internal class AndroidNativeNavigationAppRetryApplicationCenterRepositories(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterRepositories
