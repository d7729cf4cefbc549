package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards every query string, empty included, to setApplicationCenterRepositoriesQuery.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x21x1x2x1(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit by runtime::setApplicationCenterRepositoriesQuery
