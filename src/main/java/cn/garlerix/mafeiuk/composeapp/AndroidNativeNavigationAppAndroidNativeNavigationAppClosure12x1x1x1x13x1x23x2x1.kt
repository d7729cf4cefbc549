package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Leaves workspace selection mode via exitApplicationCenterWorkspaceSelection.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x2x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::exitApplicationCenterWorkspaceSelection
