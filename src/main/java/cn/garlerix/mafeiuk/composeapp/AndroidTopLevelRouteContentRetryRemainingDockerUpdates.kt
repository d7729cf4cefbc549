package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for retryRemainingDockerUpdates; arity 0 and the "()V" descriptor must
 * match Function0.
 */
internal class AndroidTopLevelRouteContentRetryRemainingDockerUpdates(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).retryRemainingDockerUpdates()
    }
}
