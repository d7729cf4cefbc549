package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Takes no argument; the records removed are whatever the runtime holds as selected at call time.
 */
internal class AndroidNativeNavigationAppRemoveSelectedApplicationCenterPreviousRecords(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.removeSelectedApplicationCenterPreviousRecords()
  }
}
