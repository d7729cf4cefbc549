/*
 * Converts Docker container and log DTOs from the server into domain summaries. A list of
 * container DTOs is mapped one container at a time, then sorted and counted into a summary tagged
 * with the server profile's id and name. Mounts arrive as raw JSON objects and network settings as
 * one JSON object, so small lookup helpers read each field under its lower-case key first and its
 * capitalized key second. Several missing text fields become empty strings.
 */
package com.talmeza.shared.data.mapper

import com.talmeza.shared.data.dto.docker.DockerContainerDto
import com.talmeza.shared.data.dto.docker.DockerLogsDto
import com.talmeza.shared.data.dto.docker.DockerPortDto
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerLogLine
import com.talmeza.shared.domain.docker.DockerLogsPage
import com.talmeza.shared.domain.docker.DockerMountSummary
import com.talmeza.shared.domain.docker.DockerPortSummary
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

fun List<DockerContainerDto>.toDockerSummary(serverProfile: ServerProfile): DockerSummary {
    // False sorts before true, so running containers come first, then each group is ordered by
    // lower-cased name; e.g. running "b", stopped "A", running "a" ends up as a, b, A.
    val items = map { it.toDockerContainerSummary() }
        .sortedWith(
            compareBy<DockerContainerSummary> { item -> item.state != DockerContainerState.RUNNING }
                .thenBy { item -> item.name.lowercase() }
        )

    // Both counts come from the mapped list, so an empty input gives 0 running of 0 total.
    return DockerSummary(
        serverId = serverProfile.id,
        serverName = serverProfile.name,
        runningCount = items.count { it.state == DockerContainerState.RUNNING },
        totalCount = items.size,
        containers = items,
    )
}

/**
 * The name is the first entry of names with leading slashes stripped, so "/nginx" becomes "nginx";
 * an empty names list or an entry that is only "/" falls back to the id.
 */
fun DockerContainerDto.toDockerContainerSummary(): DockerContainerSummary =
    DockerContainerSummary(
        id = id,
        name = names.firstOrNull()?.trimStart('/')?.takeIf { it.isNotBlank() } ?: id,
        image = image ?: "",
        imageId = imageId ?: "",
        command = command ?: "",
        createdAtEpochSeconds = created,
        state = DockerContainerState.from(state),
        status = status ?: "",
        networkMode = hostConfig?.networkMode,
        webUiUrl = webUiUrl,
        iconUrl = iconUrl,
        autoStart = autoStart,
        autoStartOrder = autoStartOrder,
        autoStartWaitSeconds = autoStartWait,
        networkAddresses = extractNetworkAddresses(networkSettings),
        lanAccessUrls = lanIpPorts,
        ports = ports.map { it.toDockerPortSummary() },
        mounts = mounts.map { it.toDockerMountSummary() },
        sizeRootFsBytes = sizeRootFs,
        sizeRwBytes = sizeRw,
        sizeLogBytes = sizeLog,
        shell = shell,
        projectUrl = projectUrl,
        registryUrl = registryUrl,
        supportUrl = supportUrl,
        isUpdateAvailable = isUpdateAvailable,
        isRebuildReady = isRebuildReady,
    )

fun DockerLogsDto.toDockerLogsPage(): DockerLogsPage =
    DockerLogsPage(
        containerId = containerId,
        lines = lines.map { line -> DockerLogLine(line.timestamp, line.message) },
        cursor = cursor,
    )

/**
 * Only the protocol type gets an empty-string default; ip and both ports are copied unchanged.
 */
private fun DockerPortDto.toDockerPortSummary(): DockerPortSummary =
    DockerPortSummary(
        ip = ip,
        privatePort = privatePort,
        publicPort = publicPort,
        type = type ?: "",
    )

/**
 * Every field goes through the two-key lookup, so "type" and "Type" both work; isReadWrite stays
 * null when neither "rw" nor "Rw" holds a boolean.
 */
private fun kotlinx.serialization.json.JsonObject.toDockerMountSummary(): DockerMountSummary =
    DockerMountSummary(
        type = valueFor("type"),
        name = valueFor("name"),
        source = valueFor("source"),
        destination = valueFor("destination"),
        driver = valueFor("driver"),
        mode = valueFor("mode"),
        isReadWrite = booleanValueFor("rw"),
        propagation = valueFor("propagation"),
    )

private fun kotlinx.serialization.json.JsonObject.valueFor(baseKey: String): String? {
    // A JSON null is a primitive whose contentOrNull is null, so it falls through to the
    // capitalized key; a nested object or array under the key makes jsonPrimitive throw.
    val directValue = this[baseKey]?.jsonPrimitive?.contentOrNull
    if (directValue != null) {
        return directValue
    }

    // Fall back to the key with its first letter upper-cased (e.g. "type" -> "Type")
    val capitalizedKey = baseKey.replaceFirstChar { character -> character.uppercase() }

    // Null when neither spelling holds a non-null primitive.
    return this[capitalizedKey]?.jsonPrimitive?.contentOrNull
}

private fun kotlinx.serialization.json.JsonObject.booleanValueFor(baseKey: String): Boolean? {
    // Content that does not parse as a boolean also yields null here and moves on to the
    // capitalized key.
    this[baseKey]?.jsonPrimitive?.booleanOrNull?.let { return it }

    val capitalizedKey = baseKey.replaceFirstChar { character -> character.uppercase() }

    return this[capitalizedKey]?.jsonPrimitive?.booleanOrNull
}

/**
 * Collects the top-level address, then one per attached network; the insertion-ordered set drops
 * repeats, so the same address given at top level and under a network appears once.
 */
private fun extractNetworkAddresses(networkSettings: JsonObject?): List<String> {
    if (networkSettings == null) return emptyList()

    val addresses = mutableSetOf<String>()

    networkSettings.valueFor("IPAddress")?.let { address ->
        if (address.isNotBlank() && address != "0.0.0.0") {
            addresses += address
        }
    }

    // Prefers "Networks" and uses "networks" only when the first is absent or not an object.
    val networkMap = networkSettings["Networks"] as? kotlinx.serialization.json.JsonObject
        ?: networkSettings["networks"] as? kotlinx.serialization.json.JsonObject

    networkMap?.values?.forEach { item ->
        val network = item as? kotlinx.serialization.json.JsonObject ?: return@forEach
        network.valueFor("IPAddress")?.let { address ->
            if (address.isNotBlank() && address != "0.0.0.0") {
                addresses += address
            }
        }
    }

    return addresses.toList()
}
