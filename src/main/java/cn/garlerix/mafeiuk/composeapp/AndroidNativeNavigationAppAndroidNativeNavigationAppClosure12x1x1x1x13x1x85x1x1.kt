package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Pops one back stack entry on the captured controller when invoked.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x85x1x1(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
