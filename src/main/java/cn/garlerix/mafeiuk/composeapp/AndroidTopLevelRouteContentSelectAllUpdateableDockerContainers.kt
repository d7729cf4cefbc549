package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for selectAllUpdateableDockerContainers; the name and descriptor strings
 * must be kept identical to the target method.
 */
internal class AndroidTopLevelRouteContentSelectAllUpdateableDockerContainers(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).selectAllUpdateableDockerContainers()
    }
}
