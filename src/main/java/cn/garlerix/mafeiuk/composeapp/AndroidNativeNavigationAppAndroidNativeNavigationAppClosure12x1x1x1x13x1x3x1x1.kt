package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action for a plugin page; pops one entry off this controller's stack.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x3x1x1(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The Boolean result of popBackStack is discarded, so an empty stack is silently ignored.
        navController.popBackStack()
    }
}
