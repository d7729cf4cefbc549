package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that marks the web GUI switch reminder as consumed.
 */
internal class AndroidNativeNavigationAppConsumeWebGuiSwitchReminder(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.consumeWebGuiSwitchReminder()
    }
}
