/*
 * Per-server session cookie storage: save, read back or remove a server's cookie.
 */
package com.talmeza.shared.network.cookie

interface SessionCookieStore {
    suspend fun saveSessionCookie(serverId: String, sessionCookie: String)
    suspend fun getSessionCookie(serverId: String): String?
    suspend fun removeSessionCookie(serverId: String)
}
