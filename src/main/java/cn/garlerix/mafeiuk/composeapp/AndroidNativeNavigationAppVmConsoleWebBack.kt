package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action that pops one entry from the captured nav controller's back stack.
 */
internal class AndroidNativeNavigationAppVmConsoleWebBack(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
