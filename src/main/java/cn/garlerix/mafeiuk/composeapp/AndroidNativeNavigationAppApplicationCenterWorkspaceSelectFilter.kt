package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter

/**
 * Forwards the filter value unchanged; applying it and any reload it causes belong to the runtime.
 */
internal class AndroidNativeNavigationAppApplicationCenterWorkspaceSelectFilter(private val runtime: CommonFeaturePageRuntime) : (ApplicationCenterWorkspaceFilter) -> Unit {
  override fun invoke(p1: ApplicationCenterWorkspaceFilter): Unit {
    runtime.selectApplicationCenterWorkspaceFilter(p1)
  }
}
