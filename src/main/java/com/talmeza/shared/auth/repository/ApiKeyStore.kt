/*
 * Saves, reads and removes one API key for each server id.
 */
package com.talmeza.shared.auth.repository

interface ApiKeyStore {
    suspend fun saveApiKey(serverId: String, apiKey: String)
    suspend fun getApiKey(serverId: String): String?
    suspend fun removeApiKey(serverId: String)
}
