package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * The string key is passed unchanged; an unknown key is the runtime's concern, not this wrapper's.
 */
internal class AndroidNativeNavigationAppRemoveApplicationCenterPreviousRecord(private val runtime: CommonFeaturePageRuntime) : (String) -> Unit {
  override fun invoke(p1: String): Unit {
    runtime.removeApplicationCenterPreviousRecord(p1)
  }
}
