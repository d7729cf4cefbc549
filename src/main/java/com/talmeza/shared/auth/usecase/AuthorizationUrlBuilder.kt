/*
 * Assembles the URL for a server's ApiKeyAuthorize endpoint. The base comes from
 * ServerBaseUrlResolver and the endpoint is added as a path segment. The request config and the
 * caller's state value become query parameters, which Ktor encodes when the string is built.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.model.AuthorizationRequestConfig
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver

import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom

class AuthorizationUrlBuilder(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
) {
    suspend fun build(
        serverProfile: ServerProfile,
        config: AuthorizationRequestConfig,
        state: String,
    ): String {
        val url = URLBuilder().apply {
            // Copies scheme, host, port and any path from the resolved base, so the segment below
            // is appended after that path.
            takeFrom(serverBaseUrlResolver.resolveAuthorizationBaseUrl(serverProfile))
            appendPathSegments("ApiKeyAuthorize")
            parameters.append("name", config.appName)
            // Scopes go as one comma-joined value, e.g. listOf("read", "write") becomes read,write
            // before encoding; an empty list sends an empty value.
            parameters.append("scopes", config.scopes.joinToString(separator = ","))
            parameters.append("redirect_uri", config.redirectUri)
            parameters.append("state", state)
            // A null or blank description adds no parameter rather than an empty one.
            config.description?.takeIf { it.isNotBlank() }?.let {
                parameters.append("description", it)
            }
        }
        return url.buildString()
    }
}
