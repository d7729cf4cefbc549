package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Carries no state of its own; entering selection mode is tracked only inside the runtime.
 */
internal class AndroidNativeNavigationAppEnterApplicationCenterWorkspaceSelection(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.enterApplicationCenterWorkspaceSelection()
  }
}
