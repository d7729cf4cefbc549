package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Forwards the whole list, possibly empty, to reinstallApplicationCenterItems in one call.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x3x4x1(
    private val runtime: CommonFeaturePageRuntime
) : (List<ApplicationCenterWorkspaceItem>) -> Unit by runtime::reinstallApplicationCenterItems
