/*
 * Request settings: app name, scopes, redirect URI, and a description that defaults to null.
 */
package com.talmeza.shared.auth.model

data class AuthorizationRequestConfig(
    val appName: String,
    val scopes: List<String>,
    val redirectUri: String,
    val description: String? = null,
)
