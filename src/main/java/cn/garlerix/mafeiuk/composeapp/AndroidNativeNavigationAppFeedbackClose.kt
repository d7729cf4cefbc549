package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action for a second plugin page, same behaviour as its sibling.
 */
internal class AndroidNativeNavigationAppFeedbackClose(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Result of popBackStack is ignored here too.
        navController.popBackStack()
    }
}
