package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for clearDockerActionFeedback; the name and descriptor strings must stay
 * in step with the target method.
 */
internal class AndroidTopLevelRouteContentClearDockerActionFeedback(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDockerActionFeedback()
    }
}
