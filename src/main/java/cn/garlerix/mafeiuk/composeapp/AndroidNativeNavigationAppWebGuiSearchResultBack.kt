package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Pops one back stack entry on the captured controller when invoked.
 */
internal class AndroidNativeNavigationAppWebGuiSearchResultBack(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
