/*
 * Stores CSRF tokens per server in SecureStorage, using the same per-id key scheme as the session
 * cookie store.
 */
package com.talmeza.shared.network.cookie

import com.talmeza.shared.storage.SecureStorage

class SecureSessionCsrfTokenStore(
    private val secureStorage: SecureStorage,
) : SessionCsrfTokenStore {

    override suspend fun saveCsrfToken(serverId: String, csrfToken: String) {
        secureStorage.put(
            key = csrfTokenKey(serverId),
            value = csrfToken,
        )
    }

    override suspend fun getCsrfToken(serverId: String): String? {
        return secureStorage.get(csrfTokenKey(serverId))
    }

    override suspend fun removeCsrfToken(serverId: String) {
        secureStorage.remove(csrfTokenKey(serverId))
    }

    /**
     * The "session_csrf_" prefix differs from "session_cookie_", so one server's token and cookie
     * never overwrite each other, even in a shared storage.
     */
    private fun csrfTokenKey(serverId: String): String {
        return "session_csrf_$serverId"
    }
}
