package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Callback that dismisses the authorization through the action source.
 */
internal class AndroidNativeNavigationAppDismissAuthorization(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissAuthorization()
    }
}
