package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Delegates to selectAllApplicationCenterWorkspaceItems; which items count as all is decided in
 * the runtime.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceOverlaySelectAll(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::selectAllApplicationCenterWorkspaceItems
