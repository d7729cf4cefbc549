package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * The string key goes straight to the runtime, which resolves it to the item to unpin.
 */
internal class AndroidNativeNavigationAppUnpinApplicationCenterWorkspaceItem(private val runtime: CommonFeaturePageRuntime) : (String) -> Unit {
  override fun invoke(p1: String): Unit {
    runtime.unpinApplicationCenterWorkspaceItem(p1)
  }
}
