package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for submitDockerNativeAppPicker; arity 0 must match Function0, and owner
 * must be a CommonAppActionSource.
 */
internal class AndroidTopLevelRouteContentSubmitDockerNativeAppPicker(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).submitDockerNativeAppPicker()
    }
}
