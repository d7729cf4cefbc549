package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Each invocation triggers a fresh retry through the runtime, with no throttling here.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceRetryAccess(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.retryApplicationCenterAccess()
  }
}
