package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * No paging state is kept here; each call asks the runtime for the next batch.
 */
internal class AndroidNativeNavigationAppLoadMoreApplicationCenterWorkspace(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.loadMoreApplicationCenterWorkspace()
  }
}
