package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Function value that passes the profile and the entered API key straight through to the action
 * source.
 */
private class AndroidNativeNavigationAppSubmitManualApiKey(
    private val actions: CommonAppActionSource,
) : (ServerProfile, String) -> Unit {
    override fun invoke(profile: ServerProfile, apiKey: String) {
        actions.submitManualApiKey(profile, apiKey)
    }
}
