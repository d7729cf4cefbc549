package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for retryRemainingDockerUpdates; arity 0 and the "()V" descriptor must
 * match Function0.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x56x1(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).retryRemainingDockerUpdates()
    }
}
