package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for submitDockerNativeAppPicker; arity 0 must match Function0, and owner
 * must be a CommonAppActionSource.
 */
internal class AndroidTopLevelRoutesAndroidTopLevelRouteContentClosure7x1x1x47x1(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).submitDockerNativeAppPicker()
    }
}
