/*
 * Fetches and changes disk-array state on the active server through GraphQL requests. Each public
 * method first resolves the active server profile and its API key, builds a JSON request body,
 * posts it with `postGraphQl` and decodes the raw reply with the shared `json` instance. GraphQL
 * errors, missing data and thrown exceptions are turned into `AppError` values, so callers always
 * get an `AppResult` and never a thrown exception from the request path. Every method calls
 * `resolveRequestCredentials` again, so switching the active server takes effect on the next call
 * without any cached state.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.auth.repository.ApiKeyStore
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dto.array.ArrayDto
import com.talmeza.shared.data.dto.array.ArrayGraphQlResponse
import com.talmeza.shared.data.dto.array.ArrayMutationGraphQlResponse
import com.talmeza.shared.data.dto.array.ParityMutationGraphQlResponse
import com.talmeza.shared.data.mapper.toArrayDiskDetails
import com.talmeza.shared.data.mapper.toArraySummary
import com.talmeza.shared.data.mapper.toParityHistoryEntry
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArrayRepository
import com.talmeza.shared.domain.array.ArraySummary
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.array.ParityHistoryEntry
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import com.talmeza.shared.network.client.toAppError
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Implements `ArrayRepository` by combining server selection, key storage, base-URL resolution and
 * the HTTP client; it keeps no mutable state of its own.
 */
class ArrayRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val apiKeyStore: ApiKeyStore,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : ArrayRepository {

    override suspend fun getArraySummary(): AppResult<ArraySummary> {
        // No active server, or an id with no stored profile, is reported as `ActiveServerNotFound`
        // before any network call is made.
        val credentials = resolveRequestCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // A profile with no stored key fails as `Unauthorized` without contacting the server.
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val raw = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = buildArrayQueryBody(),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val payload = json.decodeFromString(ArrayGraphQlResponse.serializer(), raw)

            // Only the first GraphQL error is inspected. Its message is matched for "unauthorized"
            // without regard to case, and anything else becomes an `ApiError` with the fixed code
            // 400 and the server's message.
            if (!payload.errors.isNullOrEmpty()) {
                val first = payload.errors.first()
                if (first.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(400, first.message))
                }
            } else {
                // A reply with no errors but no `array` object is treated as malformed rather than
                // as an empty array.
                val array = payload.data?.array
                if (array == null) {
                    AppResult.Error(AppError.ParseError)
                } else {
                    AppResult.Success(array.toArraySummary(credentials.serverProfile))
                }
            }
        } catch (throwable: Throwable) {
            // Any failure in the request, including decoding exceptions, is converted by
            // `toAppError` with a message specific to this operation.
            AppResult.Error(throwable.toAppError(defaultMessage = "Failed to load array data."))
        }
    }

    override suspend fun setArrayState(desiredState: ArrayDesiredState): AppResult<ArraySummary> {
        val credentials = resolveRequestCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // The credential checks match those in `getArraySummary`, so both entry points report the
        // same missing-server and missing-key errors.
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val raw = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = buildArrayMutationBody(desiredState),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            // The mutation reply keeps `array` as a map of JSON elements, so the nested `setState`
            // result must be decoded in a second step below.
            val payload = json.decodeFromString(ArrayMutationGraphQlResponse.serializer(), raw)

            if (!payload.errors.isNullOrEmpty()) {
                val first = payload.errors.first()
                if (first.message.contains("unauthorized", ignoreCase = true)) {
                    AppResult.Error(AppError.Unauthorized)
                } else {
                    AppResult.Error(AppError.ApiError(400, first.message))
                }
            } else {
                // The mutation returns the updated array under `array.setState`. Its absence is a
                // parse error even when the server reported no error.
                val setStateElement = payload.data?.array?.get("setState")
                if (setStateElement == null) {
                    AppResult.Error(AppError.ParseError)
                } else {
                    // If `setState` has an unexpected shape, the decode throws and the catch below
                    // reports it, not a `ParseError`.
                    val array = json.decodeFromJsonElement(ArrayDto.serializer(), setStateElement)
                    AppResult.Success(array.toArraySummary(credentials.serverProfile))
                }
            }
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError(defaultMessage = "Failed to update array state."))
        }
    }

    override suspend fun getArrayDiskDetails(diskId: String): AppResult<ArrayDiskDetails> {
        val credentials = resolveRequestCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val raw = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = buildArrayDiskDetailsQueryBody(diskId),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            val payload = json.decodeFromString(ArrayGraphQlResponse.serializer(), raw)

            // Unlike the summary and state methods, this path classifies errors with
            // `toEnhancedArrayError`, so schema mismatches map to `UnsupportedServerVersion`.
            val firstError = payload.errors?.firstOrNull()
            when {
                firstError != null -> AppResult.Error(firstError.message.toEnhancedArrayError())
                // The `disk` block is required. The `array` block is only used to enrich the
                // result, so its absence does not fail the call.
                payload.data?.disk == null -> AppResult.Error(AppError.ParseError)
                else -> {
                    // Searches parities, then data disks, then caches, and takes the first entry
                    // whose id equals `diskId`. It yields null when `array` is missing or no entry
                    // matches, and the mapper receives that null as the base disk.
                    val baseDisk = payload.data.array?.let { array ->
                        listOf(
                            *(array.parities.orEmpty().toTypedArray()),
                            *(array.disks.orEmpty().toTypedArray()),
                            *(array.caches.orEmpty().toTypedArray())
                        ).firstOrNull { it.id == diskId }
                    }
                    // `payload.data.disk` is non-null here because the previous `when` branch
                    // returned on null.
                    val mappedDisk = payload.data.disk.toArrayDiskDetails(diskId, baseDisk)
                    AppResult.Success(mappedDisk)
                }
            }
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError(defaultMessage = "Failed to load disk details."))
        }
    }

    override suspend fun getParityHistory(): AppResult<List<ParityHistoryEntry>> {
        val credentials = resolveRequestCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val raw = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = buildParityHistoryQueryBody(),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            // History uses the same response DTO as the summary and reads only its `parityHistory`
            // field.
            val payload = json.decodeFromString(ArrayGraphQlResponse.serializer(), raw)
            val firstError = payload.errors?.firstOrNull()
            when {
                firstError != null -> AppResult.Error(firstError.message.toEnhancedArrayError())
                // A missing `parityHistory` list is read as a server that lacks the field, not as
                // a malformed reply. An empty list still succeeds with no entries.
                payload.data?.parityHistory == null -> AppResult.Error(AppError.UnsupportedServerVersion)
                else -> AppResult.Success(payload.data.parityHistory.map { it.toParityHistoryEntry() })
            }
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError(defaultMessage = "Failed to load parity history."))
        }
    }

    override suspend fun controlParityCheck(action: ParityCheckAction): AppResult<Unit> {
        val credentials = resolveRequestCredentials() ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val apiKey = credentials.apiKey ?: return AppResult.Error(AppError.Unauthorized)

        return try {
            val raw = unraidHttpClient.postGraphQl(
                serverProfile = credentials.serverProfile,
                body = buildParityMutationBody(action),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            // The mutation result itself is not decoded. The call counts as successful once the
            // expected field key appears in the `parityCheck` object.
            val payload = json.decodeFromString(ParityMutationGraphQlResponse.serializer(), raw)
            val firstError = payload.errors?.firstOrNull()
            when {
                firstError != null -> AppResult.Error(firstError.message.toEnhancedArrayError())
                // The expected key comes from `graphQlFieldName`. For example, `START_CORRECTING`
                // sends `start(correct: true)` and expects a `start` key, so a reply lacking that
                // key is a `ParseError`.
                payload.data?.parityCheck == null || !payload.data.parityCheck.containsKey(action.graphQlFieldName()) -> {
                    AppResult.Error(AppError.ParseError)
                }
                else -> AppResult.Success(Unit)
            }
        } catch (throwable: Throwable) {
            AppResult.Error(throwable.toAppError(defaultMessage = "Failed to control parity check."))
        }
    }

    // The query has no variables, so the body is a JSON object with only a `query` string.
    private fun buildArrayQueryBody(): String {
        return buildJsonObject {
            put(
                "query",
                "query ArraySummary { " +
                        "array { " +
                        "state " +
                        "capacity { kilobytes { free used total } } " +
                        "parityCheckStatus { status progress speed errors running } " +
                        "parities { id idx name device status temp size fsUsed fsFree type } " +
                        "disks { id idx name device status temp size fsUsed fsFree type } " +
                        "caches { id idx name device status temp size fsUsed fsFree type } " +
                        "} }",
            )
        }.toString()
    }

    // The selection set repeats the summary query so that `setState` returns data that
    // `toArraySummary` can map like a normal summary.
    private fun buildArrayMutationBody(desiredState: ArrayDesiredState): String {
        return buildJsonObject {
            put(
                "query",
                "mutation SetArrayState(\$desiredState: ArrayStateInputState!) { " +
                        "array { " +
                        "setState(input: { desiredState: \$desiredState }) { " +
                        "state " +
                        "capacity { kilobytes { free used total } } " +
                        "parityCheckStatus { status progress speed errors running } " +
                        "parities { id idx name device status temp size fsUsed fsFree type } " +
                        "disks { id idx name device status temp size fsUsed fsFree type } " +
                        "caches { id idx name device status temp size fsUsed fsFree type } " +
                        "} } }",
            )
            putJsonObject("variables") {
                // The enum constant's name is sent as the GraphQL enum value, so
                // `ArrayDesiredState` constant names must match `ArrayStateInputState` values
                // exactly.
                put("desiredState", desiredState.name)
            }
        }.toString()
    }

    // One request fetches both the disk's hardware details and the array member lists. The latter
    // supply per-disk counters and position for the match in `getArrayDiskDetails`.
    private fun buildArrayDiskDetailsQueryBody(diskId: String): String {
        return buildJsonObject {
            put(
                "query",
                "query ArrayDiskDetails(\$diskId: PrefixedID!) { " +
                        "disk(id: \$diskId) { " +
                        "name vendor firmwareRevision serialNum interfaceType smartStatus temperature isSpinning " +
                        "} " +
                        "array { " +
                        "parities { id idx name device type size fsType numReads numWrites numErrors isSpinning } " +
                        "disks { id idx name device type size fsType numReads numWrites numErrors isSpinning } " +
                        "caches { id idx name device type size fsType numReads numWrites numErrors isSpinning } " +
                        "} }",
            )
            putJsonObject("variables") {
                // `diskId` is passed as a variable rather than spliced into the query text, so it
                // needs no escaping.
                put("diskId", diskId)
            }
        }.toString()
    }

    private fun buildParityHistoryQueryBody(): String {
        return buildJsonObject {
            put(
                "query",
                "query ParityHistory { " +
                        "parityHistory { date duration speed status errors progress correcting paused running } " +
                        "}",
            )
        }.toString()
    }

    // The action is written directly into the query text as a fixed string chosen here, so no
    // variables object is sent.
    private fun buildParityMutationBody(action: ParityCheckAction): String {
        val mutationCall = when (action) {
            ParityCheckAction.START -> "start(correct: false)"
            ParityCheckAction.START_CORRECTING -> "start(correct: true)"
            ParityCheckAction.PAUSE -> "pause"
            ParityCheckAction.RESUME -> "resume"
            ParityCheckAction.CANCEL -> "cancel"
        }

        return buildJsonObject {
            put(
                "query",
                "mutation ControlParityCheck { parityCheck { $mutationCall } }",
            )
        }.toString()
    }

    // Returns null only when there is no active server id or no profile for it. A missing API key
    // still yields credentials with a null key, so callers can report `Unauthorized` separately.
    private suspend fun resolveRequestCredentials(): ArrayRequestCredentials? {
        val activeServerId = serverRepository.getActiveServerId() ?: return null
        val profile = serverRepository.getServerProfile(activeServerId) ?: return null
        val apiKey = apiKeyStore.getApiKey(activeServerId)
        return ArrayRequestCredentials(
            serverProfile = profile,
            apiKey = apiKey,
        )
    }
}

/**
 * Maps each action to the field name that the parity mutation reply is keyed by. Both start
 * variants share the `start` field and differ only by the `correct` argument.
 */
private fun ParityCheckAction.graphQlFieldName(): String =
    when (this) {
        ParityCheckAction.START,
        ParityCheckAction.START_CORRECTING -> "start"
        ParityCheckAction.PAUSE -> "pause"
        ParityCheckAction.RESUME -> "resume"
        ParityCheckAction.CANCEL -> "cancel"
    }

/**
 * Classifies a GraphQL error message by case-insensitive substring checks in order: an
 * "unauthorized" match wins even if schema wording also appears.
 */
private fun String.toEnhancedArrayError(): AppError =
    when {
        contains("unauthorized", ignoreCase = true) -> {
            AppError.Unauthorized
        }

        // Schema validation errors mean the server's API lacks the queried fields.
        contains("cannot query field", ignoreCase = true) ||
            contains("unknown argument", ignoreCase = true) ||
            contains("unknown type", ignoreCase = true) ||
            contains("is not defined", ignoreCase = true) -> {
            AppError.UnsupportedServerVersion
        }

        else -> {
            // Any other message is passed through unchanged as an `ApiError` with code 400.
            AppError.ApiError(code = 400, message = this)
        }
    }
