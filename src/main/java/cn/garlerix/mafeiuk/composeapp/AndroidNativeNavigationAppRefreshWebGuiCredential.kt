package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Asks the action source to refresh the WebGUI credential.
 */
internal class AndroidNativeNavigationAppRefreshWebGuiCredential(
    private val source: CommonAppActionSource
) : () -> Unit {
    override fun invoke() {
        source.refreshWebGuiCredential()
    }
}
