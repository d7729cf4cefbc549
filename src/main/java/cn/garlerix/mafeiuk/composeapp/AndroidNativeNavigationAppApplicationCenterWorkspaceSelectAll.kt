package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Takes no argument; the runtime decides which items count as the full set to select.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceSelectAll(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.selectAllApplicationCenterWorkspaceItems()
  }
}
