package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonFeaturePageRuntime

/**
 * Takes no argument and holds no state, so each call reaches the runtime's clear operation
 * directly.
 */
internal class AndroidNativeNavigationAppClearApplicationCenterFavouriteRepository(private val runtime: CommonFeaturePageRuntime) : () -> Unit {
  override fun invoke(): Unit {
    runtime.clearApplicationCenterFavouriteRepository()
  }
}
