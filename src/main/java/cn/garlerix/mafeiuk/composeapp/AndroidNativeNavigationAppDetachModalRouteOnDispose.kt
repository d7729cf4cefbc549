package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.DisposableEffectResult

import cn.garlerix.mafeiuk.composeapp.ui.common.AndroidComposeModalRegistry

/**
 * Android 离开路由时摘除当前 Compose 模态。
 */
class AndroidNativeNavigationAppDetachModalRouteOnDispose(
    private val modalId: Long,
) : DisposableEffectResult {

    /**
     * Detaches this route's modal by its id from the process-wide registry, so a route that has
     * left does not leave its modal behind.
     */
    override fun dispose() {
        AndroidComposeModalRegistry.detachRoute(modalId)
    }
}
