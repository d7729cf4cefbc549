package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Second binding to exitApplicationCenterWorkspaceSelection, same behavior as the one above.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x3x3x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::exitApplicationCenterWorkspaceSelection
