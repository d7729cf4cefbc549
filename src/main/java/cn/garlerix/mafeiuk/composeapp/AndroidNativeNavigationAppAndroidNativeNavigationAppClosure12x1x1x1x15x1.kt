package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that dismisses the Docker web GUI update notice through the action source.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x15x1(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissDockerWebGuiUpdate()
    }
}
