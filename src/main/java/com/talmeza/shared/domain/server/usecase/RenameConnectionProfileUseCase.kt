/*
 * Sets or clears a profile's account label and saves the changed copy. It returns null when the id
 * is null or matches no profile.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository

class RenameConnectionProfileUseCase(
    private val serverRepository: ServerRepository
) {
    suspend operator fun invoke(profileId: String?, accountLabel: String?): ServerProfile? {
        val current = profileId?.let { serverRepository.getServerProfile(it) } ?: return null
        // Labels are trimmed, and blank ones become null, e.g. " Work " is stored as "Work" and "
        // " clears it.
        val normalizedAccountLabel = accountLabel?.trim()?.ifEmpty { null }
        val updatedProfile = current.copy(accountLabel = normalizedAccountLabel)
        serverRepository.upsertServerProfile(updatedProfile)
        return updatedProfile
    }
}
