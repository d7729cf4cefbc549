/*
 * Merges a newly authenticated server profile with stored profiles that report the same server
 * identity fingerprint. Invoke reloads the profile. When the identity or its fingerprint is
 * missing, it updates that profile alone. Otherwise it moves every profile on an affected node to
 * one canonical node with merged configuration. With collapseMatchingAccount, a stored profile for
 * the same account absorbs the incoming one, which is deleted and reported as retired.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.domain.server.AuthMode
import com.talmeza.shared.domain.server.AuthenticatedServerIdentity
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.mergeServerNodeConfiguration
import com.talmeza.shared.domain.server.withServerNodeConfiguration

class ReconcileAuthenticatedServerUseCase(
    private val serverRepository: ServerRepository,
) {
    suspend operator fun invoke(
        serverProfile: ServerProfile,
        serverIdentity: AuthenticatedServerIdentity?,
        authMode: AuthMode,
        collapseMatchingAccount: Boolean,
    ): AuthenticatedServerReconciliation {
        // The stored copy wins, so earlier writes are kept; a profile not yet saved falls back to
        // the argument.
        val currentProfile = serverRepository.getServerProfile(serverProfile.id) ?: serverProfile

        // Without any identity only the auth mode changes, and the stored account identity stays
        // as it is.
        if (serverIdentity == null) {
            val updatedProfile =
                currentProfile.copy(
                    authMode = authMode,
                    accountIdentity = currentProfile.accountIdentity,
                )
            serverRepository.upsertServerProfile(updatedProfile)
            return AuthenticatedServerReconciliation(profile = updatedProfile)
        }

        val fingerprint = serverIdentity.fingerprint
        // With an identity but no fingerprint nothing can be matched, so only this profile is
        // updated, taking the incoming account identity when it is non-null.
        if (fingerprint == null) {
            val updatedProfile =
                currentProfile.copy(
                    authMode = authMode,
                    accountIdentity = serverIdentity.accountIdentity ?: currentProfile.accountIdentity,
                )
            serverRepository.upsertServerProfile(updatedProfile)
            return AuthenticatedServerReconciliation(profile = updatedProfile)
        }

        val allProfiles = serverRepository.getServerProfiles()
        val matchingProfiles = allProfiles.filter { it.serverIdentityFingerprint == fingerprint }
        val existingMatchingProfiles = matchingProfiles.filterNot { it.id == currentProfile.id }
        val activeServerId = serverRepository.getActiveServerId()
        // Prefers a matching profile that is currently active, then the first other match, and
        // only otherwise the incoming profile itself.
        val canonicalProfile =
            existingMatchingProfiles.firstOrNull { it.id == activeServerId }
                ?: existingMatchingProfiles.firstOrNull()
                ?: currentProfile
        // For example, an incoming profile on node n2 and a stored match on node n1 give {n2, n1},
        // so every profile on either node is pulled in below.
        val affectedNodeIds = buildSet {
            add(currentProfile.nodeId)
            matchingProfiles.forEach { add(it.nodeId) }
        }
        val affectedProfiles =
            buildList {
                addAll(allProfiles.filter { it.nodeId in affectedNodeIds })
                // Here none checks the list being built, adding the incoming profile when it is
                // not yet stored; distinctBy then drops repeated ids.
                if (none { it.id == currentProfile.id }) {
                    add(currentProfile)
                }
            }.distinctBy { it.id }
        val canonicalNodeConfiguration =
            mergeServerNodeConfiguration(
                profiles = affectedProfiles,
                preferredProfile = canonicalProfile,
                incomingProfile = currentProfile,
                serverIdentityFingerprint = fingerprint,
            )

        // Matching ignores case and surrounding whitespace and compares against the stored account
        // identity or label. A null or blank incoming identity never matches, so such logins do
        // not collapse.
        val existingMatchingProfile =
            if (collapseMatchingAccount) {
                existingMatchingProfiles.firstOrNull { profile ->
                    profile.matchesAccountIdentity(serverIdentity.accountIdentity)
                }
            } else {
                null
            }
        val canonicalNodeId = canonicalProfile.nodeId
        // Auth mode and account identity are written to this profile only: the matched stored
        // profile when collapsing, otherwise the incoming one.
        val preferredProfileId = existingMatchingProfile?.id ?: currentProfile.id
        var authenticatedProfile: ServerProfile? = null
        affectedProfiles.forEach { profile ->
            if (existingMatchingProfile != null && profile.id == currentProfile.id) {
                return@forEach
            }

            // Every other affected profile still moves to the canonical node and merged
            // configuration, even when it belongs to a different account.
            val updatedProfile =
                profile
                    .withServerNodeConfiguration(
                        nodeId = canonicalNodeId,
                        configuration = canonicalNodeConfiguration,
                    )
                    .let { consolidatedProfile ->
                        if (profile.id == preferredProfileId) {
                            consolidatedProfile
                                .copy(
                                    authMode = authMode,
                                    accountIdentity = serverIdentity.accountIdentity ?: consolidatedProfile.accountIdentity,
                                )
                                .also { authenticatedProfile = it }
                        } else {
                            consolidatedProfile
                        }
                    }
            serverRepository.upsertServerProfile(updatedProfile)
        }
        // Deletion follows all upserts, so the surviving profile already holds the merged data
        // when the incoming one disappears.
        if (existingMatchingProfile != null) {
            serverRepository.deleteServerProfile(currentProfile.id)
        }

        // Falls back to the stored preferred profile, then to the incoming profile rebuilt with
        // the same node, configuration, mode and identity.
        return AuthenticatedServerReconciliation(
            profile = authenticatedProfile
                ?: serverRepository.getServerProfile(preferredProfileId)
                ?: currentProfile
                    .withServerNodeConfiguration(
                        nodeId = canonicalNodeId,
                        configuration = canonicalNodeConfiguration,
                    )
                    .copy(
                        authMode = authMode,
                        accountIdentity = serverIdentity.accountIdentity ?: currentProfile.accountIdentity,
                    ),
            retiredProfileIds = if (existingMatchingProfile != null) setOf(currentProfile.id) else emptySet(),
        )
    }
}

internal fun ServerProfile.matchesAccountIdentity(accountIdentity: String?): Boolean {
    // A null, empty or whitespace-only argument gives false at once; otherwise " Admin " matches a
    // stored "admin" in either field.
    val normalizedIdentity = accountIdentity.normalizedAccountIdentity() ?: return false
    return this.accountIdentity.normalizedAccountIdentity() == normalizedIdentity ||
        accountLabel.normalizedAccountIdentity() == normalizedIdentity
}

private fun String?.normalizedAccountIdentity(): String? {
    return this?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
}
