/*
 * Implements the notifications repository by posting GraphQL queries and mutations to the active
 * server and turning the decoded JSON into domain results. Every public operation first looks up
 * the active server id, that server's profile and its stored API key. It then posts a body built
 * by a private builder and decodes the reply with the shared lenient Json. The first GraphQL
 * error, or missing data, becomes an AppError, and any thrown exception is converted by toAppError
 * with a fallback message for that operation. The archive and list operations repeat this flow
 * inline, while unread, unarchive and delete share executeNotificationAction.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.notifications.ArchiveNotificationGraphQlResponse
import com.talmeza.shared.data.dto.notifications.ArchiveNotificationsGraphQlResponse
import com.talmeza.shared.data.dto.notifications.NotificationActionsGraphQlData
import com.talmeza.shared.data.dto.notifications.NotificationActionsGraphQlResponse
import com.talmeza.shared.data.dto.notifications.NotificationsGraphQlResponse
import com.talmeza.shared.data.mapper.toNotificationItemSummary
import com.talmeza.shared.data.mapper.toNotificationOverviewSummaryOrDefault
import com.talmeza.shared.data.mapper.toNotificationsSummary
import com.talmeza.shared.domain.notifications.NotificationImportance
import com.talmeza.shared.domain.notifications.NotificationItemSummary
import com.talmeza.shared.domain.notifications.NotificationListType
import com.talmeza.shared.domain.notifications.NotificationOverviewSummary
import com.talmeza.shared.domain.notifications.NotificationsRepository
import com.talmeza.shared.domain.notifications.NotificationsSummary
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Holds no mutable state of its own. Each call reads the active server again, so changing the
 * active server between calls sends the next request to the new server. The default json ignores
 * unknown keys, so extra response fields do not make decoding fail.
 */
internal class NotificationsRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : NotificationsRepository {
    // Fetches the overview counts and one page of the list, filtered by type, offset, limit and
    // optional importance, in a single request. The list is mapped by toNotificationsSummary,
    // which also receives the server profile.
    override suspend fun getNotifications(
        type: NotificationListType,
        importance: NotificationImportance?,
        offset: Int,
        limit: Int,
    ): AppResult<NotificationsSummary> {
        // The three lookups run in order and stop at the first miss. A missing active id or
        // profile gives ActiveServerNotFound, and a missing key gives Unauthorized. They sit
        // outside the try, so anything they throw reaches the caller instead of becoming an
        // AppError.
        val activeServerId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val rawResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = buildNotificationsQueryBody(
                    type = type,
                    importance = importance,
                    offset = offset,
                    limit = limit,
                ),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val response = json.decodeFromString(
                NotificationsGraphQlResponse.serializer(),
                rawResponse,
            )
            // Only the first GraphQL error is examined, and it wins even if data is also present.
            // A message containing "unauthorized" in any letter case maps to Unauthorized. Any
            // other message becomes ApiError with a fixed code of 400, whatever the HTTP status
            // was. The return inside let leaves the whole method, not just the lambda.
            response.errors?.firstOrNull()?.let { error ->
                return if (error.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(code = 400, message = error.message))
                }
            }

            // Null data or a null notifications object triggers the early return inside the
            // argument, giving ParseError. Decoding failures and network exceptions go to the
            // catch block instead.
            AppResult.Success(
                response.data?.notifications?.toNotificationsSummary(serverProfile) ?: return AppResult.Error(AppError.ParseError),
            )
        } catch (error: Throwable) {
            // Any exception from the HTTP call or from decoding is turned into an AppError by
            // toAppError, with this text as the fallback message.
            AppResult.Error(error.toAppError("Failed to load notifications."))
        }
    }

    // Archives one notification and returns the updated item, mapped by toNotificationItemSummary.
    // The lookups and the error mapping are the same as in getNotifications.
    override suspend fun archiveNotification(notificationId: String): AppResult<NotificationItemSummary> {
        val activeServerId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val rawResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = buildArchiveMutationBody(notificationId),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val response = json.decodeFromString(
                ArchiveNotificationGraphQlResponse.serializer(),
                rawResponse,
            )
            response.errors?.firstOrNull()?.let { error ->
                return if (error.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(code = 400, message = error.message))
                }
            }

            // Null data or a null archiveNotification field gives ParseError rather than a
            // success.
            AppResult.Success(
                response.data?.archiveNotification?.toNotificationItemSummary()
                    ?: return AppResult.Error(AppError.ParseError),
            )
        } catch (error: Throwable) {
            AppResult.Error(error.toAppError("Failed to mark notification as read."))
        }
    }

    // An empty list is rejected with ParseError before any lookup or request. One id takes two
    // requests: the single archive, then an overview reload. Two or more ids take one request to
    // the many-archive mutation, which returns the overview itself.
    override suspend fun archiveNotifications(notificationIds: List<String>): AppResult<NotificationOverviewSummary> {
        if (notificationIds.isEmpty()) {
            return AppResult.Error(AppError.ParseError)
        }
        // A single id goes through the single-archive mutation, then the overview is reloaded.
        if (notificationIds.size == 1) {
            // The archived item is discarded, since only success matters here. An error passes
            // through with its original AppError, and Loading is forwarded unchanged so the when
            // covers every case.
            return when (val archiveResult = archiveNotification(notificationIds.first())) {
                is AppResult.Success -> {
                    // Example: for ["a"], archiveNotification("a") succeeds, then
                    // getNotifications(UNREAD, null, 0, 1) runs and only its overview is returned.
                    // If that reload fails, the whole call reports an error even though the
                    // archive itself succeeded.
                    getNotificationsOverview()
                }
                is AppResult.Error -> AppResult.Error(archiveResult.error)
                AppResult.Loading -> AppResult.Loading
            }
        }

        val activeServerId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val rawResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = buildArchiveManyMutationBody(notificationIds),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val response = json.decodeFromString(
                ArchiveNotificationsGraphQlResponse.serializer(),
                rawResponse,
            )
            response.errors?.firstOrNull()?.let { error ->
                return if (error.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(code = 400, message = error.message))
                }
            }

            // Unlike the single-archive path, null data does not give ParseError.
            // toNotificationOverviewSummaryOrDefault is called on a value that may be null and
            // decides the result itself.
            AppResult.Success(
                response.data?.archiveNotifications.toNotificationOverviewSummaryOrDefault(),
            )
        } catch (error: Throwable) {
            AppResult.Error(error.toAppError("Failed to mark notifications as read."))
        }
    }

    // A null importance sends no importance variable at all. The response is decoded into
    // ArchiveNotificationsGraphQlResponse because the query aliases archiveAll as
    // archiveNotifications.
    override suspend fun archiveAllNotifications(
        importance: NotificationImportance?,
    ): AppResult<NotificationOverviewSummary> {
        val activeServerId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val rawResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = buildArchiveAllMutationBody(importance),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            // This is the same DTO the many-archive path uses; the alias in
            // buildArchiveAllMutationBody makes the field names match.
            val response = json.decodeFromString(
                ArchiveNotificationsGraphQlResponse.serializer(),
                rawResponse,
            )
            response.errors?.firstOrNull()?.let { error ->
                return if (error.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(code = 400, message = error.message))
                }
            }

            AppResult.Success(
                response.data?.archiveNotifications.toNotificationOverviewSummaryOrDefault(),
            )
        } catch (error: Throwable) {
            AppResult.Error(error.toAppError("Failed to archive all notifications."))
        }
    }

    // Delegates to executeNotificationAction. The mapper returns null when unreadNotification is
    // absent, and the helper turns that null into ParseError.
    override suspend fun unreadNotification(notificationId: String): AppResult<NotificationItemSummary> {
        return executeNotificationAction(
            body = buildUnreadNotificationMutationBody(notificationId),
            defaultMessage = "Failed to restore notification.",
        ) { data ->
            data.unreadNotification?.toNotificationItemSummary()
        }
    }

    // An empty list is rejected with ParseError before any request. Unlike archiveNotifications, a
    // single id is not given a separate path.
    override suspend fun unarchiveNotifications(notificationIds: List<String>): AppResult<NotificationOverviewSummary> {
        if (notificationIds.isEmpty()) {
            return AppResult.Error(AppError.ParseError)
        }
        return executeNotificationAction(
            body = buildUnarchiveNotificationsMutationBody(notificationIds),
            defaultMessage = "Failed to restore notifications.",
        ) { data ->
            data.notificationOverview?.toNotificationOverviewSummaryOrDefault()
        }
    }

    // A null importance leaves the variables object empty. The result is read from the
    // notificationOverview alias set in the builder.
    override suspend fun unarchiveAllNotifications(
        importance: NotificationImportance?,
    ): AppResult<NotificationOverviewSummary> {
        return executeNotificationAction(
            body = buildUnarchiveAllNotificationsMutationBody(importance),
            defaultMessage = "Failed to restore archived notifications.",
        ) { data ->
            data.notificationOverview?.toNotificationOverviewSummaryOrDefault()
        }
    }

    // Returns the overview counts after deletion, not the deleted item. The builder fixes the
    // notification type to ARCHIVE.
    override suspend fun deleteNotification(notificationId: String): AppResult<NotificationOverviewSummary> {
        return executeNotificationAction(
            body = buildDeleteNotificationMutationBody(notificationId),
            defaultMessage = "Failed to delete notification.",
        ) { data ->
            data.notificationOverview?.toNotificationOverviewSummaryOrDefault()
        }
    }

    // Takes no arguments. The overview returned after the deletion is read through the
    // notificationOverview alias.
    override suspend fun deleteArchivedNotifications(): AppResult<NotificationOverviewSummary> {
        return executeNotificationAction(
            body = buildDeleteArchivedNotificationsMutationBody(),
            defaultMessage = "Failed to delete archived notifications.",
        ) { data ->
            data.notificationOverview?.toNotificationOverviewSummaryOrDefault()
        }
    }

    // Enum values are sent by their Kotlin constant names, so the NotificationListType and
    // NotificationImportance names must match the schema's enum values. Example: (UNREAD, null, 0,
    // 1) produces the variables {"type":"UNREAD","offset":0,"limit":1}.
    private fun buildNotificationsQueryBody(
        type: NotificationListType,
        importance: NotificationImportance?,
        offset: Int,
        limit: Int,
    ): String {
        return buildJsonObject {
            // The backslash before each dollar sign stops Kotlin from treating $type and the other
            // GraphQL variables as string templates, so they reach the server literally.
            put(
                "query",
                "query NotificationsSummary(\$type: NotificationType!, \$offset: Int!, \$limit: Int!, \$importance: NotificationImportance) { notifications { overview { unread { info warning alert total } archive { info warning alert total } } list(filter: { type: \$type, offset: \$offset, limit: \$limit, importance: \$importance }) { id title subject description importance link type timestamp formattedTimestamp } } }",
            )
            putJsonObject("variables") {
                put("type", type.name)
                put("offset", offset)
                put("limit", limit)
                // The query declares $importance as optional (no !), so a null is left out rather
                // than sent as a JSON null.
                if (importance != null) {
                    put("importance", importance.name)
                }
            }
        }.toString()
    }

    // Selects the same item fields as the list query, so the same item mapper can read the result.
    private fun buildArchiveMutationBody(notificationId: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation ArchiveNotification(\$id: PrefixedID!) { archiveNotification(id: \$id) { id title subject description importance link type timestamp formattedTimestamp } }",
            )
            putJsonObject("variables") {
                put("id", notificationId)
            }
        }.toString()
    }

    // Called only after a single-id archive. Returns just the overview part of the summary, and
    // passes errors and Loading through unchanged.
    private suspend fun getNotificationsOverview(): AppResult<NotificationOverviewSummary> {
        // Loads a single unread item only to obtain the overview counts.
        return when (val overviewResult = getNotifications(NotificationListType.UNREAD, null, 0, 1)) {
            is AppResult.Success -> AppResult.Success(overviewResult.data.overview)
            is AppResult.Error -> AppResult.Error(overviewResult.error)
            AppResult.Loading -> AppResult.Loading
        }
    }

    // The ids are encoded as a JSON array through the shared json instance. Their order and any
    // duplicates are sent exactly as given.
    private fun buildArchiveManyMutationBody(notificationIds: List<String>): String {
        return buildJsonObject {
            put(
                "query",
                "mutation ArchiveNotifications(\$ids: [PrefixedID!]!) { archiveNotifications(ids: \$ids) { unread { info warning alert total } archive { info warning alert total } } }",
            )
            putJsonObject("variables") {
                put(
                    "ids",
                    json.encodeToJsonElement(
                        ListSerializer(String.serializer()),
                        notificationIds,
                    ),
                )
            }
        }.toString()
    }

    // Aliasing archiveAll as archiveNotifications lets the response decode into the same DTO as
    // the many-archive mutation. With a null importance the variables object is {}.
    private fun buildArchiveAllMutationBody(importance: NotificationImportance?): String {
        return buildJsonObject {
            put(
                "query",
                "mutation ArchiveAllNotifications(\$importance: NotificationImportance) { archiveNotifications: archiveAll(importance: \$importance) { unread { info warning alert total } archive { info warning alert total } } }",
            )
            putJsonObject("variables") {
                if (importance != null) {
                    put("importance", importance.name)
                }
            }
        }.toString()
    }

    // Shared by unread, unarchive and delete. It does the same lookups as the inline methods and
    // decodes NotificationActionsGraphQlResponse, whose fields are filled according to the alias
    // in each builder. The T : Any bound makes the success value non-null, so a null from mapData
    // can only mean ParseError.
    private suspend fun <T : Any> executeNotificationAction(
        body: String,
        defaultMessage: String,
        mapData: (NotificationActionsGraphQlData) -> T?,
    ): AppResult<T> {
        val activeServerId = serverRepository.getActiveServerId() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(activeServerId) ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = apiKeyStore.getApiKey(activeServerId) ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val rawResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = body,
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val response = json.decodeFromString(
                NotificationActionsGraphQlResponse.serializer(),
                rawResponse,
            )
            // Unlike the inline methods, this classifies the error with toNotificationActionError,
            // which also recognizes schema-mismatch messages.
            response.errors?.firstOrNull()?.let { error ->
                return AppResult.Error(error.message.toNotificationActionError())
            }

            // mapData runs only when data is present. Null data and a null mapped value both end
            // in ParseError.
            val mapped = response.data?.let(mapData)
                ?: return AppResult.Error(AppError.ParseError)
            AppResult.Success(mapped)
        } catch (error: Throwable) {
            AppResult.Error(error.toAppError(defaultMessage))
        }
    }

    // Requests the same item fields as the list and archive queries, so toNotificationItemSummary
    // can read unreadNotification.
    private fun buildUnreadNotificationMutationBody(notificationId: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation UnreadNotification(\$id: PrefixedID!) { unreadNotification(id: \$id) { id title subject description importance link type timestamp formattedTimestamp } }",
            )
            putJsonObject("variables") {
                put("id", notificationId)
            }
        }.toString()
    }

    // The notificationOverview alias lets NotificationActionsGraphQlData expose the result under
    // the same field as the other overview-returning mutations.
    private fun buildUnarchiveNotificationsMutationBody(notificationIds: List<String>): String {
        return buildJsonObject {
            put(
                "query",
                "mutation UnarchiveNotifications(\$ids: [PrefixedID!]!) { notificationOverview: unarchiveNotifications(ids: \$ids) { unread { info warning alert total } archive { info warning alert total } } }",
            )
            putJsonObject("variables") {
                put(
                    "ids",
                    json.encodeToJsonElement(
                        ListSerializer(String.serializer()),
                        notificationIds,
                    ),
                )
            }
        }.toString()
    }

    // Same shape as buildArchiveAllMutationBody, but aliased as notificationOverview to fit the
    // shared action DTO.
    private fun buildUnarchiveAllNotificationsMutationBody(importance: NotificationImportance?): String {
        return buildJsonObject {
            put(
                "query",
                "mutation UnarchiveAllNotifications(\$importance: NotificationImportance) { notificationOverview: unarchiveAll(importance: \$importance) { unread { info warning alert total } archive { info warning alert total } } }",
            )
            putJsonObject("variables") {
                if (importance != null) {
                    put("importance", importance.name)
                }
            }
        }.toString()
    }

    // Declares both $id and $type as required. The builder always supplies type itself, so callers
    // pass only the id.
    private fun buildDeleteNotificationMutationBody(notificationId: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DeleteNotification(\$id: PrefixedID!, \$type: NotificationType!) { notificationOverview: deleteNotification(id: \$id, type: \$type) { unread { info warning alert total } archive { info warning alert total } } }",
            )
            putJsonObject("variables") {
                put("id", notificationId)
                // Only archived notifications are deleted.
                put("type", "ARCHIVE")
            }
        }.toString()
    }

    // No variables object is written, since this mutation takes no arguments.
    private fun buildDeleteArchivedNotificationsMutationBody(): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DeleteArchivedNotifications { notificationOverview: deleteArchivedNotifications { unread { info warning alert total } archive { info warning alert total } } }",
            )
        }.toString()
    }
}

/**
 * The order of checks matters: "unauthorized" is tested first, so a message containing both it and
 * "unknown type" becomes Unauthorized. Messages about unknown fields, arguments or types, or
 * undefined names, are treated as a schema mismatch and give UnsupportedServerVersion. Example:
 * "Cannot query field \"unarchiveAll\" on type \"Mutation\"" becomes UnsupportedServerVersion. Any
 * other message becomes ApiError with code 400 and the full text.
 */
internal fun String.toNotificationActionError(): AppError = when {
    contains("unauthorized", ignoreCase = true) -> AppError.Unauthorized
    contains("cannot query field", ignoreCase = true) ||
        contains("unknown argument", ignoreCase = true) ||
        contains("unknown type", ignoreCase = true) ||
        contains("is not defined", ignoreCase = true) -> AppError.UnsupportedServerVersion
    else -> AppError.ApiError(400, this)
}
