package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Forwards every query string, empty included, to setApplicationCenterRepositoriesQuery.
 */
internal class AndroidNativeNavigationAppSetApplicationCenterRepositoriesQuery(
    private val runtime: CommonFeaturePageRuntime
) : (String) -> Unit by runtime::setApplicationCenterRepositoriesQuery
