/*
 * Per-server CSRF token storage, mirroring the session cookie store's operations.
 */
package com.talmeza.shared.network.cookie

interface SessionCsrfTokenStore {
    suspend fun saveCsrfToken(serverId: String, csrfToken: String)
    suspend fun getCsrfToken(serverId: String): String?
    suspend fun removeCsrfToken(serverId: String)
}
