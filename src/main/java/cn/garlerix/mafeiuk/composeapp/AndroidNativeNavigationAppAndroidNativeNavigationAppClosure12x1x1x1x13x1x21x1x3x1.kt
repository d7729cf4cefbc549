package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Same access retry as the catalog screen, bound to this screen's runtime.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x21x1x3x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::retryApplicationCenterAccess
