package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Holds no state; the stored mutation error lives in the runtime and is cleared only there.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x4x20x1(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.clearApplicationCenterWorkspaceMutationError()
  }
}
