package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

internal class AndroidNativeNavigationAppLegalDocumentClose(
    private val navController: NavHostController,
) : () -> Unit {
    /**
     * Pops one entry and drops the Boolean telling whether anything was popped.
     */
    override fun invoke() {
        navController.popBackStack()
    }
}
