package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeService

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class DockerComposeServiceParser(
    private val json: Json = Json { ignoreUnknownKeys = true }
) {
    fun parse(projectId: String, body: String): DockerComposeServicePayload {
        val root = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull()
            ?: return DockerComposeServicePayload.Invalid
        return when (root.stringValue("result")?.lowercase()) {
            RESULT_SUCCESS -> parseSuccess(projectId, root, body)
            RESULT_ERROR -> {
                val error = runCatching {
                    json.decodeFromString<DockerComposePluginErrorDto>(body)
                }.getOrNull()
                DockerComposeServicePayload.PluginError(
                    message = error?.message.normalizedOptionalValue() ?: DEFAULT_PLUGIN_ERROR
                )
            }
            else -> DockerComposeServicePayload.Invalid
        }
    }

    private fun parseSuccess(
        projectId: String,
        root: JsonObject,
        body: String
    ): DockerComposeServicePayload {
        if (!REQUIRED_SUCCESS_FIELDS.all(root::containsKey)) {
            return DockerComposeServicePayload.Invalid
        }
        val response = runCatching {
            json.decodeFromString<DockerComposeServiceResponseDto>(body)
        }.getOrNull() ?: return DockerComposeServicePayload.Invalid
        val projectName = response.projectName.trim().takeIf { it.isNotEmpty() }
            ?: return DockerComposeServicePayload.Invalid

        return DockerComposeServicePayload.Success(
            DockerComposeProjectDetail(
                id = projectId,
                name = projectName,
                state = DockerComposeProjectState.fromWire(response.stackState.state),
                runningContainers = response.stackState.running.coerceAtLeast(0),
                totalContainers = response.stackState.total.coerceAtLeast(0),
                startedAt = response.startedAt.normalizedOptionalValue(),
                services = response.containers.mapNotNull<DockerComposeServiceDto, DockerComposeService> { it.toDomain() }
            )
        )
    }

    private companion object {
        const val RESULT_SUCCESS = "success"
        const val RESULT_ERROR = "error"
        const val DEFAULT_PLUGIN_ERROR = "Docker Compose request failed."
        val REQUIRED_SUCCESS_FIELDS = setOf("result", "containers", "stackState", "projectName", "startedAt")
    }
}
