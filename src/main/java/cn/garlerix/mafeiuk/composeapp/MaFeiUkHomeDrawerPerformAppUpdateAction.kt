package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.update.AppUpdateAction

internal class MaFeiUkHomeDrawerPerformAppUpdateAction(private val receiver: Any?) :
    (AppUpdateAction) -> Unit {
    /**
     * Throws ClassCastException if the receiver is not an AndroidAppHostController.
     */
    override fun invoke(action: AppUpdateAction) =
        (receiver as AndroidAppHostController).performAppUpdateAction(action)
}
