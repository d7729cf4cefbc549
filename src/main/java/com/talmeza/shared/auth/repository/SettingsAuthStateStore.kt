/*
 * Persists pending auth state in SettingsStorage, with one prefixed entry for each server id and a
 * single fixed entry for the pending server id.
 */
package com.talmeza.shared.auth.repository

import com.talmeza.shared.storage.SettingsStorage

class SettingsAuthStateStore(
    private val settingsStorage: SettingsStorage
) : AuthStateStore {
    override suspend fun savePendingState(serverId: String, state: String) {
        settingsStorage.putString(pendingStateKey(serverId), state)
    }

    /**
     * Reads with an empty default and maps blank to null, so both a missing entry and one saved as
     * whitespace read back as null.
     */
    override suspend fun getPendingState(serverId: String): String? =
        settingsStorage.getString(pendingStateKey(serverId), "").takeIf { it.isNotBlank() }

    override suspend fun setPendingServerId(serverId: String?) {
        // A null id deletes the entry instead of storing a value, so getPendingServerId then
        // returns null.
        if (serverId == null) {
            settingsStorage.remove(PENDING_SERVER_ID_KEY)
        } else {
            settingsStorage.putString(PENDING_SERVER_ID_KEY, serverId)
        }
    }

    override suspend fun getPendingServerId(): String? =
        settingsStorage.getString(PENDING_SERVER_ID_KEY, "").takeIf { it.isNotBlank() }

    override suspend fun clearPendingState(serverId: String) {
        settingsStorage.remove(pendingStateKey(serverId))
    }

    private fun pendingStateKey(serverId: String) = "auth_pending_state_$serverId"

    private companion object {
        const val PENDING_SERVER_ID_KEY = "auth_pending_server_id"
    }
}
