package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Same forwarding as the other list callback: the runtime receives exactly the list given,
 * including an empty one.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceUpdateSelectedItems(private val runtime: CommonFeaturePageRuntime) : (List<ApplicationCenterWorkspaceItem>) -> Unit {
  override fun invoke(p1: List<ApplicationCenterWorkspaceItem>): Unit {
    runtime.updateSelectedApplicationCenterItems(p1)
  }
}
