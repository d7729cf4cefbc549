package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.app.CommonAppActionSource
import com.talmeza.shared.domain.server.ServerConnectionCheckResult
import com.talmeza.shared.network.tls.TlsPolicy

/**
 * Suspend function value for checking an address under a TLS policy; it must be called from a
 * coroutine, and any exception from the check propagates to the caller.
 */
private class AndroidNativeNavigationAppCheckServerConnection(
    private val actions: CommonAppActionSource,
) : suspend (String, TlsPolicy) -> ServerConnectionCheckResult {
    override suspend fun invoke(address: String, tlsPolicy: TlsPolicy): ServerConnectionCheckResult =
        actions.checkServerConnection(address, tlsPolicy)
}
