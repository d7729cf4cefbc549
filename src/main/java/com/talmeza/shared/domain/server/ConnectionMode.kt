package com.talmeza.shared.domain.server

import kotlinx.serialization.Serializable

/**
 * Connection strategy for a profile.
 * - LOCAL: use the local URL.
 * - REMOTE: use the remote URL.
 * - AUTO: choose between local and remote automatically.
 */
@Serializable
enum class ConnectionMode { LOCAL, REMOTE, AUTO }
