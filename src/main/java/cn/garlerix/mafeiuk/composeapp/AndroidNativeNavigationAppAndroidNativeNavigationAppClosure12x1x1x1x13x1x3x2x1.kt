package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action for a second plugin page, same behaviour as its sibling.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x3x2x1(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Result of popBackStack is ignored here too.
        navController.popBackStack()
    }
}
