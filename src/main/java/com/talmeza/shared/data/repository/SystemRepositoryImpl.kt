/*
 * Fetches installed plugins, log file listings and log file contents from the active server over
 * GraphQL. Each public method builds a JSON request body holding a query string and passes it,
 * with a mapper, to execute. execute resolves the active server profile and its API key, posts the
 * query under a timeout and decodes the reply. The first GraphQL error becomes an AppResult.Error;
 * otherwise the mapper turns the payload into a Success. normalizeInstalledPlugins cleans the raw
 * plugin names into a sorted, de-duplicated list.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.system.SystemGraphQlResponse
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.system.InstalledPlugin
import com.talmeza.shared.domain.system.SystemLogContent
import com.talmeza.shared.domain.system.SystemLogFile
import com.talmeza.shared.domain.system.SystemRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import java.util.Locale
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class SystemRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : SystemRepository {

    override suspend fun getInstalledPlugins(): AppResult<List<InstalledPlugin>> {
        // If the response has no data or no plugin list, the plugin list is treated as empty
        // instead of failing.
        return execute(buildPluginsQueryBody()) { payload ->
            normalizeInstalledPlugins(payload.data?.installedUnraidPlugins.orEmpty())
        }
    }

    override suspend fun getLogFiles(): AppResult<List<SystemLogFile>> {
        return execute(buildLogFilesQueryBody()) { payload ->
            payload.data?.logFiles.orEmpty().map { file ->
                SystemLogFile(
                    name = file.name,
                    path = file.path,
                    sizeBytes = file.size ?: 0L,
                    modifiedAt = file.modifiedAt
                )
            }
        }
    }

    override suspend fun getLogFileContent(path: String, lines: Int): AppResult<SystemLogContent> {
        // A blank path is rejected before any credentials lookup or network call.
        if (path.isBlank()) {
            return AppResult.Error(AppError.ParseError)
        }

        // Clamps the requested line count: 10 becomes 50, 5000 becomes 2000, and 300 is sent
        // unchanged.
        val safeLines = lines.coerceIn(50, 2000)
        return execute(buildLogFileQueryBody(path = path, lines = safeLines)) { payload ->
            val logFile = payload.data?.logFile ?: error("Missing log content")
            SystemLogContent(
                path = logFile.path,
                content = logFile.content,
                totalLines = logFile.totalLines,
                startLine = logFile.startLine
            )
        }
    }

    private suspend fun <T> execute(
        query: String,
        mapper: (SystemGraphQlResponse) -> T
    ): AppResult<T> {
        // Order matters: no active server or profile gives ActiveServerNotFound, while a found
        // server without a stored key gives Unauthorized.
        val credentials = resolveCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return runCatching {
            // The timeout wraps only the HTTP post. When it expires, the cancellation exception is
            // caught by runCatching and converted by toAppError like any other failure.
            val responseBody = withTimeout(SYSTEM_QUERY_TIMEOUT_MILLIS) {
                unraidHttpClient.postGraphQl(
                    serverProfile = credentials.serverProfile,
                    body = query,
                    apiKey = apiKey,
                    serverBaseUrlResolver = serverBaseUrlResolver
                )
            }
            val payload = json.decodeFromString(
                SystemGraphQlResponse.serializer(),
                responseBody
            )
            // Only the first GraphQL error is inspected, and the checks run in order. A message
            // containing both phrases maps to Unauthorized, and any other message becomes ApiError
            // with code 400.
            val error = payload.errors?.firstOrNull()
            if (error != null) {
                when {
                    error.message.contains("unauthorized", ignoreCase = true) -> AppResult.Error(AppError.Unauthorized)
                    error.message.contains("Cannot query field", ignoreCase = true) -> AppResult.Error(AppError.UnsupportedServerVersion)
                    else -> AppResult.Error(AppError.ApiError(400, error.message))
                }
            } else {
                AppResult.Success(mapper(payload))
            }
        }.getOrElse { AppResult.Error(it.toAppError("Failed to load system data.")) }
    }

    private suspend fun resolveCredentials(): SystemRequestCredentials? {
        // A missing key is not treated as a lookup failure here; the null apiKey is passed on for
        // execute to report.
        val serverId = serverRepository.getActiveServerId() ?: return null
        val profile = serverRepository.getServerProfile(serverId) ?: return null
        val apiKey = apiKeyStore.getApiKey(serverId)
        return SystemRequestCredentials(serverProfile = profile, apiKey = apiKey)
    }

    private fun buildPluginsQueryBody(): String {
        return buildJsonObject {
            put("query", "query InstalledPlugins { installedUnraidPlugins }")
        }.toString()
    }

    private fun buildLogFilesQueryBody(): String {
        return buildJsonObject {
            put(
                "query",
                "query SystemLogFiles { logFiles { name path size modifiedAt } }"
            )
        }.toString()
    }

    private fun buildLogFileQueryBody(path: String, lines: Int): String {
        return buildJsonObject {
            put(
                "query",
                "query SystemLogFile(\$path: String!, \$lines: Int!) { logFile(path: \$path, lines: \$lines) { path content totalLines startLine } }"
            )
            // Path and line count are sent as GraphQL variables rather than pasted into the query
            // text, so quotes or braces in a path cannot alter the query.
            putJsonObject("variables") {
                put("path", path)
                put("lines", lines)
            }
        }.toString()
    }

    private companion object {
        /**
         * 12 seconds, applied to each system query's HTTP post.
         */
        const val SYSTEM_QUERY_TIMEOUT_MILLIS = 12_000L
    }
}

/**
 * Keeps the text after the last '/', trims it, and drops names that are empty or start with '.'.
 * It then keeps the first spelling of each case-insensitive duplicate and sorts
 * case-insensitively. For example, "x/Beta", "alpha", "y/BETA" and ".hidden" yield alpha then
 * Beta.
 */
internal fun normalizeInstalledPlugins(pluginNames: List<String>): List<InstalledPlugin> =
    pluginNames.asSequence()
        .map { it.substringAfterLast('/').trim() }
        .filter { it.isNotEmpty() && !it.startsWith('.') }
        .map { it.removeSuffix("") }
        .filter { it.isNotEmpty() }
        .distinctBy { it.lowercase(Locale.ROOT) }
        .sortedBy { it.lowercase(Locale.ROOT) }
        .map { InstalledPlugin(it, "", false, false) }
        .toList()
