package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppRuntime

internal class MaFeiUkHomeDrawerLogoutCurrentSession(private val receiver: Any?) : () -> Unit {
    /**
     * The receiver must be a CommonAppRuntime, or the cast fails.
     */
    override fun invoke() = (receiver as CommonAppRuntime).logoutCurrentSession()
}
