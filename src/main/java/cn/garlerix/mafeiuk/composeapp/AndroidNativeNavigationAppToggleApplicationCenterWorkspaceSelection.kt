package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * The string key is passed as is, so matching it to an item happens inside the runtime.
 */
internal class AndroidNativeNavigationAppToggleApplicationCenterWorkspaceSelection(private val runtime: CommonFeaturePageRuntime) : (String) -> Unit {
  override fun invoke(p1: String): Unit {
    runtime.toggleApplicationCenterWorkspaceSelection(p1)
  }
}
