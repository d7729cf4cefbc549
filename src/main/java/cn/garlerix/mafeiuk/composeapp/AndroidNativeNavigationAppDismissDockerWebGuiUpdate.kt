package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that dismisses the Docker web GUI update notice through the action source.
 */
internal class AndroidNativeNavigationAppDismissDockerWebGuiUpdate(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissDockerWebGuiUpdate()
    }
}
