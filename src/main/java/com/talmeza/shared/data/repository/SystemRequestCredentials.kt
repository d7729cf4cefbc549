/*
 * Pairs a server profile with an API key that may be null.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile

internal data class SystemRequestCredentials(
    val serverProfile: ServerProfile,
    val apiKey: String?
)
