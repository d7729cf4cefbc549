/*
 * Copies the node's first profile into a new API-key profile with a fresh id and optional label,
 * saves it, requires explicit web login for it, then makes it active.
 */
package com.talmeza.shared.domain.server.usecase

import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import kotlin.random.Random

class AddConnectionProfileUseCase(
    private val serverRepository: ServerRepository,
    private val webGuiCredentialRepository: WebGuiCredentialRepository
) {

    suspend operator fun invoke(nodeId: String, accountLabel: String?): ServerProfile? {
        // The first stored profile with this nodeId is the template; without one, null is returned
        // and nothing is written.
        val template = serverRepository.getServerProfiles().filter { it.nodeId == nodeId }.firstOrNull() ?: return null
        val existingIds = serverRepository.getServerProfiles().map { it.id }.toSet()
        var newId = generateStableId()
        // Redraws until the id matches no stored profile id.
        while (existingIds.contains(newId)) { newId = generateStableId() }

        val newProfile = template.copy(
            id = newId,
            authMode = AuthMode.API_KEY,
            accountIdentity = null,
            accountLabel = accountLabel?.trim()?.takeIf { it.isNotEmpty() }
        )
        
        serverRepository.upsertServerProfile(newProfile)
        webGuiCredentialRepository.setRequiresExplicitLogin(newProfile.id, true)
        serverRepository.setActiveServer(newProfile.id)
        
        return newProfile
    }
    
    private fun generateStableId(): String {
        // 12 random bytes give 24 lowercase hex digits; padding turns byte 0x0A into "0a".
        return Random.nextBytes(12).joinToString("") { 
            it.toUByte().toString(16).padStart(2, '0') 
        }
    }
}
