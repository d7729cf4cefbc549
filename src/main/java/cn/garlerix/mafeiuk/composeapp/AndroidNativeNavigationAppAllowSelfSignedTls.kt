package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Function value that allows self-signed TLS for the given profile, with no confirmation step
 * here.
 */
private class AndroidNativeNavigationAppAllowSelfSignedTls(
    private val actions: CommonAppActionSource,
) : (ServerProfile) -> Unit {
    override fun invoke(profile: ServerProfile) {
        actions.allowSelfSignedTls(profile)
    }
}
