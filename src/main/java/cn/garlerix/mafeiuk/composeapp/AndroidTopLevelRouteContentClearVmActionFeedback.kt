package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for clearVmActionFeedback; the arity and descriptor must agree with the
 * Function0 interface.
 */
internal class AndroidTopLevelRouteContentClearVmActionFeedback(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearVmActionFeedback()
    }
}
