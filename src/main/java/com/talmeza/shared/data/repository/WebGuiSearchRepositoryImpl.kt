/*
 * Loads the WebGUI search index for the active server and returns it as a list of search entries,
 * or as an AppError. It first resolves the active server profile and a ready WebGUI credential,
 * returning early with a specific error when either is unavailable. It then posts an empty form
 * carrying the session cookie and CSRF token to each candidate base URL, parses the first answer,
 * and records that base URL with the resolver. An unauthorized status ends the attempt at once;
 * other failures fall through to the next URL.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.parseWebGuiSearchPayload
import com.talmeza.shared.domain.search.WebGuiSearchEntry
import com.talmeza.shared.domain.search.WebGuiSearchRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.expireWebGuiCredentialIfUnauthorized
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError

import kotlinx.serialization.json.Json

/**
 * The default Json ignores unknown keys, so extra fields in the payload do not fail parsing.
 */
internal class WebGuiSearchRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : WebGuiSearchRepository {

    override suspend fun getIndex(): AppResult<List<WebGuiSearchEntry>> {
        // A missing active id and a missing profile both report ActiveServerNotFound.
        val serverId = serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val server = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // Only the Ready case yields a credential; every other case returns an error before any
        // network call is made.
        val credential = when (val access = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            is WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> {
                return AppResult.Error(AppError.ApiError(403, "WebGUI access is unavailable."))
            }
            is WebGuiCredentialAccess.NotReady -> {
                return AppResult.Error(
                    when (access.readiness) {
                        WebGuiCredentialReadiness.READY -> AppError.ParseError
                        WebGuiCredentialReadiness.MISSING,
                        WebGuiCredentialReadiness.EXPIRED,
                        -> AppError.SessionExpired
                    },
                )
            }
        }

        // Try each candidate base URL in turn; the first one that answers wins.
        var lastError: Throwable? = null
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(server)) {
            val endpointUrl = "$baseUrl$SEARCH_ENDPOINT"
            try {
                val payload = unraidHttpClient.postEmptyForm(
                    url = endpointUrl,
                    sessionCookie = credential.sessionCookie,
                    sessionCsrfToken = credential.csrfToken,
                    tlsPolicy = server.tlsPolicy,
                )
                val entries = parseWebGuiSearchPayload(payload, baseUrl, json)
                // The URL is recorded only after parsing returns, so if parsing throws, the catch
                // below moves on to the next candidate without recording it.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(serverId, baseUrl)
                return AppResult.Success(entries)
            } catch (throwable: UnraidHttpStatusException) {
                // When the helper reports true for this status code, the credential has been
                // expired and no further base URLs are tried; otherwise the status failure is kept
                // and the loop continues.
                if (expireWebGuiCredentialIfUnauthorized(
                        serverId,
                        throwable.statusCode,
                        webGuiCredentialRepository,
                    )
                ) {
                    return AppResult.Error(AppError.SessionExpired)
                }
                lastError = UnraidRequestException(endpointUrl, throwable)
            } catch (throwable: Throwable) {
                lastError = UnraidRequestException(endpointUrl, throwable)
            }
        }

        // lastError holds only the last failure; if the resolver returned no URLs it is null and
        // NetworkUnavailable is reported.
        return AppResult.Error(
            lastError?.toAppError("Failed to load the WebGUI search index.")
                ?: AppError.NetworkUnavailable,
        )
    }

    private companion object {
        const val SEARCH_ENDPOINT = "/plugins/dynamix.gui.search/include/exec.php"
    }
}
