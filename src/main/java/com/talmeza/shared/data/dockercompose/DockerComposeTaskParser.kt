/*
 * Turns JSON reply bodies about a compose task into DockerComposeTaskPayload values for the lock
 * flag, the log text or the last result. Each public method first parses the body through
 * parseRoot and returns Invalid if that fails. It then hands the object to successOrError, which
 * runs the field reading only when the top-level result is "success".
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeTaskResult
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class DockerComposeTaskParser(
    private val json: Json,
) {
    fun parseLock(body: String): DockerComposeTaskPayload<Boolean> {
        val root = parseRoot(body) ?: return DockerComposeTaskPayload.Invalid
        // A missing or non-boolean locked field counts as Invalid, not as false.
        return root.successOrError { json ->
            json["locked"]?.jsonPrimitive?.booleanOrNull
                ?.let { locked -> DockerComposeTaskPayload.Success(locked) }
                ?: DockerComposeTaskPayload.Invalid
        }
    }

    fun parseLog(body: String): DockerComposeTaskPayload<String?> {
        val root = parseRoot(body) ?: return DockerComposeTaskPayload.Invalid
        // A missing or null log field still yields Success(null).
        return root.successOrError { json ->
            DockerComposeTaskPayload.Success(json.stringOrNull("log"))
        }
    }

    fun parseResult(body: String): DockerComposeTaskPayload<DockerComposeTaskResult?> {
        val root = parseRoot(body) ?: return DockerComposeTaskPayload.Invalid
        return root.successOrError { json ->
            val result = json["lastResult"] as? JsonObject
                ?: return@successOrError DockerComposeTaskPayload.Success(null)
            val resultStatus = result.stringOrNull("result")
            // Both snake_case and camelCase keys are read, and exit_code wins when both hold an
            // integer.
            val exitCode = result["exit_code"]?.jsonPrimitive?.intOrNull
                ?: result["exitCode"]?.jsonPrimitive?.intOrNull
            // The status text decides first and is matched ignoring case. Only a missing or
            // unrecognised status falls back to the exit code. So
            // {"result":"failed","exit_code":0} gives false, {"exit_code":3} alone gives false,
            // and {"result":"pending"} with no code gives null.
            val successful = when {
                resultStatus.equals("success", ignoreCase = true) -> true
                resultStatus.equals("failed", ignoreCase = true) ||
                    resultStatus.equals("failure", ignoreCase = true) ||
                    resultStatus.equals("error", ignoreCase = true) -> false
                exitCode != null -> exitCode == 0
                else -> null
            }
            DockerComposeTaskPayload.Success(
                DockerComposeTaskResult(
                    successful = successful,
                    message = result.stringOrNull("message"),
                    exitCode = exitCode,
                ),
            )
        }
    }

    /**
     * Malformed JSON and non-object roots such as arrays both become null.
     */
    private fun parseRoot(body: String): JsonObject? = runCatching {
        json.parseToJsonElement(body).jsonObject
    }.getOrNull()
}
