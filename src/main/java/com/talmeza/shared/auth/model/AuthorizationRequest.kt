/*
 * Bundles a server id and state value with an authorization URL.
 */
package com.talmeza.shared.auth.model

data class AuthorizationRequest(
    val serverId: String,
    val state: String,
    val authorizationUrl: String,
)
