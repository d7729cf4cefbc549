package com.talmeza.shared.network.tls

import org.junit.Assert.assertEquals
import org.junit.Test

class TlsPolicyTest {
    private val trusted = TlsPolicy.AllowSelfSigned(
        pinnedFingerprint = "AB:CD",
        trustedOrigins = listOf("https://nas.local:443"),
    )

    @Test
    fun selfSignedTrustAppliesOnlyToTrustedOriginsOverTls() {
        assertEquals(
            TlsPolicy.AllowSelfSigned(pinnedFingerprint = "AB:CD", trustedOrigins = null),
            trusted.forTransportUrl("https://NAS.local/graphql"),
        )
        assertEquals(TlsPolicy.Strict, trusted.forTransportUrl("https://other.local/graphql"))
        assertEquals(TlsPolicy.Strict, trusted.forTransportUrl("http://nas.local/graphql"))
        assertEquals(
            "https://nas.local:443",
            connectionOrigin("wss://nas.local/webterminal/ttyd/ws"),
        )
    }
}
