package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to selectAllApplicationCenterWorkspaceItems; which items count as all is decided in
 * the runtime.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x3x2x1(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::selectAllApplicationCenterWorkspaceItems
