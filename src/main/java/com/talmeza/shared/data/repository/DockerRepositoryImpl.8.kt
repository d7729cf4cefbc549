package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.DockerListMutationPayload
import com.talmeza.shared.data.parser.DockerPayloadParser
import com.talmeza.shared.data.parser.parseListMutationResponse
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class DockerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json,
) : DockerRepository {
    private suspend fun executeDockerListMutation(
        serverProfile: ServerProfile,
        apiKey: String,
        body: String,
        mutationName: String,
    ): AppResult<DockerListMutationPayload> {
        val response = unraidHttpClient.postGraphQl(serverProfile, body, apiKey, serverBaseUrlResolver = serverBaseUrlResolver)
        val payload = DockerPayloadParser.parseListMutationResponse(json, response, mutationName)
        // Only a labels-field rejection triggers the retry; any other error is passed through in
        // the payload unchanged.
        return if (!payload.errors.hasUnsupportedDockerLabelsField()) {
            AppResult.Success(payload)
        } else {
            // Older servers do not know the labels field; retry the mutation without it.
            val fallbackResponse = unraidHttpClient.postGraphQl(
                serverProfile = serverProfile,
                body = body.withoutDockerLabelsField(),
                apiKey = apiKey,
                serverBaseUrlResolver = serverBaseUrlResolver,
            )
            // The fallback result is returned as Success even if it still carries errors; callers
            // must inspect its errors list themselves.
            AppResult.Success(DockerPayloadParser.parseListMutationResponse(json, fallbackResponse, mutationName))
        }
    }

    private fun String.isUnsupportedDockerWebUiField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("webUiUrl", ignoreCase = true) &&
            contains("DockerContainer", ignoreCase = true)
    }

    private fun String.isUnsupportedDockerUpdateField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            (
                contains("isUpdateAvailable", ignoreCase = true) ||
                    contains("isRebuildReady", ignoreCase = true)
                ) &&
            contains("DockerContainer", ignoreCase = true)
    }

    /**
     * Servers word an unknown argument in either of two ways, so both phrasings are matched.
     */
    private fun String.isUnsupportedDockerSkipCacheArgument(): Boolean {
        return (
            contains("Unknown argument", ignoreCase = true) ||
                contains("doesn't accept argument", ignoreCase = true)
            ) &&
            contains("skipCache", ignoreCase = true) &&
            contains("containers", ignoreCase = true)
    }

    private fun String.isUnsupportedDockerLabelsField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("labels", ignoreCase = true) &&
            contains("DockerContainer", ignoreCase = true)
    }

    private fun String.isDockerAuthorizationError(): Boolean {
        return contains("unauthorized", ignoreCase = true) ||
            contains("forbidden", ignoreCase = true) ||
            contains("not authorized", ignoreCase = true)
    }

    /**
     * Checks for "Docker" rather than "DockerContainer" because logs is queried on the docker root
     * object.
     */
    private fun String.isUnsupportedDockerLogsField(): Boolean {
        return contains("Cannot query field", ignoreCase = true) &&
            contains("logs", ignoreCase = true) &&
            contains("Docker", ignoreCase = true)
    }

    private fun List<String>.hasUnsupportedDockerWebUiField(): Boolean = any { it.isUnsupportedDockerWebUiField() }

    private fun List<String>.hasUnsupportedDockerUpdateField(): Boolean = any { it.isUnsupportedDockerUpdateField() }

    private fun List<String>.hasUnsupportedDockerSkipCacheArgument(): Boolean = any { it.isUnsupportedDockerSkipCacheArgument() }

    private fun List<String>.hasUnsupportedDockerLabelsField(): Boolean = any { it.isUnsupportedDockerLabelsField() }

    /**
     * Matches any "Cannot query field" error that mentions the mutation name anywhere, not only
     * the mutation field itself.
     */
    private fun List<String>.hasUnsupportedDockerMutation(mutationName: String): Boolean {
        return any {
            it.contains("Cannot query field", ignoreCase = true) &&
                it.contains(mutationName, ignoreCase = true)
        }
    }

    /**
     * Removes the field only when it is surrounded by single spaces, as the query strings here are
     * written; a "labels" touching a brace or line break stays in the body.
     */
    private fun String.withoutDockerLabelsField(): String = replace(" labels ", " ")

    private companion object {
        // Shared by every instance through the companion object, so all repositories use one icon
        // cache and one lock.
        val dockerIconCacheMutex = Mutex()
        val dockerIconDataUrlCache = LinkedHashMap<String, String>()

        private fun buildDockerQueryBody(
            queryName: String,
            containerFields: String,
            skipCache: Boolean = false,
        ): String {
            // The skipCache argument is added only when asked for, so servers that reject it still
            // accept the default query.
            val containersField = if (skipCache) {
                "containers(skipCache: true)"
            } else {
                "containers"
            }
            // The query name and field list are inserted without escaping, so they must not
            // contain quotes or backslashes.
            return "{\"query\":\"query $queryName { docker { $containersField { $containerFields } } }\"}"
        }

        private fun buildDockerLogsQueryBody(
            containerId: String,
            since: String?,
            tail: Int?,
        ): String {
            // Built with the JSON builder so the container id and since string are escaped, unlike
            // the plain string template in buildDockerQueryBody.
            val payload = buildJsonObject {
                put(
                    "query",
                    "query DockerContainerLogs(\$id: PrefixedID!, \$since: DateTime, \$tail: Int) { docker { logs(id: \$id, since: \$since, tail: \$tail) { containerId lines { timestamp message } cursor } } }",
                )
                putJsonObject("variables") {
                    put("id", containerId)
                    // A null since or tail is sent as an explicit JSON null rather than left out,
                    // so the variables object always has all three keys.
                    if (since == null) {
                        put("since", JsonNull)
                    } else {
                        put("since", since)
                    }
                    if (tail == null) {
                        put("tail", JsonNull)
                    } else {
                        // The tail is clamped to 1..500, so 0 or a negative value asks for one
                        // line and 10000 asks for 500.
                        put("tail", tail.coerceIn(1, 500))
                    }
                }
            }
            return payload.toString()
        }
    }
}
