package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Asks the action source to refresh the WebGUI credential.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x5x1x1x1x1(
    private val source: CommonAppActionSource
) : () -> Unit {
    override fun invoke() {
        source.refreshWebGuiCredential()
    }
}
