package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for updateSelectedDockerContainers; invoke only forwards to the receiver
 * and adds no behaviour of its own.
 */
internal class AndroidTopLevelRouteContentUpdateSelectedDockerContainers(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).updateSelectedDockerContainers()
    }
}
