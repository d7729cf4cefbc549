package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Navigation back callback; pops one back stack entry per call.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x85x2x1(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
