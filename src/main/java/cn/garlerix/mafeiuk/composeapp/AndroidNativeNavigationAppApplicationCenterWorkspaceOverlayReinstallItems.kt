package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Forwards the whole list, possibly empty, to reinstallApplicationCenterItems in one call.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceOverlayReinstallItems(
    private val runtime: CommonFeaturePageRuntime
) : (List<ApplicationCenterWorkspaceItem>) -> Unit by runtime::reinstallApplicationCenterItems
