package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for exitDockerUpdateSelection; owner must be a CommonAppActionSource or
 * the cast in invoke fails.
 */
internal class AndroidTopLevelRouteContentExitDockerUpdateSelection(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).exitDockerUpdateSelection()
    }
}
