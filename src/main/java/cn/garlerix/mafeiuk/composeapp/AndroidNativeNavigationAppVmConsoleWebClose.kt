package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Back action bound to the captured nav controller; each call pops a single back stack entry.
 */
internal class AndroidNativeNavigationAppVmConsoleWebClose(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
