package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource

/**
 * Same dismiss action as its sibling, bound to its own action source instance.
 */
internal class AndroidNativeNavigationAppDismissDockerWebGuiUpdateOnRefreshStatus(
    private val receiver: CommonAppActionSource,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissDockerWebGuiUpdate()
    }
}
