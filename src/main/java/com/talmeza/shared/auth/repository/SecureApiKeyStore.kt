/*
 * Stores API keys in SecureStorage, with one entry for each server id.
 */
package com.talmeza.shared.auth.repository

import com.talmeza.shared.storage.SecureStorage

class SecureApiKeyStore(
    private val secureStorage: SecureStorage
) : ApiKeyStore {
    override suspend fun saveApiKey(serverId: String, apiKey: String) {
        secureStorage.put(apiKeyKey(serverId), apiKey)
    }

    override suspend fun getApiKey(serverId: String): String? =
        secureStorage.get(apiKeyKey(serverId))

    override suspend fun removeApiKey(serverId: String) {
        secureStorage.remove(apiKeyKey(serverId))
    }

    /**
     * Every method builds its key here, so server id "a" maps to entry api_key_a and different ids
     * never share an entry.
     */
    private fun apiKeyKey(serverId: String) = "api_key_$serverId"
}
