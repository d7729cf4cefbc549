package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ConnectionMode
import com.talmeza.shared.network.tls.TlsPolicy

/**
 * Function value that saves a server; the three String arguments are positional, so address, API
 * key and username must be passed in that order.
 */
private class AndroidNativeNavigationAppSaveServer(
    private val actions: CommonAppActionSource,
) : (String, String, String, ConnectionMode, TlsPolicy) -> Unit {
    override fun invoke(
        address: String,
        apiKey: String,
        username: String,
        mode: ConnectionMode,
        tlsPolicy: TlsPolicy,
    ) {
        actions.saveServer(address, apiKey, username, mode, tlsPolicy)
    }
}
