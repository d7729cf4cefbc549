package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.update.AppUpdateAction

/**
 * Passes the chosen update action unchanged to the host controller.
 */
internal class AndroidNativeNavigationAppPerformAppUpdateAction(
    private val receiver: AndroidAppHostController,
) : (AppUpdateAction) -> Unit {
    override fun invoke(p1: AppUpdateAction) {
        receiver.performAppUpdateAction(p1)
    }
}
