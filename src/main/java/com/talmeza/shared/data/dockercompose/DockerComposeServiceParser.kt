/*
 * Turns a Docker Compose plugin JSON body into a payload: success with a project detail, a plugin
 * error message, or invalid. The body is first read as a generic JSON object to get the result
 * field and check required keys, then decoded again into DTOs, which the private mappers turn into
 * domain services, networks, mounts and ports. Blank strings count as absent throughout, and
 * entries missing their identifying fields are dropped without failing the whole payload.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeService

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import com.talmeza.shared.domain.dockercompose.DockerComposeHealthState
import com.talmeza.shared.domain.dockercompose.DockerComposeMount
import com.talmeza.shared.domain.dockercompose.DockerComposeNetwork
import com.talmeza.shared.domain.dockercompose.DockerComposePort
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Unknown keys are ignored by default, so extra plugin fields do not make decoding fail.
 */
class DockerComposeServiceParser(
    private val json: Json = Json { ignoreUnknownKeys = true }
) {
    fun parse(projectId: String, body: String): DockerComposeServicePayload {
        // Malformed JSON and a top-level value that is not an object both give Invalid.
        val root = runCatching { json.parseToJsonElement(body) as? JsonObject }.getOrNull()
            ?: return DockerComposeServicePayload.Invalid
        // The result value is trimmed and lowercased, so " Success " matches; a missing or
        // unrecognised result gives Invalid.
        return when (root.stringValue("result")?.lowercase()) {
            RESULT_SUCCESS -> parseSuccess(projectId, root, body)
            RESULT_ERROR -> {
                // If the body fails to decode as the error DTO, or its message is blank, the
                // PluginError carries the default message.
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
        // Keys are checked on the raw object before decoding, so DTO defaults cannot stand in for
        // a missing field; a key present with a JSON null value still passes.
        if (!REQUIRED_SUCCESS_FIELDS.all(root::containsKey)) {
            return DockerComposeServicePayload.Invalid
        }
        val response = runCatching {
            json.decodeFromString<DockerComposeServiceResponseDto>(body)
        }.getOrNull() ?: return DockerComposeServicePayload.Invalid
        // A blank project name rejects the whole payload, while a bad container is only dropped.
        val projectName = response.projectName.trim().takeIf { it.isNotEmpty() }
            ?: return DockerComposeServicePayload.Invalid

        return DockerComposeServicePayload.Success(
            DockerComposeProjectDetail(
                projectId = projectId,
                projectName = projectName,
                state = DockerComposeProjectState.fromWire(response.stackState.state),
                runningServices = response.stackState.running.coerceAtLeast(0),
                totalServices = response.stackState.total.coerceAtLeast(0),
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

/**
 * Returns null, dropping the container, only when name, service and id are all blank or null.
 */
private fun DockerComposeServiceDto.toDomain(): DockerComposeService? {
    // Name and service fall back to each other and then to id; with name null, service "web" and
    // id "abc1", the result is name "web", service "web", id "abc1".
    val resolvedName = name.normalizedOptionalValue() ?: service.normalizedOptionalValue() ?: id.normalizedOptionalValue() ?: return null
    val resolvedService = service.normalizedOptionalValue() ?: name.normalizedOptionalValue() ?: id.normalizedOptionalValue() ?: return null
    val resolvedId = id.normalizedOptionalValue() ?: resolvedName
    // "nginx:1.25@sha256:ab12" gives source "nginx" and tag "1.25", and also pinned digest "ab12"
    // when pinnedDigest itself is blank.
    val resolvedImage = image.orEmpty().trim()
    val reference = parseImageReference(resolvedImage)
    val resolvedState = state.normalizedOptionalValue()
    val resolvedUpdate = updateStatus.normalizedOptionalValue()
    return DockerComposeService(
        id = resolvedId,
        name = resolvedName,
        serviceName = resolvedService,
        image = resolvedImage,
        imageSource = reference.source,
        imageTag = reference.tag,
        // Without an explicit state, the running flag decides.
        state = if (resolvedState == null && isRunning == true) {
            DockerComposeServiceState.RUNNING
        } else {
            DockerComposeServiceState.fromWire(resolvedState)
        },
        health = DockerComposeHealthState.fromWire(health),
        updateState = if (resolvedUpdate == null && hasUpdate == true) {
            // An explicit update status wins; hasUpdate matters only when that status is blank or
            // missing.
            DockerComposeUpdateState.UPDATE_AVAILABLE
        } else {
            DockerComposeUpdateState.fromWire(resolvedUpdate)
        },
        localImageSha = localSha.normalizedOptionalValue(),
        remoteImageSha = remoteSha.normalizedOptionalValue(),
        pinnedDigest = pinnedDigest.normalizedOptionalValue() ?: resolvedImage.substringAfter("@sha256:", "").normalizedOptionalValue(),
        iconUrl = icon.normalizedOptionalValue(),
        shell = shell.normalizedOptionalValue(),
        webUiUrl = webUi.normalizedOptionalValue(),
        networks = networks.mapNotNull { it.toDomain() },
        ports = ports.mapNotNull { it.trim().takeIf(String::isNotEmpty)?.toDomainPort() },
        mounts = volumes.mapNotNull { it.toDomain() },
        createdAt = created.normalizedOptionalValue(),
        startedAt = startedAt.normalizedOptionalValue()
    )
}

/**
 * Networks without a name are dropped.
 */
private fun DockerComposeNetworkDto.toDomain(): DockerComposeNetwork? {
    val resolvedName = name.normalizedOptionalValue() ?: return null
    return DockerComposeNetwork(
        name = resolvedName,
        ipAddress = ip.normalizedOptionalValue(),
        driver = driver.normalizedOptionalValue()
    )
}

/**
 * Mounts need both a source and a destination; readOnly is passed through unchanged.
 */
private fun DockerComposeMountDto.toDomain(): DockerComposeMount? {
    val resolvedSource = source.normalizedOptionalValue() ?: return null
    val resolvedDestination = destination.normalizedOptionalValue() ?: return null
    return DockerComposeMount(
        source = resolvedSource,
        destination = resolvedDestination,
        type = type.normalizedOptionalValue(),
        readOnly = readOnly
    )
}

private fun String.toDomainPort(): DockerComposePort {
    val match = PORT_MAPPING_REGEX.matchEntire(this)
    return DockerComposePort(
        hostAddress = match?.groupValues?.getOrNull(1).normalizedOptionalValue(),
        hostPort = match?.groupValues?.getOrNull(2)?.toIntOrNull(),
        containerPort = match?.groupValues?.getOrNull(3)?.toIntOrNull(),
        protocol = match?.groupValues?.getOrNull(4).normalizedOptionalValue()?.lowercase(),
        displayValue = this
    )
}

private fun parseImageReference(value: String): DockerImageReference {
    val withoutDigest = value.substringBefore("@sha256:")
    val slashIndex = withoutDigest.lastIndexOf('/')
    val colonIndex = withoutDigest.lastIndexOf(':')
    // A colon after the last slash separates the tag; earlier colons belong to a registry port.
    if (colonIndex > slashIndex) {
        // For "registry:5000/app:1.2" the source is "registry:5000/app" and the tag "1.2"; "app:"
        // gives tag null.
        return DockerImageReference(
            source = withoutDigest.substring(0, colonIndex),
            tag = withoutDigest.substring(colonIndex + 1).normalizedOptionalValue()
        )
    }
    // With no tag colon, "registry:5000/app" stays whole as the source, and an empty image gives
    // an empty source.
    return DockerImageReference(source = withoutDigest, tag = null)
}

/**
 * The greedy host group backtracks to the last colon before the port digits, so "[::]:8080->80"
 * yields host "[::]".
 */
private val PORT_MAPPING_REGEX = Regex("""^(.+):(\d+)->(\d+)(?:/([^\s]+))?$""")

/**
 * Only primitives are read: objects, arrays and JSON null give null, while numbers and booleans
 * come back as text.
 */
internal fun JsonObject.stringValue(name: String): String? {
    return (this[name] as? JsonPrimitive)?.contentOrNull.normalizedOptionalValue()
}

/**
 * "  x " becomes "x", and null, "" or "   " become null.
 */
internal fun String?.normalizedOptionalValue(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
