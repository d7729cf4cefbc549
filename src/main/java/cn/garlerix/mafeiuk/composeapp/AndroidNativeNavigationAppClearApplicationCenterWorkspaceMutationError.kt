package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Holds no state; the stored mutation error lives in the runtime and is cleared only there.
 */
internal class AndroidNativeNavigationAppClearApplicationCenterWorkspaceMutationError(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.clearApplicationCenterWorkspaceMutationError()
  }
}
