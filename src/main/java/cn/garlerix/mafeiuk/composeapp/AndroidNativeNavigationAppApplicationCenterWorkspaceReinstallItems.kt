package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Holds only the runtime and forwards the whole workspace list unchanged, so an empty list is
 * passed through as is.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceReinstallItems(
    private val runtime: CommonFeaturePageRuntime
) : (List<ApplicationCenterWorkspaceItem>) -> Unit {
    override fun invoke(p0: List<ApplicationCenterWorkspaceItem>) {
        runtime.reinstallApplicationCenterItems(p0)
    }
}
