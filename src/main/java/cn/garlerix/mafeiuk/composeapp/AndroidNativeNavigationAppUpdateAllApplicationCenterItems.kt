package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Takes no argument, so which items get updated is left wholly to the runtime.
 */
internal class AndroidNativeNavigationAppUpdateAllApplicationCenterItems(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.updateAllApplicationCenterItems()
  }
}
