package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeHealthState
import com.talmeza.shared.domain.dockercompose.DockerComposeMount
import com.talmeza.shared.domain.dockercompose.DockerComposeNetwork
import com.talmeza.shared.domain.dockercompose.DockerComposePort
import com.talmeza.shared.domain.dockercompose.DockerComposeService
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

private fun DockerComposeServiceDto.toDomain(): DockerComposeService? {
    // Name falls back to service, then id; a DTO with none of the three after trimming is dropped
    // by returning null.
    val resolvedName = name.normalizedOptionalValue() ?: service.normalizedOptionalValue() ?: id.normalizedOptionalValue() ?: return null
    // Service prefers its own field, then name, so name and service can differ when both are
    // given.
    val resolvedService = service.normalizedOptionalValue() ?: name.normalizedOptionalValue() ?: id.normalizedOptionalValue() ?: return null
    val resolvedId = id.normalizedOptionalValue() ?: resolvedName
    // A missing image becomes an empty string, which parseImageReference turns into an empty
    // source and a null tag.
    val resolvedImage = image.orEmpty().trim()
    val reference = parseImageReference(resolvedImage)
    val resolvedState = state.normalizedOptionalValue()
    val resolvedUpdate = updateStatus.normalizedOptionalValue()
    return DockerComposeService(
        id = resolvedId,
        name = resolvedName,
        service = resolvedService,
        image = resolvedImage,
        imageName = reference.source,
        tag = reference.tag,
        // Without an explicit state, the running flag decides.
        state = if (resolvedState == null && isRunning == true) {
            DockerComposeServiceState.RUNNING
        } else {
            DockerComposeServiceState.fromWire(resolvedState)
        },
        health = DockerComposeHealthState.fromWire(health),
        updateState = if (resolvedUpdate == null && hasUpdate == true) {
            DockerComposeUpdateState.UPDATE_AVAILABLE
        } else {
            DockerComposeUpdateState.fromWire(resolvedUpdate)
        },
        localSha = localSha.normalizedOptionalValue(),
        remoteSha = remoteSha.normalizedOptionalValue(),
        pinnedDigest = pinnedDigest.normalizedOptionalValue() ?: resolvedImage.substringAfter("@sha256:", "").normalizedOptionalValue(),
        iconUrl = icon.normalizedOptionalValue(),
        shellPath = shell.normalizedOptionalValue(),
        webUiUrl = webUi.normalizedOptionalValue(),
        networks = networks.mapNotNull { it.toDomain() },
        ports = ports.mapNotNull { it.trim().takeIf(String::isNotEmpty)?.toDomainPort() },
        mounts = volumes.mapNotNull { it.toDomain() },
        createdAt = created.normalizedOptionalValue(),
        startedAt = startedAt.normalizedOptionalValue()
    )
}

private fun DockerComposeNetworkDto.toDomain(): DockerComposeNetwork? {
    // A network without a name is discarded.
    val resolvedName = name.normalizedOptionalValue() ?: return null
    return DockerComposeNetwork(
        name = resolvedName,
        ipAddress = ip.normalizedOptionalValue(),
        driver = driver.normalizedOptionalValue()
    )
}

private fun DockerComposeMountDto.toDomain(): DockerComposeMount? {
    // A mount needs both source and destination; either blank drops it.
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
    // When the string does not match, every parsed field is null and only raw is kept.
    val match = PORT_MAPPING_REGEX.matchEntire(this)
    return DockerComposePort(
        hostIp = match?.groupValues?.getOrNull(1).normalizedOptionalValue(),
        publicPort = match?.groupValues?.getOrNull(2)?.toIntOrNull(),
        privatePort = match?.groupValues?.getOrNull(3)?.toIntOrNull(),
        protocol = match?.groupValues?.getOrNull(4).normalizedOptionalValue()?.lowercase(),
        raw = this
    )
}

private fun parseImageReference(value: String): DockerImageReference {
    // The digest is cut off first so its colon is not mistaken for a tag separator.
    val withoutDigest = value.substringBefore("@sha256:")
    val slashIndex = withoutDigest.lastIndexOf('/')
    val colonIndex = withoutDigest.lastIndexOf(':')
    // A colon after the last slash separates the tag; earlier colons belong to a registry port.
    if (colonIndex > slashIndex) {
        return DockerImageReference(
            source = withoutDigest.substring(0, colonIndex),
            tag = withoutDigest.substring(colonIndex + 1).normalizedOptionalValue()
        )
    }
    return DockerImageReference(source = withoutDigest, tag = null)
}

private data class DockerImageReference(
    val source: String,
    val tag: String?
)

private val PORT_MAPPING_REGEX = Regex("""^(.+):(\d+)->(\d+)(?:/([^\s]+))?$""")

internal fun JsonObject.stringValue(name: String): String? {
    return (this[name] as? JsonPrimitive)?.contentOrNull.normalizedOptionalValue()
}

/**
 * Trims and maps null, empty or whitespace-only text to null.
 */
internal fun String?.normalizedOptionalValue(): String? = this?.trim()?.takeIf { it.isNotEmpty() }
