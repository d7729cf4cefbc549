/*
 * Stores server profiles and tracks the active server id, offering flows for observing changes and
 * suspend calls for one-off reads and writes.
 */
package com.talmeza.shared.domain.server

import kotlinx.coroutines.flow.Flow

interface ServerRepository {
    val serverProfiles: Flow<List<ServerProfile>>
    suspend fun getServerProfiles(): List<ServerProfile>
    suspend fun getServerProfile(serverId: String): ServerProfile?
    suspend fun upsertServerProfile(profile: ServerProfile)
    suspend fun setActiveServer(serverId: String?)
    suspend fun deleteServerProfile(serverId: String)
    val activeServerId: Flow<String?>
    suspend fun getActiveServerId(): String?
}
