package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action for a plugin page; pops one entry off this controller's stack.
 */
internal class AndroidNativeNavigationAppFeedbackBack(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The Boolean result of popBackStack is discarded, so an empty stack is silently ignored.
        navController.popBackStack()
    }
}
