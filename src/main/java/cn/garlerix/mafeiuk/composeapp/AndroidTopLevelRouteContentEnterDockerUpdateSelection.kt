package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for enterDockerUpdateSelection; the arity and "()V" descriptor must agree
 * with the Function0 interface.
 */
internal class AndroidTopLevelRouteContentEnterDockerUpdateSelection(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).enterDockerUpdateSelection()
    }
}
