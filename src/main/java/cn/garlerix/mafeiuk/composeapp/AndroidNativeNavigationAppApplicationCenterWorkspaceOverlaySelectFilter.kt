package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter

/**
 * Passes the chosen filter to selectApplicationCenterWorkspaceFilter, the same runtime that owns
 * the selection calls.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceOverlaySelectFilter(
    private val runtime: CommonFeaturePageRuntime
) : (ApplicationCenterWorkspaceFilter) -> Unit by runtime::selectApplicationCenterWorkspaceFilter
