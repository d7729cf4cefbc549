package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each invocation triggers a workspace retry through the runtime, with no guard here.
 */
internal class AndroidNativeNavigationAppRetryApplicationCenterWorkspace(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.retryApplicationCenterWorkspace()
  }
}
