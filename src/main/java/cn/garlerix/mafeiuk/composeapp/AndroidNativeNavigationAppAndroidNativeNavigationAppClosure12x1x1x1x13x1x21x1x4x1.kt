package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Retries only the repositories load through retryApplicationCenterRepositories.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x21x1x4x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterRepositories
