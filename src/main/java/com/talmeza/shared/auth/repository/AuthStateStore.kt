/*
 * Keeps a pending state string for each server id, plus one pending server id shared by all
 * servers.
 */
package com.talmeza.shared.auth.repository

interface AuthStateStore {
    suspend fun savePendingState(serverId: String, state: String)
    suspend fun getPendingState(serverId: String): String?
    suspend fun clearPendingState(serverId: String)

    suspend fun setPendingServerId(serverId: String?)
    suspend fun getPendingServerId(): String?
}
