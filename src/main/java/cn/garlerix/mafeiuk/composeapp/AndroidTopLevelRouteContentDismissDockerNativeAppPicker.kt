package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Zero-argument callback for dismissDockerNativeAppPicker; a receiver of any other type makes
 * invoke throw ClassCastException.
 */
internal class AndroidTopLevelRouteContentDismissDockerNativeAppPicker(private val receiver: Any) : () -> Unit {
    override fun invoke() {
        (this.receiver as CommonAppActionSource).dismissDockerNativeAppPicker()
    }
}
