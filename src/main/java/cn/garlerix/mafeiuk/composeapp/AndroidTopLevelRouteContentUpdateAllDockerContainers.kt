package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for updateAllDockerContainers; owner must be a CommonAppActionSource or
 * invoke throws ClassCastException.
 */
internal class AndroidTopLevelRouteContentUpdateAllDockerContainers(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).updateAllDockerContainers()
    }
}
