package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each invocation triggers a workspace retry through the runtime, with no guard here.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x4x4x1(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.retryApplicationCenterWorkspace()
  }
}
