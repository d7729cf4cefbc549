/*
 * Names the outcomes a server address check can report, including network, certificate, API,
 * authorization, identity and account cases.
 */
package com.talmeza.shared.domain.server.usecase

enum class AddressCheckStatus {
    USED,
    VERIFIED,
    SAVED,
    INVALID_ADDRESS,
    NETWORK_FAILED,
    CERTIFICATE_UNTRUSTED,
    API_UNAVAILABLE,
    AUTHORIZATION_REQUIRED,
    IDENTITY_UNKNOWN,
    IDENTITY_MISMATCH,
    CONFIGURATION_CHANGED,
    LAST_ADDRESS,
    ACCOUNT_MISMATCH
}
