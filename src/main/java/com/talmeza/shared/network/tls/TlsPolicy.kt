package com.talmeza.shared.network.tls

import kotlinx.serialization.Serializable

@Serializable
sealed class TlsPolicy {
    /**
     * Also used for plain HTTP and for origins outside an AllowSelfSigned list.
     */
    @Serializable
    data object Strict : TlsPolicy()

    /**
     * Accepts a self-signed certificate, optionally tied to a fingerprint and restricted to
     * a set of origins.
     */
    @Serializable
    data class AllowSelfSigned(
        val pinnedFingerprint: String? = null,
        /** Exact `scheme://host:port` origins for which this policy applies. */
        val trustedOrigins: List<String>? = null,
    ) : TlsPolicy()

    /** Trusts the certificate matching the given fingerprint. */
    @Serializable
    data class PinnedCert(
        val fingerprint: String,
    ) : TlsPolicy()
}
