/*
 * Loads and edits web GUI user data for a given server profile by fetching HTML pages with that
 * profile's session cookie and parsing them. requestContext builds the credential and base-URL
 * list. requestText and submitForm try the base URLs in order, and turn a 401, a 403 or a login
 * page into an expired credential. A loaded directory fills the memory cache with parsed entries
 * whose detail and avatar paths later drive loadParsedDetail and loadAvatar; both reload the
 * directory when a name is not cached. updateSharePermission reads the detail form, posts a
 * changed field set and reloads the detail to confirm the change.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.ParsedWebGuiUserDetail
import com.talmeza.shared.data.parser.buildWebGuiSharePermissionUpdateFields
import com.talmeza.shared.data.parser.isWebGuiLoginPayload
import com.talmeza.shared.data.parser.parseWebGuiUserDetail
import com.talmeza.shared.data.parser.parseWebGuiUserDirectory
import com.talmeza.shared.data.parser.parseWebGuiUserEnhancements
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.users.PasswordState
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.UserDetail
import com.talmeza.shared.domain.users.UserDirectorySnapshot
import com.talmeza.shared.domain.users.UserEnhancement
import com.talmeza.shared.domain.users.UserEnhancementSnapshot
import com.talmeza.shared.domain.users.UserKind
import com.talmeza.shared.domain.users.UserRepository
import com.talmeza.shared.domain.users.UserSharePermission
import com.talmeza.shared.domain.users.UserSummary
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.toAppError
import io.ktor.http.Url
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * The private primary constructor is the only one that stores the cache. The public one supplies
 * the shared cache, and the internal one accepts any cache.
 */
@Suppress("TooGenericExceptionCaught")
class UserRepositoryImpl private constructor(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
    private val memoryCache: UserManagementMemoryCache
) : UserRepository {
    /**
     * Wires in SharedUserManagementMemoryCache, so every repository created this way reads and
     * writes the same cached data.
     */
    constructor(
        serverRepository: ServerRepository,
        serverBaseUrlResolver: ServerBaseUrlResolver,
        webGuiCredentialRepository: WebGuiCredentialRepository,
        unraidHttpClient: UnraidHttpClient
    ) : this(
        serverRepository = serverRepository,
        serverBaseUrlResolver = serverBaseUrlResolver,
        webGuiCredentialRepository = webGuiCredentialRepository,
        unraidHttpClient = unraidHttpClient,
        memoryCache = SharedUserManagementMemoryCache
    )

    // The extra marker parameter keeps this public cache-injecting constructor apart from the private one.
    internal constructor(
        serverRepository: ServerRepository,
        serverBaseUrlResolver: ServerBaseUrlResolver,
        webGuiCredentialRepository: WebGuiCredentialRepository,
        unraidHttpClient: UnraidHttpClient,
        memoryCache: UserManagementMemoryCache,
        testing: Unit = Unit
    ) : this(
        serverRepository,
        serverBaseUrlResolver,
        webGuiCredentialRepository,
        unraidHttpClient,
        memoryCache
    )

    /**
     * The three getCached methods only read memory and make no request. They return null until a
     * load for that profile, or that user, has succeeded.
     */
    override suspend fun getCachedDirectory(profileId: String): UserDirectorySnapshot? {
        return memoryCache.directory(profileId)
    }

    override suspend fun getCachedEnhancements(profileId: String): UserEnhancementSnapshot? {
        return memoryCache.enhancements(profileId)
    }

    override suspend fun getCachedDetail(profileId: String, userName: String): UserDetail? {
        return memoryCache.detail(profileId, userName)
    }

    /**
     * Each load builds its own context, so it can act on any profile, not only the active one.
     */
    override suspend fun loadDirectory(profileId: String): AppResult<UserDirectorySnapshot> {
        val context = when (val requestContext = requestContext(profileId)) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        val text = when (val response = requestText(context, USERS_ENDPOINT)) {
            is AppResult.Success -> response.data
            is AppResult.Error -> return response
            AppResult.Loading -> return AppResult.Loading
        }
        // A directory that cannot be parsed is reported as UnsupportedServerVersion, unlike
        // loadEnhancements, which reports ParseError.
        val parsed = runCatching { parseWebGuiUserDirectory(text) }
            .getOrElse { return AppResult.Error(AppError.UnsupportedServerVersion) }
        // Password state stays UNKNOWN here because enhancements carry it separately. Only users
        // not flagged as management root get detailAvailable, which matches loadDetail refusing
        // "root".
        val snapshot = UserDirectorySnapshot(
            profileId = profileId,
            serverName = context.serverProfile.name,
            users = parsed.users.map { user ->
                UserSummary(
                    name = user.name,
                    description = user.description,
                    kind = if (user.managementRoot) {
                        UserKind.MANAGEMENT_ROOT
                    } else {
                        UserKind.SHARE_USER
                    },
                    passwordState = PasswordState.UNKNOWN,
                    detailAvailable = !user.managementRoot
                )
            }
        )
        // Caching happens only after a successful parse, so a failed load leaves the previous
        // directory and its references in place.
        memoryCache.putDirectory(profileId, snapshot, parsed.users)
        return AppResult.Success(snapshot)
    }

    override suspend fun loadEnhancements(
        profileId: String
    ): AppResult<UserEnhancementSnapshot> {
        val context = when (val requestContext = requestContext(profileId)) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        val text = when (val response = requestText(context, DASHBOARD_ENDPOINT)) {
            is AppResult.Success -> response.data
            is AppResult.Error -> return response
            AppResult.Loading -> return AppResult.Loading
        }
        // An enhancement page that cannot be parsed gives ParseError; nothing is cached in that
        // case.
        val parsed = runCatching { parseWebGuiUserEnhancements(text) }
            .getOrElse { return AppResult.Error(AppError.ParseError) }
        val snapshot = UserEnhancementSnapshot(
            profileId = profileId,
            available = parsed.available,
            users = parsed.users.map { user ->
                UserEnhancement(
                    name = user.name,
                    passwordState = user.passwordState,
                    readableShareCount = user.readableShareCount,
                    writableShareCount = user.writableShareCount
                )
            }
        )
        memoryCache.putEnhancements(profileId, snapshot)
        return AppResult.Success(snapshot)
    }

    override suspend fun loadDetail(profileId: String, userName: String): AppResult<UserDetail> {
        // The name is trimmed before use. A blank name or "root" in any case is rejected with 400
        // before any request is made.
        val normalizedName = userName.trim()
        if (normalizedName.isBlank() || normalizedName.equals(ROOT_USER_NAME, ignoreCase = true)) {
            return AppResult.Error(AppError.ApiError(INVALID_REQUEST_CODE, "User detail is unavailable."))
        }
        val context = when (val requestContext = requestContext(profileId)) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        val parsedDetail = when (
            val detailResult = loadParsedDetail(
                profileId = profileId,
                normalizedName = normalizedName,
                context = context
            )
        ) {
            is AppResult.Success -> detailResult.data
            is AppResult.Error -> return detailResult
            AppResult.Loading -> return AppResult.Loading
        }
        // The mapped detail is cached under its lowercased user name, which getCachedDetail and
        // later lookups read.
        val detail = parsedDetail.toUserDetail(profileId)
        memoryCache.putDetail(profileId, detail)
        return AppResult.Success(detail)
    }

    override suspend fun updateSharePermission(
        profileId: String,
        userName: String,
        shareName: String,
        accessLevel: ShareAccessLevel
    ): AppResult<UserDetail> {
        // Validation mirrors loadDetail, and also rejects a blank share name with 400.
        val normalizedName = userName.trim()
        val normalizedShare = shareName.trim()
        if (
            normalizedName.isBlank() ||
            normalizedName.equals(ROOT_USER_NAME, ignoreCase = true) ||
            normalizedShare.isBlank()
        ) {
            return AppResult.Error(AppError.ApiError(INVALID_REQUEST_CODE, "Share permission is unavailable."))
        }

        val context = when (val requestContext = requestContext(profileId)) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        val parsedDetail = when (
            val detailResult = loadParsedDetail(
                profileId = profileId,
                normalizedName = normalizedName,
                context = context
            )
        ) {
            is AppResult.Success -> detailResult.data
            is AppResult.Error -> return detailResult
            AppResult.Loading -> return AppResult.Loading
        }
        // A null from the builder means the detail form lacks what the update needs. That case
        // reports UnsupportedServerVersion without posting anything.
        val fields = buildWebGuiSharePermissionUpdateFields(
            detail = parsedDetail,
            shareName = normalizedShare,
            accessLevel = accessLevel
        ) ?: return AppResult.Error(AppError.UnsupportedServerVersion)

        // The fields are posted exactly as the builder returned them; no CSRF field is added here.
        when (val update = submitForm(context, UPDATE_ENDPOINT, fields)) {
            is AppResult.Success -> Unit
            is AppResult.Error -> return update
            AppResult.Loading -> return AppResult.Loading
        }
        // Re-reads the detail through loadDetail, which also refreshes the cache, and succeeds
        // only if some permission has the share name, compared case-insensitively, and exactly the
        // requested level. For example, a request for READ_WRITE that still reads back as
        // READ_ONLY gives ApiError 424.
        return when (val refreshed = loadDetail(profileId, normalizedName)) {
            is AppResult.Success -> {
                val confirmed = refreshed.data.permissions.any { permission ->
                    permission.shareName.equals(normalizedShare, ignoreCase = true) &&
                        permission.accessLevel == accessLevel
                }
                if (confirmed) {
                    refreshed
                } else {
                    AppResult.Error(
                        AppError.ApiError(
                            VERIFICATION_FAILED_CODE,
                            "The updated share permission was not confirmed."
                        )
                    )
                }
            }
            is AppResult.Error,
            AppResult.Loading -> refreshed
        }
    }

    /**
     * Needs the user's detail path from a cached directory entry. If none is cached it loads the
     * directory once and looks again; a still-missing user gives 404.
     */
    private suspend fun loadParsedDetail(
        profileId: String,
        normalizedName: String,
        context: UserRequestContext
    ): AppResult<ParsedWebGuiUserDetail> {
        var reference = memoryCache.reference(profileId, normalizedName)
        if (reference == null) {
            when (val directory = loadDirectory(profileId)) {
                is AppResult.Success -> Unit
                is AppResult.Error -> return directory
                AppResult.Loading -> return AppResult.Loading
            }
            reference = memoryCache.reference(profileId, normalizedName)
        }
        val detailPath = reference?.detailPath
            ?: return AppResult.Error(AppError.ApiError(NOT_FOUND_CODE, "User not found."))
        // The detail path is resolved against the first base URL only. A path on another origin,
        // or an unparsable one, gives UnsupportedServerVersion, so the session cookie is never
        // sent elsewhere.
        val detailUrl = resolveSameOriginUrl(
            baseUrl = context.baseUrls.firstOrNull(),
            rawPath = detailPath
        ) ?: return AppResult.Error(AppError.UnsupportedServerVersion)
        // With absoluteEndpoint, requestText uses this full URL as it is and makes a single
        // attempt against its origin.
        val detailText = when (val response = requestText(context, detailUrl, absoluteEndpoint = true)) {
            is AppResult.Success -> response.data
            is AppResult.Error -> return response
            AppResult.Loading -> return AppResult.Loading
        }
        // A detail page that cannot be parsed is reported as UnsupportedServerVersion.
        return AppResult.Success(
            runCatching { parseWebGuiUserDetail(detailText) }
                .getOrElse { return AppResult.Error(AppError.UnsupportedServerVersion) }
        )
    }

    private suspend fun submitForm(
        context: UserRequestContext,
        endpoint: String,
        fields: List<Pair<String, String>>
    ): AppResult<Unit> {
        // Stays null only when the context has no base URLs, in which case the result is
        // NetworkUnavailable.
        var lastError: Throwable? = null
        for (baseUrl in context.baseUrls) {
            val target = baseUrl.trimEnd('/') + endpoint
            try {
                val response = unraidHttpClient.postFormResponse(
                    url = target,
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy
                )

                // An auth status is checked before the 2xx range, but the login-page check runs
                // only on a 2xx body. Other statuses are wrapped as UnraidHttpStatusException and
                // the next URL is tried.
                if (response.statusCode == UNAUTHORIZED_CODE || response.statusCode == FORBIDDEN_CODE) {
                    return expireCredential(context.profileId)
                }
                if (response.statusCode !in 200..299) {
                    lastError = UnraidRequestException(
                        target,
                        UnraidHttpStatusException(response.statusCode)
                    )
                    continue
                }
                if (isWebGuiLoginPayload(response.body)) return expireCredential(context.profileId)
                // The base URL is recorded only after a 2xx reply that is not the login page.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                return AppResult.Success(Unit)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                lastError = UnraidRequestException(target, cause)
            }
        }
        return AppResult.Error(
            lastError?.toAppError("Share permission update failed.")
                ?: AppError.NetworkUnavailable
        )
    }

    override suspend fun loadAvatar(profileId: String, userName: String): AppResult<String?> {
        // A cached entry ends the call even when its value is null, so users without an avatar are
        // not fetched again.
        when (val cached = memoryCache.avatar(profileId, userName)) {
            is AvatarCacheLookup.Cached -> return AppResult.Success(cached.dataUrl)
            AvatarCacheLookup.Missing -> Unit
        }
        val context = when (val requestContext = requestContext(profileId)) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        // Unlike loadDetail, the name is used untrimmed for both the cache and the reference
        // lookup.
        var reference = memoryCache.reference(profileId, userName)
        if (reference == null) {
            when (val directory = loadDirectory(profileId)) {
                is AppResult.Success -> Unit
                is AppResult.Error -> return directory
                AppResult.Loading -> return AppResult.Loading
            }
            reference = memoryCache.reference(profileId, userName)
        }
        val avatarPath = reference?.avatarPath
        // With no avatar path, a null is cached so later calls answer from memory.
        if (avatarPath.isNullOrBlank()) {
            memoryCache.putAvatar(profileId, userName, null)
            return AppResult.Success(null)
        }
        // Only the first base URL is used for avatars; there is no fallback to the others.
        val baseUrl = context.baseUrls.firstOrNull()
            ?: return AppResult.Error(AppError.NetworkUnavailable)
        // A path on another origin returns null without caching it, so the lookup is repeated on
        // the next call.
        val avatarUrl = resolveSameOriginUrl(baseUrl, avatarPath)
            ?: return AppResult.Success(null)
        return try {
            val bytes = unraidHttpClient.getBytes(
                url = avatarUrl,
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy
            )
            // Missing bytes, or bytes not recognised as an image, become null, and that null is
            // cached like a real avatar.
            val dataUrl = bytes?.toImageDataUrl()
            memoryCache.putAvatar(profileId, userName, dataUrl)
            AppResult.Success(dataUrl)
        } catch (cause: CancellationException) {
            throw cause
        } catch (_: Throwable) {
            // A failed avatar fetch is not an error: cache the miss and report no avatar.
            memoryCache.putAvatar(profileId, userName, null)
            AppResult.Success(null)
        }
    }

    /**
     * Looks up the given profile rather than the active server. The credential cases match those
     * in TailscaleRepositoryImpl. An empty base-URL list is not rejected here; later requests then
     * end with NetworkUnavailable.
     */
    private suspend fun requestContext(profileId: String): AppResult<UserRequestContext> {
        val serverProfile = serverRepository.getServerProfile(profileId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val credential = when (val access = webGuiCredentialRepository.access(profileId)) {
            is WebGuiCredentialAccess.Ready -> access.credential
            WebGuiCredentialAccess.ApiKeyRequired -> return AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> return AppResult.Error(
                AppError.ApiError(FORBIDDEN_CODE, "WebGUI access is unavailable.")
            )
            is WebGuiCredentialAccess.NotReady -> return AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.MISSING,
                    WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                }
            )
        }
        return AppResult.Success(
            UserRequestContext(
                profileId = profileId,
                serverProfile = serverProfile,
                credential = credential,
                baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(serverProfile)
            )
        )
    }

    private suspend fun requestText(
        context: UserRequestContext,
        endpoint: String,
        absoluteEndpoint: Boolean = false
    ): AppResult<String> {
        // For an absolute endpoint, the single candidate is the URL's own origin, which is then
        // the base URL recorded on success.
        val baseUrlsForRequest = if (absoluteEndpoint) {
            listOf(endpoint.substringBeforePath())
        } else {
            context.baseUrls
        }
        var lastError: Throwable? = null
        for (baseUrl in baseUrlsForRequest) {
            val target = if (absoluteEndpoint) endpoint else baseUrl.trimEnd('/') + endpoint
            try {
                val response = unraidHttpClient.getCheckedText(
                    url = target,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy
                )
                // A 2xx body that is the login page also expires the credential. Other URLs are
                // not tried in that case.
                if (isWebGuiLoginPayload(response)) return expireCredential(context.profileId)
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                return AppResult.Success(response)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: UnraidHttpStatusException) {
                if (cause.statusCode == UNAUTHORIZED_CODE || cause.statusCode == FORBIDDEN_CODE) {
                    return expireCredential(context.profileId)
                }
                lastError = UnraidRequestException(target, cause)
            } catch (cause: Throwable) {
                lastError = UnraidRequestException(target, cause)
            }
        }
        return AppResult.Error(
            lastError?.toAppError("User management request failed.")
                ?: AppError.NetworkUnavailable
        )
    }

    /**
     * Generic so that any load can return it directly. It records the expiry in the credential
     * repository before reporting SessionExpired.
     */
    private suspend fun <T> expireCredential(profileId: String): AppResult<T> {
        webGuiCredentialRepository.markExpired(profileId)
        return AppResult.Error(AppError.SessionExpired)
    }

    /**
     * Copies the parsed detail field by field, keeping share names, security modes and access
     * levels as parsed.
     */
    private fun ParsedWebGuiUserDetail.toUserDetail(
        profileId: String
    ): UserDetail {
        return UserDetail(
            profileId = profileId,
            userName = userName,
            description = description,
            smbEnabled = smbEnabled,
            permissions = permissions.map { permission ->
                UserSharePermission(
                    shareName = permission.shareName,
                    securityMode = permission.securityMode,
                    accessLevel = permission.accessLevel
                )
            }
        )
    }

    private fun resolveSameOriginUrl(baseUrl: String?, rawPath: String): String? {
        val normalizedBase = baseUrl?.trim()?.trimEnd('/')?.takeIf { it.isNotBlank() } ?: return null
        val normalizedPath = rawPath.trim().takeIf { it.isNotBlank() } ?: return null
        val target = when {
            normalizedPath.startsWith("http://", ignoreCase = true) ||
                normalizedPath.startsWith("https://", ignoreCase = true) -> normalizedPath
            normalizedPath.startsWith('/') -> normalizedBase + normalizedPath
            else -> normalizedBase + "/" + normalizedPath.trimStart('/')
        }
        // Only URLs on the same origin as the base may receive the session credentials.
        return runCatching {
            val left = Url(normalizedBase)
            val right = Url(target)
            if (
                left.protocol == right.protocol &&
                left.host.equals(right.host, ignoreCase = true) &&
                left.port == right.port
            ) {
                target
            } else {
                null
            }
        }.getOrNull()
    }

    private fun String.substringBeforePath(): String {
        return runCatching {
            val parsed = Url(this)
            val protocol = parsed.protocol.name
            val port = when (protocol.lowercase()) {
                "http" -> 80
                "https" -> 443
                else -> -1
            }
            val host = if (parsed.host.contains(':') && !parsed.host.startsWith('[')) {
                "[${parsed.host}]"
            } else {
                parsed.host
            }
            val portSuffix = if (parsed.port == port) "" else ":${parsed.port}"
            "$protocol://$host$portSuffix"
        }.getOrDefault(substringBefore('/', this))
    }

    private data class UserRequestContext(
        val profileId: String,
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
        val baseUrls: List<String>
    )

    /**
     * The status-like codes are used as ApiError codes for local decisions.
     * VERIFICATION_FAILED_CODE marks an update that was posted but not read back.
     */
    private companion object {
        const val USERS_ENDPOINT = "/Users"
        const val DASHBOARD_ENDPOINT = "/Dashboard"
        const val UPDATE_ENDPOINT = "/update.htm"
        const val ROOT_USER_NAME = "root"
        const val UNAUTHORIZED_CODE = 401
        const val FORBIDDEN_CODE = 403
        const val INVALID_REQUEST_CODE = 400
        const val NOT_FOUND_CODE = 404
        const val VERIFICATION_FAILED_CODE = 424
    }
}

@OptIn(ExperimentalEncodingApi::class)
private fun ByteArray.toImageDataUrl(): String? {
    if (isEmpty() || size > 1024 * 1024) return null

    // The format is chosen from leading magic bytes. A buffer that starts with 0xFF 0xD8 0xFF, for
    // example, is labelled image/jpeg and returned as "data:image/jpeg;base64," plus the encoded
    // bytes. Unrecognised data gives null.
    val mimeType = when {
        size >= 8 &&
            unsignedByteAt(0) == 0x89 &&
            this[1] == 'P'.code.toByte() &&
            this[2] == 'N'.code.toByte() &&
            this[3] == 'G'.code.toByte() -> "image/png"
        size >= 3 &&
            unsignedByteAt(0) == 0xFF &&
            unsignedByteAt(1) == 0xD8 &&
            unsignedByteAt(2) == 0xFF -> "image/jpeg"
        size >= 6 &&
            decodeToString(startIndex = 0, endIndex = 6).startsWith("GIF8") -> "image/gif"
        size >= 12 &&
            decodeToString(startIndex = 0, endIndex = 4) == "RIFF" &&
            decodeToString(startIndex = 8, endIndex = 12) == "" -> ""
        else -> null
    } ?: return null

    return "data:$mimeType;base64,${Base64.Default.encode(this)}"
}

/**
 * Masks the byte to 0..255. Without the mask, bytes such as 0x89 would be negative as Int and
 * never match.
 */
private fun ByteArray.unsignedByteAt(index: Int): Int = this[index].toInt() and 0xFF
