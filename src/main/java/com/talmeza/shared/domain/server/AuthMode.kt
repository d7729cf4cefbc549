package com.talmeza.shared.domain.server

import kotlinx.serialization.Serializable

/**
 * Secret used to authenticate requests for a profile.
 * - API_KEY: API key.
 * - MANUAL_KEY: key entered manually.
 */
@Serializable
enum class AuthMode { API_KEY, MANUAL_KEY }
