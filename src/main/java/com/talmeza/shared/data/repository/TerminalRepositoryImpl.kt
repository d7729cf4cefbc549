/*
 * Builds TerminalEndpoint values for a server's ttyd terminal. Both public entry points first call
 * resolveContext, which loads the server profile, turns the WebGUI credential state into either a
 * credential or an AppError, and collects the candidate base URLs. A Loading result is passed
 * straight through. prepareEndpoint sends a GET to OpenTerminal.php on each base in order, then
 * records and returns the first base that succeeds. prepareEndpointForTtydPath makes no request
 * and returns the first base for which ttydWebSocketUrl accepts the caller's path.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.terminal.TerminalEndpoint
import com.talmeza.shared.domain.terminal.TerminalRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.takeFrom

/**
 * Resolves a ttyd endpoint by trying each candidate Unraid base URL for the profile and
 * bootstrapping the first one that answers.
 *
 * Secrets never enter the bootstrap URL: it carries only the non-secret tag/name/more parameters.
 * The session cookie and CSRF token are passed to the HTTP client separately.
 */
public class TerminalRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
) : TerminalRepository {
    /**
     * Possible results are SessionExpired as soon as a status failure expires the credential, the
     * last failure mapped to an AppError, or NetworkUnavailable when there is no base to try.
     */
    override suspend fun prepareEndpoint(
        serverId: String,
        sessionName: String,
    ): AppResult<TerminalEndpoint> {
        val context = when (val result = resolveContext(serverId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // This stays null only when baseUrls is empty, because every failed attempt sets it, and
        // that case maps to NetworkUnavailable below.
        var lastError: Throwable? = null
        for (base in context.baseUrls) {
            val bootstrapUrl = bootstrapUrl(base, sessionName)
            try {
                // The response body is ignored, so success means only that the call returned
                // without throwing. An HTTP status failure surfaces as UnraidHttpStatusException
                // and is handled in the first catch.
                unraidHttpClient.getCheckedText(
                    url = bootstrapUrl,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                // First base that bootstraps wins; remember it as the working base URL.
                println("[TerminalTransport] stage=bootstrap_ok")
                // Recorded only after the bootstrap succeeds, so a failing base is never stored as
                // the working one.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(serverId, base)
                // The WebSocket URL is always the shared ttyd path on this base, not a per-session
                // one. The origin drops trailing slashes, so a base ending in "/" gives the same
                // origin as one without it.
                return AppResult.Success(
                    TerminalEndpoint(
                        serverId = serverId,
                        serverName = context.serverProfile.name.ifBlank { "Unraid" },
                        webSocketUrl = defaultWebSocketUrl(base),
                        origin = base.trimEnd('/'),
                        sessionCookie = context.credential.sessionCookie,
                        csrfToken = context.credential.csrfToken,
                        tlsPolicy = context.serverProfile.tlsPolicy,
                    ),
                )
            } catch (error: UnraidHttpStatusException) {
                // Only the status code and the class name are logged, never the URL, cookie or
                // token.
                println("[TerminalTransport] stage=bootstrap_http_failed code=${error.statusCode}")
                // If the host rejected the WebGUI session, the stored credential is expired.
                if (expireWebGuiCredentialIfUnauthorized(serverId, error.statusCode, webGuiCredentialRepository)) {
                    // Returns at once instead of trying the remaining bases, which would all
                    // receive the same credential.
                    return AppResult.Error(AppError.SessionExpired)
                }
                // Only the failure from the last base tried survives, because each catch
                // overwrites earlier ones.
                lastError = UnraidRequestException(bootstrapUrl, error)
            } catch (error: Throwable) {
                // Any other failure on this host: fall through to the next base URL.
                println("[TerminalTransport] stage=bootstrap_failed error=${error::class.simpleName ?: "Unknown"}")
                lastError = UnraidRequestException(bootstrapUrl, error)
            }
        }

        val appError = lastError?.let {
            it.toAppError(defaultMessage = "Failed to prepare the terminal session.")
        } ?: AppError.NetworkUnavailable
        return AppResult.Error(appError)
    }

    /**
     * Builds an endpoint from a caller-given ttyd path with no network call. It still needs a
     * ready credential, because the cookie and token are copied into the endpoint.
     */
    override suspend fun prepareEndpointForTtydPath(
        serverId: String,
        sessionName: String,
        ttydPath: String,
        readOnly: Boolean,
    ): AppResult<TerminalEndpoint> {
        val context = when (val result = resolveContext(serverId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }

        // This trimmed name is used only as the server name when the profile name is blank.
        val name = sessionName.trim().ifBlank { "Terminal" }
        for (base in context.baseUrls) {
            // A base that rejects the path is skipped. A relative path depends only on the base,
            // while an absolute URL fits only bases with the same origin.
            val webSocketUrl = ttydWebSocketUrl(base, ttydPath) ?: continue
            return AppResult.Success(
                TerminalEndpoint(
                    serverId = serverId,
                    serverName = context.serverProfile.name.ifBlank { name },
                    webSocketUrl = webSocketUrl,
                    origin = base.trimEnd('/'),
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    readOnly = readOnly,
                ),
            )
        }

        // No base URL passed both the same-origin guard and the safe ttyd path check.
        // Report a parse-shaped failure rather than connecting to a bad URL.
        return AppResult.Error(AppError.ParseError)
    }

    /**
     * Collapses every credential state except Ready into an AppError, so callers proceed only with
     * a usable cookie and CSRF token.
     */
    private suspend fun resolveContext(serverId: String): AppResult<TerminalRequestContext> {
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)

        val credential = when (val access = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            is WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.EXPIRED,
                    WebGuiCredentialReadiness.MISSING,
                    -> AppError.SessionExpired
                    // A NotReady access that still carries READY readiness is reported as
                    // ParseError rather than SessionExpired.
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
            is WebGuiCredentialAccess.Denied ->
                return AppResult.Error(AppError.ApiError(403, "WebGUI access is unavailable."))
        }

        // Candidate base URLs come from the shared resolver.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        return AppResult.Success(
            TerminalRequestContext(
                serverProfile = serverProfile,
                credential = credential,
                baseUrls = baseUrls,
            ),
        )
    }

    /** Token-free OpenTerminal.php bootstrap URL for one base. Only non-secret params ride here. */
    private fun bootstrapUrl(base: String, sessionName: String): String {
        // Trimming the trailing slash avoids a double slash before the path. The parameters
        // tag=ttyd, name and an empty more are appended as query values.
        return URLBuilder().apply {
            takeFrom("${base.trimEnd('/')}$BootstrapPath")
            parameters.append("tag", "ttyd")
            parameters.append("name", sessionName.trim().ifBlank { "Mobile Terminal" })
            parameters.append("more", "")
        }.buildString()
    }

    /** The shared `/webterminal/ttyd/ws` WebSocket URL for one base (https->wss, otherwise ws). */
    private fun defaultWebSocketUrl(base: String): String {
        return URLBuilder().apply {
            takeFrom("${base.trimEnd('/')}$WebSocketPath")
            // Runs after takeFrom has parsed the scheme, so https becomes wss and every other
            // scheme, http included, becomes ws.
            protocol = if (protocol == URLProtocol.HTTPS) URLProtocol.WSS else URLProtocol.WS
        }.buildString()
    }

    /**
     * Returns a ws or wss URL for a ttyd path, or null when any check fails.
     */
    private fun ttydWebSocketUrl(
        base: String,
        ttydPath: String,
    ): String? {
        val path = ttydPath.trim()
        // Control characters such as CR or LF are refused before the path is spliced into a URL.
        if (path.isEmpty() || path.any { it.isISOControl() }) return null
        // Without '?' or '#', the "/ws" appended later always lands in the path and never in a
        // query or fragment.
        if (path.contains('?') || path.contains('#')) return null

        val httpUrl = when {
            path.startsWith("/") -> {
                // A leading "//" is scheme-relative and names another host, so it is refused
                // rather than appended to the base.
                if (path.startsWith("//")) return null
                "${base.trimEnd('/')}$path"
            }

            // A full URL is accepted unchanged only when its scheme, host and port match this
            // base.
            path.isSameOriginWith(base) -> path
            else -> null
        } ?: return null

        // If the URL cannot be parsed, the path is rejected. The encoded path is what gets
        // matched, so percent-escapes cannot pass as allowed characters.
        val encodedPath = runCatching { Url(httpUrl).encodedPath }.getOrNull() ?: return null
        // For example, "/dockerterminal/plex/" passes, while "/dockerterminal/a/b" or "/shell/x"
        // fail.
        if (!TTYD_TARGET_PATH.matches(encodedPath)) return null

        return URLBuilder().apply {
            // Trimming first makes "/dockerterminal/plex/" become "/dockerterminal/plex/ws" rather
            // than ending in "//ws".
            takeFrom("${httpUrl.trimEnd('/')}/ws")
            protocol = if (protocol == URLProtocol.HTTPS) {
                URLProtocol.WSS
            } else {
                URLProtocol.WS
            }
        }.buildString()
    }

    private fun String.isSameOriginWith(baseUrl: String): Boolean {
        // A string that fails to parse counts as a different origin.
        val target = runCatching { Url(this) }.getOrNull() ?: return false
        val base = runCatching { Url(baseUrl) }.getOrNull() ?: return false
        // Ktor's Url.port falls back to the protocol default, so an implicit port matches the same
        // port written explicitly.
        return target.protocol.name.equals(base.protocol.name, ignoreCase = true) &&
            target.host.equals(base.host, ignoreCase = true) &&
            target.port == base.port
    }

    private companion object {
        public const val BootstrapPath: String = "/webGui/include/OpenTerminal.php"
        public const val WebSocketPath: String = "/webterminal/ttyd/ws"
        /**
         * Exactly two segments: logterminal or dockerterminal, then a name of letters, digits,
         * '_', '.' or '-', with an optional trailing slash.
         */
        val TTYD_TARGET_PATH = Regex("""^/(?:logterminal|dockerterminal)/[A-Za-z0-9_.-]+/?$""")
    }
}
