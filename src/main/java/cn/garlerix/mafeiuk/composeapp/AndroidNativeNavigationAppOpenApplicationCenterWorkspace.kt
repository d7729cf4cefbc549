package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace

/**
 * Hands the chosen workspace straight to the runtime; no check or copy happens here before the
 * call.
 */
internal class AndroidNativeNavigationAppOpenApplicationCenterWorkspace(private val runtime: CommonFeaturePageRuntime) : (ApplicationCenterWorkspace) -> Unit {
  override fun invoke(p1: ApplicationCenterWorkspace): Unit {
    runtime.openApplicationCenterWorkspace(p1)
  }
}
