package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Leaves workspace selection mode via exitApplicationCenterWorkspaceSelection.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceBackExitSelection(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::exitApplicationCenterWorkspaceSelection
