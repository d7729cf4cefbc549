/*
 * Holds an optional fingerprint and account identity; both default to null.
 */
package com.talmeza.shared.domain.server

data class AuthenticatedServerIdentity(
    val fingerprint: String? = null,
    val accountIdentity: String? = null,
)
