package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback bound to refreshVms; owner must be a CommonAppActionSource or the cast
 * fails.
 */
internal class AndroidTopLevelRouteContentRefreshVms(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).refreshVms()
    }
}
