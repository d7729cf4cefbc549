package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Function value that starts authorization for the given profile, forwarding it unchanged.
 */
private class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x1x2x1(
    private val actions: CommonAppActionSource,
) : (ServerProfile) -> Unit {
    override fun invoke(profile: ServerProfile) {
        actions.startAuthorization(profile)
    }
}
