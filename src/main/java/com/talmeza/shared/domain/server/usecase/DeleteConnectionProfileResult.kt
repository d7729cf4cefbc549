/*
 * Outcome of a deletion: the removed profile, the next active profile or null, and whether its
 * server node was removed.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerProfile

data class DeleteConnectionProfileResult(
    val deletedProfile: ServerProfile,
    val nextActiveProfile: ServerProfile?,
    val removedServerNode: Boolean
)
