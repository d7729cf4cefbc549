/*
 * Removes one server profile and everything stored under its id. If the profile was active, it
 * picks a successor first. It then clears the API key, web GUI credentials, prompt preference and
 * Docker native-app preferences, and moves the active selection. Last, it deletes the profile and
 * reports the deleted profile, the successor, and whether its node has no profiles left.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.domain.docker.nativeapp.ClearProfileDockerNativeAppPreferencesUseCase
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiPromptPreferenceRepository

class DeleteServerProfileUseCase(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val webGuiPromptPreferenceRepository: WebGuiPromptPreferenceRepository,
    private val clearProfileDockerNativeAppPreferencesUseCase: ClearProfileDockerNativeAppPreferencesUseCase
) {
    suspend operator fun invoke(serverId: String): DeleteConnectionProfileResult? {
        val profiles = serverRepository.getServerProfiles()
        // An unknown id returns null before anything is cleared or changed.
        val deletedProfile = profiles.firstOrNull { it.id == serverId } ?: return null
        val remainingProfiles = profiles.filterNot { it.id == serverId }
        val wasActive = serverRepository.getActiveServerId() == serverId
        val nextProfile = if (wasActive) {
            // This prefers a remaining profile on the same node, then the first remaining one;
            // with no profiles left it is null, and the active id is set to null.
            remainingProfiles.firstOrNull { it.nodeId == deletedProfile.nodeId } ?: remainingProfiles.firstOrNull()
        } else {
            null
        }

        apiKeyStore.removeApiKey(serverId)
        webGuiCredentialRepository.delete(serverId)
        webGuiPromptPreferenceRepository.clear(serverId)
        clearProfileDockerNativeAppPreferencesUseCase(serverId)

        // The active id is switched before the profile is deleted, and deleting an inactive
        // profile leaves the active selection untouched.
        if (wasActive) {
            serverRepository.setActiveServer(nextProfile?.id)
        }
        serverRepository.deleteServerProfile(serverId)

        // This is true when no other profile shares the deleted profile's node, e.g. deleting the
        // single profile on node A while two remain on node B.
        val lastServerProfile = remainingProfiles.none { it.nodeId == deletedProfile.nodeId }

        return DeleteConnectionProfileResult(
            deletedProfile,
            nextProfile,
            lastServerProfile
        )
    }
}
