package cn.garlerix.mafeiuk.composeapp

import androidx.navigation.NavHostController

/**
 * Navigation back callback; pops one back stack entry per call.
 */
internal class AndroidNativeNavigationAppWebGuiSearchResultClose(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
