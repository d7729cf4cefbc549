/*
 * Keeps the server profiles and the active server id in state flows and mirrors them to settings
 * storage, the profiles as a JSON list and the active id as a plain string. At construction,
 * loadInitialState reads storage, discards data it cannot decode, merges profiles that point at
 * the same server and picks a valid active id before the flows exist. Each upsert or delete
 * updates the profile flow, writes the list, then reconciles the active id so it names an existing
 * profile or is null. Duplicates are found by node id, then identity fingerprint, then shared
 * address identities.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.server.mergeServerNodeConfiguration
import com.talmeza.shared.domain.server.serverAddressIdentities
import com.talmeza.shared.domain.server.withServerNodeConfiguration
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ServerRepositoryImpl(
    private val settingsStorage: SettingsStorage,
    private val json: Json = Json { encodeDefaults = true },
) : ServerRepository {
    private val profileSerializer = ListSerializer(ServerProfile.serializer())
    private val initialState = loadInitialState()
    private val serverProfilesState = MutableStateFlow(initialState.profiles)
    private val activeServerIdState = MutableStateFlow(initialState.activeServerId)

    override val serverProfiles: Flow<List<ServerProfile>> = serverProfilesState.asStateFlow()
    override val activeServerId: Flow<String?> = activeServerIdState.asStateFlow()

    // Returns the current in-memory snapshot; storage is only read once, at construction.
    override suspend fun getServerProfiles(): List<ServerProfile> = serverProfilesState.value
    override suspend fun getServerProfile(serverId: String): ServerProfile? {
        return serverProfilesState.value.firstOrNull { it.id == serverId }
    }

    override suspend fun getActiveServerId(): String? = activeServerIdState.value

    override suspend fun upsertServerProfile(profile: ServerProfile) {
        // Replaces any profile with the same id, then re-sorts by lowercase name; upserting id "a"
        // renamed to "zeta" into [alpha(a), Beta(b)] gives [Beta, zeta].
        val updated = (serverProfilesState.value.filterNot { it.id == profile.id } + profile)
            .sortedBy { it.name.lowercase() }
        serverProfilesState.value = updated
        persistProfiles(updated)
        // Persisting before reconciling means the first profile added to an empty list becomes
        // active, because a null active id resolves to the first profile.
        reconcileActiveServerId(updated)
    }

    override suspend fun deleteServerProfile(serverId: String) {
        // An unknown id leaves the list unchanged, but it is still written back to storage.
        val updated = serverProfilesState.value.filterNot { it.id == serverId }
        serverProfilesState.value = updated
        persistProfiles(updated)
        // When the deleted profile was active, the selection falls to the first remaining profile,
        // or to null when none remain.
        reconcileActiveServerId(updated)
    }

    override suspend fun setActiveServer(serverId: String?) {
        // An explicit null clears the selection even when profiles exist; the next upsert or
        // delete will reconcile it back to the first profile.
        if (serverId == null) {
            activeServerIdState.value = null
            persistActiveServerId(null)
            return
        }
        // An id that matches no profile is never stored; for [a, b], setActiveServer("x") selects
        // "a".
        val resolvedId = resolveValidActiveServerId(serverId, serverProfilesState.value)
        activeServerIdState.value = resolvedId
        persistActiveServerId(resolvedId)
    }

    private fun loadInitialState(): InitialState {
        val raw = settingsStorage.getString(SERVER_PROFILES_KEY, "")
        // With no stored profiles, any leftover active id is also removed.
        if (raw.isBlank()) {
            persistActiveServerId(null)
            return InitialState(
                profiles = emptyList(),
                activeServerId = null,
            )
        }
        // If decoding fails, both keys are removed so the bad data is not read again on the next
        // start.
        val decodedProfiles = runCatching {
            json.decodeFromString(profileSerializer, raw)
        }.getOrElse {
            // Unreadable stored profiles: drop them together with the active selection.
            settingsStorage.remove(SERVER_PROFILES_KEY)
            settingsStorage.remove(ACTIVE_SERVER_ID_KEY)
            return InitialState(profiles = emptyList(), activeServerId = null)
        }
        val storedActiveServerId = settingsStorage.getString(ACTIVE_SERVER_ID_KEY, "")
        // The stored active id is passed in so that, within a merged group, its profile supplies
        // the canonical node.
        val consolidatedProfiles = consolidateDuplicateServerNodes(decodedProfiles, storedActiveServerId.ifBlank { null })
        // Consolidation also re-sorts, so a list stored in a different order is rewritten even if
        // nothing was merged.
        if (consolidatedProfiles != decodedProfiles) {
            persistProfiles(consolidatedProfiles)
        }
        val resolvedActiveServerId = resolveValidActiveServerId(
            preferredServerId = storedActiveServerId.ifBlank { null },
            profiles = consolidatedProfiles,
        )
        // Written every time, so an active id that pointed at a removed or merged profile is
        // corrected in storage.
        persistActiveServerId(resolvedActiveServerId)
        return InitialState(
            profiles = consolidatedProfiles,
            activeServerId = resolvedActiveServerId,
        )
    }

    private fun reconcileActiveServerId(profiles: List<ServerProfile>) {
        val resolvedActiveServerId = resolveValidActiveServerId(activeServerIdState.value, profiles)
        // Avoids a redundant flow emission and storage write when the selection still resolves to
        // the same id.
        if (resolvedActiveServerId == activeServerIdState.value) {
            return
        }
        activeServerIdState.value = resolvedActiveServerId
        persistActiveServerId(resolvedActiveServerId)
    }

    private fun resolveValidActiveServerId(
        preferredServerId: String?,
        profiles: List<ServerProfile>,
    ): String? {
        // For profiles [a, b]: preferred "b" gives "b", preferred "x" or null gives "a", and an
        // empty list gives null.
        if (preferredServerId != null && profiles.any { it.id == preferredServerId }) {
            return preferredServerId
        }
        return profiles.firstOrNull()?.id
    }

    private fun persistActiveServerId(serverId: String?) {
        if (serverId == null) {
            settingsStorage.remove(ACTIVE_SERVER_ID_KEY)
        } else {
            settingsStorage.putString(ACTIVE_SERVER_ID_KEY, serverId)
        }
    }

    private fun persistProfiles(profiles: List<ServerProfile>) {
        settingsStorage.putString(
            SERVER_PROFILES_KEY,
            json.encodeToString(profileSerializer, profiles),
        )
    }

    // Groups profiles that point at the same server and merges each group onto one node.
    private fun consolidateDuplicateServerNodes(
        profiles: List<ServerProfile>,
        preferredActiveServerId: String?,
    ): List<ServerProfile> {
        // Each incoming profile pulls every group it matches into one new group with itself first,
        // so matches chain transitively: if P1 matches P2 and P3 matches both, all three end up in
        // one group.
        val groupedProfiles = buildList<MutableList<ServerProfile>> {
            profiles.forEach { profile ->
                val matches = filter { group ->
                    group.any { existing -> canRepresentSameServer(existing, profile) }
                }
                if (matches.isEmpty()) {
                    add(mutableListOf(profile))
                    return@forEach
                }
                val merged = mutableListOf(profile).apply {
                    matches.forEach { addAll(it) }
                }
                removeAll(matches.toSet())
                add(merged)
            }
        }

        // The sort by name, then base URL, then id gives a fixed order, which makes the comparison
        // in loadInitialState stable.
        return groupedProfiles
            .flatMap { group -> consolidateServerGroup(profiles = group, preferredActiveServerId = preferredActiveServerId) }
            .sortedWith(
                compareBy<ServerProfile> { it.name.lowercase() }
                    .thenBy { it.localBaseUrl.lowercase() }
                    .thenBy { it.id },
            )
    }

    // Moves every profile of a group onto the canonical node id, keeping one profile per account.
    private fun consolidateServerGroup(
        profiles: List<ServerProfile>,
        preferredActiveServerId: String?,
    ): List<ServerProfile> {
        val profilesByNodeId = profiles.groupBy { it.nodeId }
        // A group that already shares a single node id needs no merging and is returned unchanged.
        if (profilesByNodeId.size <= 1) {
            return profiles
        }

        val preferredActiveProfile = profiles.firstOrNull { it.id == preferredActiveServerId }
        // The active profile wins when it is in the group; otherwise the group's first profile,
        // which is the most recently joined one, seeds the canonical node.
        val canonicalSeed = preferredActiveProfile ?: profiles.first()
        val canonicalNodeId = canonicalSeed.nodeId
        val bestSessionProfile = preferredActiveProfile ?: canonicalSeed
        // Falls back to the first fingerprint found in the group when the seed has none.
        val stableIdentityFingerprint = canonicalSeed.serverIdentityFingerprint
            ?: profiles.firstNotNullOfOrNull { it.serverIdentityFingerprint }
        val mergedConfiguration = mergeServerNodeConfiguration(
            profiles,
            canonicalSeed,
            bestSessionProfile,
            stableIdentityFingerprint,
        )

        // Every profile already on the canonical node is kept, even if two of them belong to the
        // same account.
        val retained = (profilesByNodeId[canonicalNodeId] ?: emptyList())
            .map { it.withServerNodeConfiguration(canonicalNodeId, mergedConfiguration) }
            .toMutableList()
        val remaining = profilesByNodeId
            .filterKeys { it != canonicalNodeId }
            .values
            .flatten()

        // Profiles from other nodes are moved onto the canonical node only if no kept profile has
        // the same account, so the first one seen per account wins.
        remaining.forEach { candidate ->
            val isDuplicateAccount = retained.any { existing ->
                existing.representsSameAccount(candidate)
            }
            if (!isDuplicateAccount) {
                retained += candidate.withServerNodeConfiguration(canonicalNodeId, mergedConfiguration)
            }
        }
        return retained
    }

    private fun canRepresentSameServer(
        left: ServerProfile,
        right: ServerProfile,
    ): Boolean {
        // A shared node id counts as the same server regardless of fingerprints or addresses.
        if (left.nodeId == right.nodeId) {
            return true
        }
        val leftFingerprint = left.serverIdentityFingerprint
        val rightFingerprint = right.serverIdentityFingerprint
        // When both fingerprints exist they decide alone: different fingerprints mean different
        // servers even if their addresses overlap.
        if (leftFingerprint != null && rightFingerprint != null) {
            return leftFingerprint == rightFingerprint
        }
        val leftIdentities = left.serverAddressIdentities()
        val rightIdentities = right.serverAddressIdentities()
        // Without two fingerprints, a single shared address identity is enough.
        return leftIdentities.any { it in rightIdentities }
    }

    private fun ServerProfile.representsSameAccount(other: ServerProfile): Boolean {
        val thisAccountIdentity = accountIdentity.normalizedAccountValue()
        val otherAccountIdentity = other.accountIdentity.normalizedAccountValue()
        // Two present account identities decide alone, whatever the labels say.
        if (thisAccountIdentity != null && otherAccountIdentity != null) {
            return thisAccountIdentity == otherAccountIdentity
        }

        val thisAccountLabel = accountLabel.normalizedAccountValue()
        val otherAccountLabel = other.accountLabel.normalizedAccountValue()
        return when {
            // Two profiles with no identity and no label count as the same anonymous account.
            thisAccountIdentity == null &&
                otherAccountIdentity == null &&
                thisAccountLabel == null &&
                otherAccountLabel == null -> true
            thisAccountLabel != null && otherAccountLabel != null -> thisAccountLabel == otherAccountLabel
            // An identity on one side may match a label on the other, so "Alice" as a label equals
            // "alice" as an identity.
            thisAccountIdentity != null && otherAccountLabel != null -> thisAccountIdentity == otherAccountLabel
            thisAccountLabel != null && otherAccountIdentity != null -> thisAccountLabel == otherAccountIdentity
            else -> false
        }
    }

    private fun String?.normalizedAccountValue(): String? {
        // Trims and lowercases, turning blank values into null: " Alice " becomes "alice", and "
        // " becomes null.
        return this?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
    }

    // Carries the loaded profiles and active id from loadInitialState into the two flow
    // initializers.
    private data class InitialState(
        val profiles: List<ServerProfile>,
        val activeServerId: String?,
    )

    private companion object {
        const val SERVER_PROFILES_KEY = "server_profiles"
        const val ACTIVE_SERVER_ID_KEY = "active_server_id"
    }
}
