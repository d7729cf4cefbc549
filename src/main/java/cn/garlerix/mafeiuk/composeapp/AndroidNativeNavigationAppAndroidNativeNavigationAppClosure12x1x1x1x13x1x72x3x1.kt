package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x72x3x1(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Pops one entry and drops the Boolean telling whether anything was popped.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
