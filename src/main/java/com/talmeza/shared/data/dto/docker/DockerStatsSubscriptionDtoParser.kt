/*
 * Turns a GraphQL subscription payload into container stats DTOs read from
 * data.dockerContainerStats, which may be an array or a single object. parse unwraps the payload
 * and maps each raw item through parseContainer, dropping the items it rejects.
 */
package com.talmeza.shared.data.dto.docker

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object DockerStatsSubscriptionDtoParser {
    @Throws(DockerStatsPayloadException::class)
    fun parse(payload: JsonElement): List<DockerContainerStatsDto> {
        // A missing key and an explicit JSON null both end in the exception.
        val stats = payload
            .jsonObject["data"]
            ?.takeUnless { it is JsonNull }
            ?.jsonObject
            ?.get("dockerContainerStats")
            ?.takeUnless { it is JsonNull }
            ?: throw DockerStatsPayloadException()

        // A single container may arrive as an object instead of an array
        val rawItems = when (stats) {
            is JsonArray -> stats.toList()
            is JsonObject -> listOf(stats)
            else -> throw DockerStatsPayloadException()
        }

        val parsedItems = rawItems.mapNotNull(::parseContainer)
        // Example: three items with no id among them throws; three items with two valid returns
        // those two; an empty array returns an empty list.
        if (rawItems.isNotEmpty() && parsedItems.isEmpty()) {
            throw DockerStatsPayloadException()
        }
        return parsedItems
    }

    private fun parseContainer(element: JsonElement): DockerContainerStatsDto? {
        val item = element as? JsonObject ?: return null
        // Entries without an id are dropped; every other field may be null.
        val id = item.stringValue("id") ?: return null

        return DockerContainerStatsDto(
            id = id,
            cpuPercent = item.numberValue("cpuPercent"),
            memoryUsage = item.stringValue("memUsage"),
            memoryPercent = item.numberValue("memPercent"),
            networkIo = item.stringValue("netIO"),
            blockIo = item.stringValue("blockIO")
        )
    }
}
