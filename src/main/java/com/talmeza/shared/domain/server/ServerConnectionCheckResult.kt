/*
 * Lists the possible outcomes of checking a server connection: two kinds of pass and five distinct
 * failure reasons.
 */
package com.talmeza.shared.domain.server

sealed interface ServerConnectionCheckResult {
    data object Passed : ServerConnectionCheckResult
    data object CertificateUntrusted : ServerConnectionCheckResult
    data object NetworkFailed : ServerConnectionCheckResult
    data object NotUnraid : ServerConnectionCheckResult
    data object CapabilityMissing : ServerConnectionCheckResult
    data object ApiUnavailable : ServerConnectionCheckResult
    /**
     * A pass that also carries the base URL the check resolved to.
     */
    data class PassedWithResolvedBaseUrl(val baseUrl: String) : ServerConnectionCheckResult
}
