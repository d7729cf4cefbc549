package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to ensureApplicationCenterRepositories; its name suggests repeated calls are expected.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x21x1x1x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::ensureApplicationCenterRepositories
