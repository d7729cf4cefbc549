package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Carries no state of its own; leaving selection mode is tracked only inside the runtime.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceExitSelection(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.exitApplicationCenterWorkspaceSelection()
  }
}
