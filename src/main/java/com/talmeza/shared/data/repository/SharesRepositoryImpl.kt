/*
 * Loads a shares summary for the active server from its GraphQL API and maps it to a domain
 * SharesSummary. getSharesSummary first resolves the active server id, that server's profile and
 * its stored API key. It then posts up to two query bodies built by buildSharesQueryBody, the
 * richer one first. A success or an ordinary error ends the call, while an error naming an
 * unsupported field moves on to the next body. Every outcome, including thrown exceptions, comes
 * back as an AppResult.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.shares.SharesGraphQlResponse
import com.talmeza.shared.data.mapper.toSharesSummary
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.shares.SharesRepository
import com.talmeza.shared.domain.shares.SharesSummary
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SharesRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : SharesRepository {

    override suspend fun getSharesSummary(): AppResult<SharesSummary> {
        // A missing id or profile yields ActiveServerNotFound and a missing key yields
        // Unauthorized; no request is sent in those cases.
        val serverId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val profile = serverRepository.getServerProfile(serverId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(serverId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            // Falls back to the query without the vars selection when the server rejects those fields.
            val queries = listOf(
                buildSharesQueryBody(includeVars = true),
                buildSharesQueryBody(includeVars = false),
            )
            for (body in queries) {
                val responseBody = unraidHttpClient.postGraphQl(
                    profile,
                    body,
                    apiKey,
                    null,
                    null,
                    serverBaseUrlResolver,
                )
                // The default Json ignores unknown keys; a malformed body throws and is caught
                // below.
                val parsed = json.decodeFromString(SharesGraphQlResponse.serializer(), responseBody)
                val errors = parsed.errors
                // A null or empty errors list counts as success, but a null data payload still
                // returns ParseError.
                if (errors.isNullOrEmpty()) {
                    val data = parsed.data
                    return if (data == null) {
                        AppResult.Error(AppError.ParseError)
                    } else {
                        AppResult.Success(data.toSharesSummary(profile))
                    }
                }
                // Only the first error is inspected; an unauthorized message returns at once,
                // without trying the smaller query.
                val firstError = errors.first()
                if (firstError.message.contains("unauthorized", ignoreCase = true)) {
                    return AppResult.Error(AppError.Unauthorized)
                }
                // For example, "Cannot query field \"vars\" on type \"Query\"" passes both checks,
                // so the loop retries with includeVars = false; any other message returns ApiError
                // 400.
                if (!isUnsupportedSharesSummaryField(firstError.message)) {
                    return AppResult.Error(AppError.ApiError(400, firstError.message))
                }
            }
            // Reached only when both bodies failed with unsupported-field errors.
            AppResult.Error(AppError.ApiError(400, "Shares query requires unsupported server fields."))
        } catch (throwable: Throwable) {
            // Network, serialization and other failures are turned into an AppError with a
            // fallback message.
            AppResult.Error(throwable.toAppError("Failed to load shares."))
        }
    }

    // Needs both the "Cannot query field" phrase and one listed name, each matched
    // case-insensitively as a substring.
    private fun isUnsupportedSharesSummaryField(message: String): Boolean =
        message.contains("Cannot query field", ignoreCase = true) &&
            listOf(
                "vars",
                "shareSmbCount",
                "shareNfsCount",
                "shareAfpCount",
                "shareSmbEnabled",
                "shareNfsEnabled",
                "shareAfpEnabled",
                "shareCacheEnabled",
                "shareCacheFloor",
                "shareMoverSchedule",
                "shareMoverLogging",
                "shareMoverActive",
            ).any { field -> message.contains(field, ignoreCase = true) }

    // Both variants share the shares selection; includeVars adds the vars block before the final
    // closing brace.
    private fun buildSharesQueryBody(includeVars: Boolean): String {
        val varsSelection = if (includeVars) {
            " vars { shareSmbCount shareNfsCount shareAfpCount shareSmbEnabled shareNfsEnabled shareAfpEnabled shareCacheEnabled shareCacheFloor shareMoverSchedule shareMoverLogging shareMoverActive }"
        } else {
            ""
        }

        // Wrapping the text under "query" in a JSON object escapes it as a GraphQL request body.
        return buildJsonObject {
            put(
                "query",
                "query SharesSummary { shares { id name free used size include exclude cache nameOrig comment allocator splitLevel floor cow color luksStatus }" +
                    varsSelection + " }",
            )
        }.toString()
    }
}
