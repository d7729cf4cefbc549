package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * The item is handed over unchanged, so whether it can run is decided by the runtime.
 */
internal class AndroidNativeNavigationAppExecuteApplicationCenterWorkspaceItem(private val runtime: CommonFeaturePageRuntime) : (ApplicationCenterWorkspaceItem) -> Unit {
  override fun invoke(p1: ApplicationCenterWorkspaceItem): Unit {
    runtime.executeApplicationCenterWorkspaceItem(p1)
  }
}
