package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Second binding to exitApplicationCenterWorkspaceSelection, same behavior as the one above.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceOverlayExitSelection(
    private val runtime: CommonFeaturePageRuntime
) : () -> Unit by runtime::exitApplicationCenterWorkspaceSelection
