package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for dismissDockerBatchUpdateResult; the receiver is the owner given here,
 * cast back on each invoke.
 */
internal class AndroidTopLevelRouteContentDismissDockerBatchUpdateResult(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).dismissDockerBatchUpdateResult()
    }
}
