package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Passes the list through unchanged to the runtime, so the runtime alone decides what an empty
 * list or a repeated item means.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceOverlayUpdateSelectedItems(private val runtime: CommonFeaturePageRuntime) : (List<ApplicationCenterWorkspaceItem>) -> Unit {
  override fun invoke(p1: List<ApplicationCenterWorkspaceItem>): Unit {
    runtime.updateSelectedApplicationCenterItems(p1)
  }
}
