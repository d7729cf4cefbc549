/*
 * Turns JSON response bodies into typed results for compose stack mutations, update checks and
 * profile service lists. Each public method first parses the body and requires a JSON object at
 * the top level. If parsing fails, it returns Invalid or null. Otherwise it checks the result
 * field before reading anything else. One container's state comes from the private updateState
 * extension, and aggregateUpdateState folds many such states into one project state whenever a
 * stack has no boolean hasUpdate. The parser keeps only the injected Json instance, so calls share
 * no other state.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class DockerComposeOperationParser(
    private val json: Json,
) {
    fun parseMutation(
        body: String,
        allowBackgroundAcceptance: Boolean = false,
    ): DockerComposeMutationPayload {
        // Invalid JSON, or a top level that is not an object, makes parsing or jsonObject throw;
        // runCatching turns that into Invalid instead of an exception.
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return DockerComposeMutationPayload.Invalid
        val result = root.string("result")
        val message = root.string("message")
        return when {
            // result is matched ignoring case, so "SUCCESS" also succeeds; both success and error
            // carry the message field as it is.
            result.equals("success", ignoreCase = true) ->
                DockerComposeMutationPayload.Success(message)

            result.equals("error", ignoreCase = true) ->
                DockerComposeMutationPayload.Error(message)

            // Reached only when the caller opts in and result is neither success nor error; a root
            // such as {"background": true} then counts as accepted with no message, while false or
            // a missing flag gives Invalid.
            allowBackgroundAcceptance && root["background"]?.jsonPrimitive?.booleanOrNull == true ->
                DockerComposeMutationPayload.Success()

            else -> DockerComposeMutationPayload.Invalid
        }
    }

    /**
     * Returns null unless the body parses and result is success; a missing or non-array updates
     * field gives an empty service map, whose aggregate is UNKNOWN.
     */
    fun parseProjectUpdates(projectId: String, body: String): DockerComposeUpdateCheck? {
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
        if (!root.string("result").equals("success", ignoreCase = true)) return null
        val states = root["updates"].asArrayOrEmpty().mapNotNull { item ->
            val entry = item as? JsonObject ?: return@mapNotNull null
            // An entry is keyed by service, or by name when service is blank; entries with neither
            // are dropped, and toMap keeps the last entry for a repeated id.
            val serviceId = entry.string("service").ifBlank { entry.string("name") }
            if (serviceId.isBlank()) return@mapNotNull null
            serviceId to entry.updateState()
        }.toMap()
        return DockerComposeUpdateCheck(
            projectId = projectId,
            projectState = states.values.aggregateUpdateState(),
            serviceStates = states,
        )
    }

    /**
     * An absent or non-object stacks field gives an empty map rather than null, so callers can
     * tell a failed response from one with no stacks.
     */
    fun parseAllUpdates(body: String): Map<String, DockerComposeUpdateState>? {
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
        if (!root.string("result").equals("success", ignoreCase = true)) return null
        val stacks = root["stacks"] as? JsonObject ?: return emptyMap()
        return stacks.mapValues { (_, value) ->
            val stack = value as? JsonObject ?: return@mapValues DockerComposeUpdateState.UNKNOWN
            // The stack's own boolean hasUpdate overrides its containers; only without it are
            // container states combined, e.g. one up to date and one checking give CHECKING.
            when (stack["hasUpdate"]?.jsonPrimitive?.booleanOrNull) {
                true -> DockerComposeUpdateState.UPDATE_AVAILABLE
                false -> DockerComposeUpdateState.UP_TO_DATE
                null -> stack["containers"].asArrayOrEmpty()
                    .mapNotNull { container -> (container as? JsonObject)?.updateState() }
                    .aggregateUpdateState()
            }
        }
    }

    /**
     * Keys are trimmed, and blank keys or non-object values are skipped rather than reported as
     * UNKNOWN as parseAllUpdates does.
     */
    fun parseSavedUpdateStates(body: String): Map<String, DockerComposeUpdateCheck>? {
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return null
        if (!root.string("result").equals("success", ignoreCase = true)) return null
        val stacks = root["stacks"] as? JsonObject ?: return emptyMap()
        return stacks.mapNotNull { (projectId, value) ->
            val savedProjectId = projectId.trim().takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val stack = value as? JsonObject ?: return@mapNotNull null
            val serviceStates = stack["containers"].asArrayOrEmpty().mapNotNull { container ->
                val entry = container as? JsonObject ?: return@mapNotNull null
                val serviceId = entry.string("service").ifBlank { entry.string("name") }
                if (serviceId.isBlank()) return@mapNotNull null
                serviceId to entry.updateState()
            }.toMap()
            // hasUpdate decides only the project state here; serviceStates keep the per-container
            // results even when they disagree with it.
            val aggregate = when (stack["hasUpdate"]?.jsonPrimitive?.booleanOrNull) {
                true -> DockerComposeUpdateState.UPDATE_AVAILABLE
                false -> DockerComposeUpdateState.UP_TO_DATE
                null -> serviceStates.values.aggregateUpdateState()
            }
            savedProjectId to DockerComposeUpdateCheck(
                projectId = savedProjectId,
                projectState = aggregate,
                serviceStates = serviceStates,
            )
        }.toMap()
    }

    /**
     * Here result is compared case-sensitively; names are trimmed, empty or null ones dropped, and
     * duplicates removed keeping first occurrence order.
     */
    fun parseProfileServices(body: String): DockerComposeProfileServicesPayload {
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
            ?: return DockerComposeProfileServicesPayload.Invalid
        return when (root.string("result")) {
            "success" -> DockerComposeProfileServicesPayload.Success(
                root["services"].asArrayOrEmpty().mapNotNull { element ->
                    element.jsonPrimitive.contentOrNull?.trim()?.takeIf(String::isNotEmpty)
                }.distinct(),
            )

            "error" -> DockerComposeProfileServicesPayload.Error(root.string("message"))
            else -> DockerComposeProfileServicesPayload.Invalid
        }
    }

    /**
     * A container's state comes from hasUpdate first, then from updateStatus, with status used
     * when updateStatus is blank.
     */
    private fun JsonObject.updateState(): DockerComposeUpdateState {
        return when (this["hasUpdate"]?.jsonPrimitive?.booleanOrNull) {
            true -> DockerComposeUpdateState.UPDATE_AVAILABLE
            // A known status string wins; otherwise "no update" means up to date.
            false -> DockerComposeUpdateState.fromWire(string("updateStatus").ifBlank { string("status") })
                .takeIf { it != DockerComposeUpdateState.UNKNOWN }
                ?: DockerComposeUpdateState.UP_TO_DATE

            // Without a boolean hasUpdate, the status string alone decides the state.
            null -> DockerComposeUpdateState.fromWire(string("updateStatus").ifBlank { string("status") })
        }
    }
}

/**
 * For example, [UP_TO_DATE, CHECKING] gives CHECKING, [UPDATE_AVAILABLE, UNKNOWN] gives
 * UPDATE_AVAILABLE, and an empty collection gives UNKNOWN.
 */
private fun Collection<DockerComposeUpdateState>.aggregateUpdateState(): DockerComposeUpdateState {
    return when {
        any { it == DockerComposeUpdateState.UPDATE_AVAILABLE } -> DockerComposeUpdateState.UPDATE_AVAILABLE
        // isNotEmpty is needed because all is true on an empty collection, which would report a
        // project with no services as up to date.
        isNotEmpty() && all { it == DockerComposeUpdateState.UP_TO_DATE } -> DockerComposeUpdateState.UP_TO_DATE
        any { it == DockerComposeUpdateState.CHECKING } -> DockerComposeUpdateState.CHECKING
        else -> DockerComposeUpdateState.UNKNOWN
    }
}

/**
 * A missing field, JSON null or any non-array value becomes an empty array, so callers can iterate
 * without checks.
 */
private fun JsonElement?.asArrayOrEmpty(): JsonArray = this as? JsonArray ?: JsonArray(emptyList())
