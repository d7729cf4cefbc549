package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter

/**
 * Forwards the filter value unchanged; applying it and any reload it causes belong to the runtime.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x23x4x2x1(private val runtime: CommonFeaturePageRuntime) : (ApplicationCenterWorkspaceFilter) -> Unit {
  override fun invoke(p1: ApplicationCenterWorkspaceFilter): Unit {
    runtime.selectApplicationCenterWorkspaceFilter(p1)
  }
}
