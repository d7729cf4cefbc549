package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * One-argument callback for toggleDockerUpdateSelection; the String parameter is passed through
 * unchanged to the bound receiver.
 */
internal class AndroidTopLevelRouteContentToggleDockerUpdateSelection(private val receiver: Any) : (String) -> Unit {
    override fun invoke(p1: String) {
        (this.receiver as CommonAppActionSource).toggleDockerUpdateSelection(p1)
    }
}
