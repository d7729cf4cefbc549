package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Function value that starts authorization for the given profile, forwarding it unchanged.
 */
private class AndroidNativeNavigationAppStartAuthorization(
    private val actions: CommonAppActionSource,
) : (ServerProfile) -> Unit {
    override fun invoke(profile: ServerProfile) {
        actions.startAuthorization(profile)
    }
}
