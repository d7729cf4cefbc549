package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback bound to clearDockerNativeAppLaunchFailure; the name and descriptor
 * strings must match the target method if it is renamed.
 */
internal class AndroidTopLevelRouteContentClearDockerNativeAppLaunchFailure(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).clearDockerNativeAppLaunchFailure()
    }
}
