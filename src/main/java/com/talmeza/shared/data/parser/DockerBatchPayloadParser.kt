/*
 * Reads a Docker mutation response with "data" and "errors" fields. The list under
 * data.docker.<mutationName> is rewrapped as data.docker.containers and passed to
 * DockerPayloadParser.parseQueryResponse, so mutation results reuse the query's container parsing.
 * Malformed JSON or a non-object root throws from the kotlinx calls.
 */
package com.talmeza.shared.data.parser

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject

fun DockerPayloadParser.parseListMutationResponse(
    json: Json,
    response: String,
    mutationName: String,
): DockerListMutationPayload {
    val root = json.parseToJsonElement(response).jsonObject
    // A missing path or a wrong type at any level gives an empty container list instead of
    // throwing.
    val mutationContainers = ((root["data"] as? JsonObject)?.get("docker") as? JsonObject)
        ?.get(mutationName) as? JsonArray
        ?: emptyList()
    val containerResponse = buildJsonObject {
        put(
            "data",
            buildJsonObject {
                put(
                    "docker",
                    buildJsonObject {
                        put("containers", JsonArray(mutationContainers))
                    },
                )
            },
        )
    }
    return DockerListMutationPayload(
        containers = DockerPayloadParser.parseQueryResponse(json, containerResponse.toString()).containers,
        errors = ((root["errors"] as? JsonArray) ?: emptyList()).mapNotNull { error ->
            (error as? JsonObject)?.get("message")?.let { (it as? JsonPrimitive)?.contentOrNull }
                ?: (error as? JsonPrimitive)?.contentOrNull
        },
    )
}
