/*
 * Keeps one session cookie per server in SecureStorage under a key built from the server id, so
 * save, get and remove for the same id hit the same entry.
 */
package com.talmeza.shared.network.cookie

import com.talmeza.shared.storage.SecureStorage

class SecureSessionCookieStore(
    private val secureStorage: SecureStorage,
) : SessionCookieStore {

    override suspend fun saveSessionCookie(serverId: String, sessionCookie: String) {
        secureStorage.put(
            key = sessionCookieKey(serverId),
            value = sessionCookie,
        )
    }

    override suspend fun getSessionCookie(serverId: String): String? {
        return secureStorage.get(sessionCookieKey(serverId))
    }

    override suspend fun removeSessionCookie(serverId: String) {
        secureStorage.remove(sessionCookieKey(serverId))
    }

    /**
     * For example, id "a1" maps to "session_cookie_a1"; servers sharing an id share one cookie
     * slot.
     */
    private fun sessionCookieKey(serverId: String): String {
        return "session_cookie_$serverId"
    }
}
