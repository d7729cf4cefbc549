package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that dismisses the application center execution through the action source.
 */
internal class AndroidNativeNavigationAppDismissApplicationCenterExecution(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissApplicationCenterExecution()
    }
}
