/*
 * Stores and gates per-server web GUI credentials, a session cookie plus a CSRF token, behind the
 * WEB_GUI_ACCESS entitlement and a stored API key. Both access and save check the entitlement
 * first, then the API key, before touching the cookie and token stores. A per-server readiness
 * status (READY, MISSING or EXPIRED) is kept as a string in settings. Once markExpired sets
 * EXPIRED, it stays until save or delete rewrites it. markExpired and delete both clear the cookie
 * and token; they differ in the status they leave, and delete also clears the explicit-login flag.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.entitlement.EntitlementRepository
import com.talmeza.shared.domain.entitlement.ProFeature
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialWriteResult
import com.talmeza.shared.network.cookie.SessionCookieStore
import com.talmeza.shared.network.cookie.SessionCsrfTokenStore
import com.talmeza.shared.storage.SettingsStorage

class WebGuiCredentialRepositoryImpl(
    private val entitlementRepository: EntitlementRepository,
    private val apiKeyStore: ApiKeyStore,
    private val sessionCookieStore: SessionCookieStore,
    private val sessionCsrfTokenStore: SessionCsrfTokenStore,
    private val settingsStorage: SettingsStorage,
) : WebGuiCredentialRepository {

    /**
     * An EXPIRED status is returned before the cookie and token stores are read, so a cookie and
     * token still present cannot make the result Ready. Otherwise the status is recomputed from
     * what the stores actually hold.
     */
    override suspend fun access(serverId: String): WebGuiCredentialAccess {
        val proDecision = entitlementRepository.access(ProFeature.WEB_GUI_ACCESS)
        if (proDecision != AccessDecision.Allowed) {
            return WebGuiCredentialAccess.Denied(proDecision)
        }

        val apiKey = apiKeyStore.getApiKey(serverId)
        if (apiKey.isNullOrBlank()) {
            return WebGuiCredentialAccess.ApiKeyRequired
        }

        val readiness = readReadiness(serverId)
        if (readiness == WebGuiCredentialReadiness.EXPIRED) {
            return WebGuiCredentialAccess.NotReady(WebGuiCredentialReadiness.EXPIRED)
        }

        // Null becomes empty and values are trimmed, so a stored value made only of whitespace
        // counts as absent.
        val sessionCookie = sessionCookieStore.getSessionCookie(serverId)?.trim().orEmpty()
        val csrfToken = sessionCsrfTokenStore.getCsrfToken(serverId)?.trim().orEmpty()
        // Both parts are required: with only a cookie, or only a token, the status is overwritten
        // with MISSING below.
        if (sessionCookie.isNotBlank() && csrfToken.isNotBlank()) {
            writeReadiness(serverId, WebGuiCredentialReadiness.READY)
            return WebGuiCredentialAccess.Ready(
                credential = WebGuiCredential(
                    sessionCookie = sessionCookie,
                    csrfToken = csrfToken,
                ),
            )
        }

        writeReadiness(serverId, WebGuiCredentialReadiness.MISSING)
        return WebGuiCredentialAccess.NotReady(WebGuiCredentialReadiness.MISSING)
    }

    override suspend fun save(
        serverId: String,
        credential: WebGuiCredential,
    ): WebGuiCredentialWriteResult {
        val proDecision = entitlementRepository.access(ProFeature.WEB_GUI_ACCESS)
        if (proDecision != AccessDecision.Allowed) {
            return WebGuiCredentialWriteResult.Denied(proDecision)
        }

        val apiKey = apiKeyStore.getApiKey(serverId)
        if (apiKey.isNullOrBlank()) {
            return WebGuiCredentialWriteResult.ApiKeyRequired
        }

        // Nothing is written when normalization fails; for example, cookie " abc " with token "  "
        // yields InvalidCredential.
        val normalized = credential.normalizedOrNull()
            ?: return WebGuiCredentialWriteResult.InvalidCredential
        sessionCookieStore.saveSessionCookie(serverId, normalized.sessionCookie)
        sessionCsrfTokenStore.saveCsrfToken(serverId, normalized.csrfToken)
        writeReadiness(serverId, WebGuiCredentialReadiness.READY)
        return WebGuiCredentialWriteResult.Saved
    }

    /**
     * Leaves the explicit-login flag as it is, unlike delete.
     */
    override suspend fun markExpired(serverId: String) {
        removeCredential(serverId)
        writeReadiness(serverId, WebGuiCredentialReadiness.EXPIRED)
    }

    override suspend fun delete(serverId: String) {
        removeCredential(serverId)
        writeReadiness(serverId, WebGuiCredentialReadiness.MISSING)
        setRequiresExplicitLogin(serverId, false)
    }

    override suspend fun requiresExplicitLogin(serverId: String): Boolean =
        settingsStorage.getBoolean(explicitLoginKey(serverId))

    /**
     * A false value removes the key instead of storing false, so a cleared flag leaves no entry
     * behind.
     */
    override suspend fun setRequiresExplicitLogin(serverId: String, required: Boolean) {
        if (required) {
            settingsStorage.putBoolean(explicitLoginKey(serverId), true)
        } else {
            settingsStorage.remove(explicitLoginKey(serverId))
        }
    }

    private suspend fun removeCredential(serverId: String) {
        sessionCookieStore.removeSessionCookie(serverId)
        sessionCsrfTokenStore.removeCsrfToken(serverId)
    }

    /**
     * The stored string is matched against enum names, the same form writeReadiness writes. An
     * absent or unrecognised value falls back to MISSING.
     */
    private fun readReadiness(serverId: String): WebGuiCredentialReadiness {
        val rawValue = settingsStorage.getString(statusKey(serverId))
        return WebGuiCredentialReadiness.entries.firstOrNull { it.name == rawValue }
            ?: WebGuiCredentialReadiness.MISSING
    }

    private fun writeReadiness(serverId: String, readiness: WebGuiCredentialReadiness) {
        settingsStorage.putString(statusKey(serverId), readiness.name)
    }

    /**
     * For serverId "s1" this gives "web_gui_credential_status_s1", so each server has its own
     * status entry.
     */
    private fun statusKey(serverId: String): String = "$STATUS_KEY_PREFIX$serverId"

    private fun explicitLoginKey(serverId: String): String = "$EXPLICIT_LOGIN_KEY_PREFIX$serverId"

    /**
     * Trims both fields and returns the trimmed copy, or null if either field is blank after
     * trimming.
     */
    private fun WebGuiCredential.normalizedOrNull(): WebGuiCredential? {
        val normalized = WebGuiCredential(
            sessionCookie = sessionCookie.trim(),
            csrfToken = csrfToken.trim(),
        )
        return normalized.takeIf { it.sessionCookie.isNotBlank() && it.csrfToken.isNotBlank() }
    }

    private companion object {
        private const val STATUS_KEY_PREFIX = "web_gui_credential_status_"
        private const val EXPLICIT_LOGIN_KEY_PREFIX = "web_gui_explicit_login_required_"
    }
}
