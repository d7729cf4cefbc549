package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Binds chooseOtherDockerNativeApp as a one-argument callback; owner must be a
 * CommonAppActionSource or invoke fails its cast with ClassCastException.
 */
internal class AndroidTopLevelRouteContentChooseOtherDockerNativeApp(private val receiver: Any) : (String) -> Unit {
    override fun invoke(p1: String) {
        (this.receiver as CommonAppActionSource).chooseOtherDockerNativeApp(p1)
    }
}
