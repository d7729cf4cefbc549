/*
 * Pairs a server profile with a set of profile ids, empty unless given.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.domain.server.ServerProfile

data class AuthenticatedServerReconciliation(
    val profile: ServerProfile,
    val retiredProfileIds: Set<String> = emptySet(),
)
