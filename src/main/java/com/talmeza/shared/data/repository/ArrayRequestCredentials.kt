/*
 * Pairs a server profile with an optional, nullable API key.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile

internal data class ArrayRequestCredentials(
    val serverProfile: ServerProfile,
    val apiKey: String?,
)
