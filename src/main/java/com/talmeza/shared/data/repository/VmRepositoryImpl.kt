/*
 * Lists and controls the active server's VMs over GraphQL using its stored API key, then
 * optionally adds icons scraped from the web GUI. getVmSummary and executeVmMutation follow the
 * same pattern: resolve the server and key, post, decode, turn the first GraphQL error into
 * Unauthorized or ApiError 400, and convert thrown failures with toAppError. Icon enrichment is
 * best-effort. It needs a ready web GUI credential, takes the first base URL whose VM page lists
 * icons, fetches each distinct icon URL and inlines it as a data URL; any failure leaves the plain
 * summary.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.vm.VmGraphQlResponse
import com.talmeza.shared.data.dto.vm.VmMutationGraphQlResponse
import com.talmeza.shared.data.mapper.toVmSummary
import com.talmeza.shared.data.parser.parseVmWebGuiIconUrls
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.vm.VmDomainSummary
import com.talmeza.shared.domain.vm.VmRepository
import com.talmeza.shared.domain.vm.VmSummary
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.TlsPolicy
import io.ktor.http.Url
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class VmRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : VmRepository {

    override suspend fun getVmSummary(): AppResult<VmSummary> {
        val requestCredentials = resolveRequestCredentials()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // A server without a stored API key is rejected as Unauthorized before any request is
        // made.
        val apiKey = requestCredentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)
        return runCatching {
            val responseText = unraidHttpClient.postGraphQl(
                serverProfile = requestCredentials.serverProfile,
                body = buildVmQueryBody(),
                apiKey = apiKey,
                null,
                null,
                serverBaseUrlResolver = serverBaseUrlResolver
            )
            // The errors list is checked before data, so a response carrying both is reported as
            // an error. Only the first error's message is used, and "unauthorized" is matched in
            // any case.
            json.decodeFromString<VmGraphQlResponse>(responseText).let { response ->
                response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                    val message = errors.first().message
                    return if (message.contains("unauthorized", ignoreCase = true)) {
                        AppResult.Error(AppError.Unauthorized)
                    } else {
                        AppResult.Error(AppError.ApiError(code = 400, message = message))
                    }
                }

                val vms = response.data?.vms ?: return AppResult.Error(AppError.ParseError)
                val baseSummary = vms.toVmSummary(requestCredentials.serverProfile)
                // Enrichment runs in its own runCatching, so an exception there still yields the
                // GraphQL summary without icons.
                AppResult.Success(
                    runCatching {
                        enrichWithWebGuiIcons(
                            summary = baseSummary,
                            serverProfile = requestCredentials.serverProfile
                        )
                    }.getOrDefault(baseSummary)
                )
            }
        }.getOrElse { throwable ->
            AppResult.Error(throwable.toAppError("Failed to load VMs."))
        }
    }

    // The action name serves both as the mutation field and as the key read back from the
    // response, so the two must match.
    override suspend fun startVm(vmId: String): AppResult<Boolean> = executeVmMutation("start", vmId)

    override suspend fun stopVm(vmId: String): AppResult<Boolean> = executeVmMutation("stop", vmId)

    override suspend fun pauseVm(vmId: String): AppResult<Boolean> = executeVmMutation("pause", vmId)

    override suspend fun resumeVm(vmId: String): AppResult<Boolean> = executeVmMutation("resume", vmId)

    override suspend fun rebootVm(vmId: String): AppResult<Boolean> = executeVmMutation("reboot", vmId)

    override suspend fun forceStopVm(vmId: String): AppResult<Boolean> = executeVmMutation("forceStop", vmId)

    override suspend fun resetVm(vmId: String): AppResult<Boolean> = executeVmMutation("reset", vmId)

    private suspend fun executeVmMutation(action: String, vmId: String): AppResult<Boolean> {
        val requestCredentials = resolveRequestCredentials()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = requestCredentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)
        return runCatching {
            val responseText = unraidHttpClient.postGraphQl(
                serverProfile = requestCredentials.serverProfile,
                body = buildVmMutationBody(action, vmId),
                apiKey = apiKey,
                null,
                null,
                serverBaseUrlResolver = serverBaseUrlResolver
            )
            json.decodeFromString<VmMutationGraphQlResponse>(responseText).let { response ->
                response.errors?.takeIf { it.isNotEmpty() }?.let { errors ->
                    val message = errors.first().message
                    return if (message.contains("unauthorized", ignoreCase = true)) {
                        AppResult.Error(AppError.Unauthorized)
                    } else {
                        AppResult.Error(AppError.ApiError(code = 400, message = message))
                    }
                }

                // Succeeds only when data.vm[action] is the JSON boolean true. A false, a null, a
                // missing key or a non-boolean value all give ApiError 400.
                val mutationResult = response.data?.vm?.get(action)?.jsonPrimitive?.booleanOrNull
                if (mutationResult == true) {
                    AppResult.Success(true)
                } else {
                    AppResult.Error(AppError.ApiError(code = 400, message = "VM action did not complete successfully."))
                }
            }
        }.getOrElse { throwable ->
            AppResult.Error(throwable.toAppError("Failed to control VM."))
        }
    }

    private fun buildVmQueryBody(): String {
        return buildJsonObject {
            put("query", VM_QUERY)
        }.toString()
    }

    private fun buildVmMutationBody(action: String, vmId: String): String {
        return buildJsonObject {
            // The action is interpolated as the field name, while the VM id travels as a variable.
            // For example, "stop" gives vm { stop(id: $id) } with $id bound to vmId.
            put("query", "mutation ControlVm(\$id: PrefixedID!) { vm { $action(id: \$id) } }")
            putJsonObject("variables") {
                put("id", vmId)
            }
        }.toString()
    }

    private suspend fun enrichWithWebGuiIcons(
        summary: com.talmeza.shared.domain.vm.VmSummary,
        serverProfile: com.talmeza.shared.domain.server.ServerProfile
    ): com.talmeza.shared.domain.vm.VmSummary {
        // Skips all web GUI traffic when there are no VMs or no ready credential.
        if (summary.domains.isEmpty()) return summary
        val access = webGuiCredentialRepository.access(serverProfile.id)
        if (access !is WebGuiCredentialAccess.Ready) return summary

        val credential = access.credential
        val candidateBaseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
        // First base URL whose web GUI page yields at least one VM icon wins.
        val iconDirectoryDocument = candidateBaseUrls.firstNotNullOfOrNull { baseUrl ->
            runCatching {
                unraidHttpClient.getText(
                    url = "$baseUrl/plugins/dynamix.vm.manager/include/VMMachines.php",
                    sessionCookie = credential.sessionCookie,
                    sessionCsrfToken = credential.csrfToken,
                    tlsPolicy = serverProfile.tlsPolicy
                )
            }.getOrNull()?.let { payload ->
                baseUrl to parseVmWebGuiIconUrls(payload)
            }?.takeIf { it.second.isNotEmpty() }
        } ?: return summary
        // A base URL whose request throws, or whose page parses to no icons, is passed over for
        // the next candidate.
        val (baseUrl, iconUrlsByUuid) = iconDirectoryDocument

        val iconCache = mutableMapOf<String, String?>()
        // Each domain's identifiers are tried in the order uuid, id, then id suffix, against the
        // icon map with case-insensitive keys. A domain with no match keeps its existing iconUrl.
        val enrichedDomains = summary.domains.map { domain ->
            val rawIconUrl = domain.webGuiIdentifiers()
                .firstNotNullOfOrNull { identifier -> iconUrlsByUuid.entries.firstOrNull { it.key.equals(identifier, ignoreCase = true) }?.value }
                ?: return@map domain
            val iconUrl = resolveAgainstBaseUrl(baseUrl, rawIconUrl)
            // Keyed by resolved icon URL, so domains sharing one icon fetch it once. A null result
            // is not kept by getOrPut, so that URL is fetched again for the next domain.
            val inlineIcon = iconCache.getOrPut(iconUrl) {
                loadVmIconDataUrl(
                    baseUrl = baseUrl,
                    iconUrl = iconUrl,
                    serverProfile = serverProfile,
                    sessionCookie = credential.sessionCookie,
                    sessionCsrfToken = credential.csrfToken
                )
            }
            // Replaces the domain's iconUrl with the inlined data URL or, for cross-origin icons,
            // the raw URL. It can also be null.
            domain.copy(iconUrl = inlineIcon)
        }
        return summary.copy(domains = enrichedDomains)
    }

    private suspend fun loadVmIconDataUrl(
        baseUrl: String,
        iconUrl: String,
        serverProfile: com.talmeza.shared.domain.server.ServerProfile,
        sessionCookie: String,
        sessionCsrfToken: String?
    ): String? {
        // Credentials and the server's own TLS policy go only to icons on the same origin as the
        // base URL. Other hosts get no cookie and the Strict policy.
        val sameOrigin = hasSameVmOrigin(baseUrl, iconUrl)
        // Session credentials and the server's TLS policy are only used for same-origin icons.
        val encodedBytes = runCatching {
            unraidHttpClient.getBytes(
                url = iconUrl,
                sessionCookie = if (sameOrigin) sessionCookie else null,
                sessionCsrfToken = if (sameOrigin) sessionCsrfToken else null,
                tlsPolicy = if (sameOrigin) serverProfile.tlsPolicy else TlsPolicy.Strict
            )
        }.getOrNull()
        val iconDataUrl = encodedBytes?.let { bytes ->
            bytes.toImageDataUrl()
        }
        // Returns a data URL when the bytes were fetched and recognised. Otherwise a cross-origin
        // icon falls back to its raw URL, and a same-origin one falls back to null.
        return iconDataUrl ?: iconUrl.takeIf { !sameOrigin }
    }

    // Null means no active server or no stored profile for it. The API key may still be null and
    // is checked by the callers.
    private suspend fun resolveRequestCredentials(): VmRequestCredentials? {
        val activeServerId = serverRepository.getActiveServerId() ?: return null
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return null
        return VmRequestCredentials(
            serverProfile = serverProfile,
            apiKey = apiKeyStore.getApiKey(activeServerId)
        )
    }

    private companion object {
        /**
         * Requests only id, name, state and uuid for each domain.
         */
        private const val VM_QUERY = "query VmSummary { vms { domains { id name state uuid } } }"
    }
}

/**
 * Upper bound of 1 MiB for an icon to be inlined as a data URL.
 */
private const val MAX_VM_ICON_BYTES = 1024 * 1024

/**
 * Builds the identifiers in order and without duplicates. For example, uuid " abc " with id
 * "prefix:123" gives ["abc", "prefix:123", "123"]. An id without a colon adds no suffix, because
 * the suffix would equal the id.
 */
private fun VmDomainSummary.webGuiIdentifiers(): List<String> =
    buildList {
        uuid?.trim()?.takeIf(String::isNotBlank)?.let(::add)
        id.trim().takeIf(String::isNotBlank)?.let { identifier ->
            add(identifier)
            identifier.substringAfterLast(':')
                .takeIf { it.isNotBlank() && it != identifier }
                ?.let(::add)
        }
    }.distinct()

private fun resolveAgainstBaseUrl(baseUrl: String, rawUrl: String): String {
    val normalizedUrl = rawUrl.trim()
    if (
        normalizedUrl.startsWith("http://", ignoreCase = true) ||
        normalizedUrl.startsWith("https://", ignoreCase = true)
    ) {
        return normalizedUrl
    }

    val normalizedBaseUrl = baseUrl.trimEnd(*charArrayOf())
    return if (normalizedUrl.startsWith('/')) {
        "$normalizedBaseUrl$normalizedUrl"
    } else {
        "$normalizedBaseUrl/${normalizedUrl.trimStart(*charArrayOf())}"
    }
}

@OptIn(ExperimentalEncodingApi::class)
private fun ByteArray.toImageDataUrl(): String? {
    // Empty input and anything over MAX_VM_ICON_BYTES give null. So does an unrecognised format
    // from detectImageMimeType.
    if (isEmpty() || size > MAX_VM_ICON_BYTES) return null
    val mimeType = detectImageMimeType(this) ?: return null
    return "data:$mimeType;base64,${Base64.Default.encode(this)}"
}

/**
 * Picks the MIME type from leading magic bytes, checking each pattern only when the buffer is long
 * enough. For example, bytes starting 0x89 'P' 'N' 'G' with at least 8 bytes give image/png.
 */
private fun detectImageMimeType(bytes: ByteArray): String? =
    when {
        bytes.size >= 8 &&
            bytes.unsignedByteAt(0) == 0x89 &&
            bytes[1] == 'P'.code.toByte() &&
            bytes[2] == 'N'.code.toByte() &&
            bytes[3] == 'G'.code.toByte() -> "image/png"
        bytes.size >= 3 &&
            bytes.unsignedByteAt(0) == 0xFF &&
            bytes.unsignedByteAt(1) == 0xD8 &&
            bytes.unsignedByteAt(2) == 0xFF -> "image/jpeg"
        bytes.size >= 6 &&
            bytes.decodeToString(startIndex = 0, endIndex = 6).startsWith("GIF8") -> "image/gif"
        bytes.size >= 12 &&
            bytes.decodeToString(startIndex = 0, endIndex = 4) == "RIFF" &&
            bytes.decodeToString(startIndex = 8, endIndex = 12) == "" -> ""
        else -> null
    }

/**
 * Masks to 0..255 so high-bit bytes such as 0x89 and 0xFF compare as intended.
 */
private fun ByteArray.unsignedByteAt(index: Int): Int = this[index].toInt() and 0xFF

/**
 * Same origin means equal protocol, case-insensitively equal host and equal port. A URL that fails
 * to parse counts as a different origin, so credentials are withheld.
 */
private fun hasSameVmOrigin(baseUrl: String, targetUrl: String): Boolean =
    runCatching {
        val base = Url(baseUrl)
        val target = Url(targetUrl)
        base.protocol == target.protocol &&
            base.host.equals(target.host, ignoreCase = true) &&
            base.port == target.port
    }.getOrDefault(false)
