package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.DockerMutationPayload
import com.talmeza.shared.data.parser.DockerPayloadParser
import com.talmeza.shared.data.parser.DockerQueryPayload
import com.talmeza.shared.domain.docker.DockerRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.postGraphQl
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/*
 * Builds the GraphQL mutation bodies for Docker and runs Docker queries and
 * mutations, retrying once without the docker labels field when the server
 * rejects it.
 */
class DockerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
    private val json: Json,
) : DockerRepository {
    /**
     * The operation name is the mutation name with its first letter uppercased, so "start" yields
     * "mutation DockerStart(...)"; the container id travels as the $id variable rather than being
     * spliced into the query text.
     */
    private fun buildMutationBody(mutationName: String, containerId: String, containerFields: String): String {
        val operationSuffix = mutationName.replaceFirstChar { it.uppercase() }
        return buildJsonObject {
            put(
                "query",
                "mutation Docker$operationSuffix(\$id: PrefixedID!) { docker { $mutationName(id: \$id) { $containerFields } } }",
            )
            putJsonObject("variables") {
                put("id", containerId)
            }
        }.toString()
    }

    private fun buildUpdateContainersMutationBody(containerIds: List<String>, containerFields: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerUpdateContainers(\$ids: [PrefixedID!]!) { docker { updateContainers(ids: \$ids) { $containerFields } } }",
            )
            putJsonObject("variables") {
                // Each id becomes a JSON string element, so an empty list sends "ids": [] rather
                // than omitting the variable.
                put("ids", JsonArray(containerIds.map { JsonPrimitive(it) }))
            }
        }.toString()
    }

    /**
     * This mutation takes no arguments, so no "variables" object is written at all.
     */
    private fun buildUpdateAllContainersMutationBody(containerFields: String): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerUpdateAllContainers { docker { updateAllContainers { $containerFields } } }",
            )
        }.toString()
    }

    /**
     * Unlike the other mutations, removeContainer selects no container fields, and withImage is
     * always sent explicitly, false included.
     */
    private fun buildRemoveContainerMutationBody(containerId: String, withImage: Boolean): String {
        return buildJsonObject {
            put(
                "query",
                "mutation DockerRemoveContainer(\$id: PrefixedID!, \$withImage: Boolean) { docker { removeContainer(id: \$id, withImage: \$withImage) } }",
            )
            putJsonObject("variables") {
                put("id", containerId)
                put("withImage", withImage)
            }
        }.toString()
    }

    private suspend fun executeDockerQuery(
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
        body: String,
    ): AppResult<DockerQueryPayload> {
        val raw = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        val parsed = DockerPayloadParser.parseQueryResponse(json, raw)
        // Only the labels-field rejection triggers a retry; any other error, or none at all,
        // returns this first parse as Success with its errors left inside the payload.
        if (!parsed.errors.hasUnsupportedDockerLabelsField()) {
            return AppResult.Success(parsed)
        }
        // The fallback reuses the same credentials and server, changing only the body, so the
        // retry cannot succeed where authentication failed.
        val fallbackBody = body.withoutDockerLabelsField()
        val fallbackRaw = unraidHttpClient.postGraphQl(
            serverProfile,
            fallbackBody,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        return AppResult.Success(DockerPayloadParser.parseQueryResponse(json, fallbackRaw))
    }

    private suspend fun executeDockerMutation(
        serverProfile: ServerProfile,
        apiKey: String?,
        sessionCookie: String?,
        sessionCsrfToken: String?,
        body: String,
        mutationName: String,
    ): AppResult<DockerMutationPayload> {
        val raw = unraidHttpClient.postGraphQl(
            serverProfile,
            body,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        val parsed = DockerPayloadParser.parseMutationResponse(json, raw, mutationName)
        // Same single retry rule as the query path: exactly one fallback request, and its parsed
        // errors are returned as they are, so a second rejection is never retried.
        if (!parsed.errors.hasUnsupportedDockerLabelsField()) {
            return AppResult.Success(parsed)
        }
        val fallbackBody = body.withoutDockerLabelsField()
        val fallbackRaw = unraidHttpClient.postGraphQl(
            serverProfile,
            fallbackBody,
            apiKey,
            sessionCookie,
            sessionCsrfToken,
            serverBaseUrlResolver,
        )
        // mutationName is passed again so the parser reads the same result field as in the first
        // attempt.
        return AppResult.Success(DockerPayloadParser.parseMutationResponse(json, fallbackRaw, mutationName))
    }
}
