package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to retryApplicationCenterAccess, the same target used by the repositories-screen retry
 * callback.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x20x1x3x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterAccess
