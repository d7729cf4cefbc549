package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * One-argument callback bound to selectDockerNativeApp; the name and descriptor strings must stay
 * in step with that method's real signature.
 */
internal class AndroidTopLevelRouteContentSelectDockerNativeApp(private val receiver: Any) : (String) -> Unit {
    override fun invoke(p1: String) {
        (this.receiver as CommonAppActionSource).selectDockerNativeApp(p1)
    }
}
