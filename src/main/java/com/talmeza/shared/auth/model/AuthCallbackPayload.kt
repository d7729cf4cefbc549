/*
 * Values returned by an authorization callback: server id, API key and state.
 */
package com.talmeza.shared.auth.model

data class AuthCallbackPayload(
    val serverId: String,
    val apiKey: String,
    val state: String,
)
