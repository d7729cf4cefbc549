package com.talmeza.shared.data.repository

import com.talmeza.shared.data.parser.DockerContainerUpdateStatus
import com.talmeza.shared.data.parser.isDockerManagerQuestionIconPlaceholder
import com.talmeza.shared.data.parser.DockerUpdateStatus
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.resolveSameServerAssetUrlCandidates
import com.talmeza.shared.domain.server.ServerProfile

import io.ktor.http.Url

import java.util.Locale

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

internal fun DockerSummary.withDockerUpdateStatuses(
    statuses: List<DockerContainerUpdateStatus>,
): DockerSummary {
    if (statuses.isEmpty()) return this
    val statusesByName = statuses.associateBy { it.name.normalizedDockerContainerName() }
    return copy(
        containers = containers.map { container ->
            val status = statusesByName[container.name.normalizedDockerContainerName()]?.status
            when (status) {
                DockerUpdateStatus.UP_TO_DATE -> container.copy(
                    updateAvailable = false,
                    buildAvailable = false,
                )

                DockerUpdateStatus.UPDATE_AVAILABLE -> container.copy(
                    updateAvailable = true,
                    buildAvailable = false,
                )

                DockerUpdateStatus.REBUILD_READY -> container.copy(
                    updateAvailable = false,
                    buildAvailable = true,
                )

                DockerUpdateStatus.UNKNOWN -> container.copy(
                    updateAvailable = null,
                    buildAvailable = null,
                )

                null -> container
            }
        },
    )
}

internal fun DockerSummary.withResolvedDockerIcons(
    iconsByContainerId: Map<String, String>,
): DockerSummary {
    if (iconsByContainerId.isEmpty()) return this
    return copy(
        containers = containers.map { container ->
            val iconUrl = iconsByContainerId[container.id]
            if (iconUrl == null) {
                container
            } else {
                container.copy(iconUrl = iconUrl)
            }
        },
    )
}

private const val MAX_CONCURRENT_DOCKER_ICON_REQUESTS = 6
private const val MAX_CACHED_DOCKER_ICONS = 128
private const val MAX_DOCKER_ICON_BYTES = 1024 * 1024

private fun String.normalizedDockerContainerName(): String =
    trim()
        .trimStart()
        .lowercase(Locale.ROOT)

internal fun dockerIconCandidates(
    container: DockerContainerSummary,
    baseUrls: List<String>,
    serverProfile: ServerProfile? = null,
): List<String> {
    val rawIconUrl = container.iconUrl
        ?.trim()
        ?.replace("", "&")
        ?.takeUnless(::isDockerManagerQuestionIconPlaceholder)
        .orEmpty()
    if (rawIconUrl.startsWith("data:", ignoreCase = true)) {
        return listOf(rawIconUrl)
    }

    val normalizedBaseUrls = baseUrls
        .map { it.trimEnd(*charArrayOf()) }
        .filter { it.isNotBlank() }
        .distinct()

    val defaultIconUrls = when {
        rawIconUrl.isBlank() -> emptyList()
        rawIconUrl.startsWith("//") -> listOf("https:$rawIconUrl")
        rawIconUrl.startsWith("http://", ignoreCase = true) ||
            rawIconUrl.startsWith("https://", ignoreCase = true) -> {
            val rawUrl = rawIconUrl.replaceFirst("http://raw.githubusercontent.com/", "https://raw.githubusercontent.com/", ignoreCase = true)
            if (serverProfile != null) {
                resolveSameServerAssetUrlCandidates(serverProfile, rawUrl, normalizedBaseUrls) ?: listOf(rawUrl)
            } else {
                listOf(rawUrl)
            }
        }
        else -> normalizedBaseUrls.map { resolveDockerUrl(it, rawIconUrl) }
    }

    // Fallback icons stored by the Docker manager plugin, named after the container.
    val managerImageUrls = container.name
        .trim()
        .takeIf { it.isNotBlank() }
        ?.encodeDockerIconPathSegment()
        ?.let { iconName ->
            normalizedBaseUrls.flatMap { baseUrl ->
                listOf(
                    "$baseUrl/state/plugins/dynamix.docker.manager/images/$iconName-icon.png",
                "$baseUrl/plugins/dynamix.docker.manager/images/$iconName-icon.png",
                )
            }
        }
        .orEmpty()

    return (defaultIconUrls + managerImageUrls).distinct()
}

private fun resolveDockerUrl(baseUrl: String, rawUrl: String): String =
    if (rawUrl.startsWith('/')) {
        "$baseUrl$rawUrl"
    } else {
        "$baseUrl/${rawUrl.trimStart()}"
    }

private fun String.encodeDockerIconPathSegment(): String =
    buildString {
        encodeToByteArray().forEach { byte ->
            val value = byte.toInt() and 0xff
            val char = value.toChar()
            if (char.isDockerIconPathSafe()) {
                append(char)
            } else {
                append('%')
                append(DOCKER_ICON_HEX_DIGITS[value ushr 4])
                append(DOCKER_ICON_HEX_DIGITS[value and 0x0f])
            }
        }
    }

private const val DOCKER_ICON_HEX_DIGITS = "0123456789ABCDEF"

private fun Char.isDockerIconPathSafe(): Boolean =
    this in 'a'..'z' ||
        this in 'A'..'Z' ||
        this in '0'..'9' ||
        this == '-' ||
        this == '_' ||
        this == '.' ||
        this == '~'

internal fun hasSameOrigin(baseUrl: String, targetUrl: String): Boolean =
    runCatching {
        val base = Url(baseUrl)
        val target = Url(targetUrl)
        base.protocol == target.protocol &&
            base.host.equals(target.host, ignoreCase = true) &&
            base.port == target.port
    }.getOrDefault(false)

@OptIn(ExperimentalEncodingApi::class)
internal fun ByteArray.toDockerImageDataUrl(): String? {
    if (isEmpty() || size > MAX_DOCKER_ICON_BYTES) return null
    val mimeType = detectDockerImageMimeType() ?: return null
    return "data:$mimeType;base64,${Base64.encode(this)}"
}

private fun ByteArray.detectDockerImageMimeType(): String? =
    when {
        size >= 8 &&
            get(0).unsignedByte() == 0x89 &&
            get(1).toInt() == 0x50 &&
            get(2).toInt() == 0x4E &&
            get(3).toInt() == 0x47 -> "image/png"
        size >= 3 &&
            get(0).unsignedByte() == 0xFF &&
            get(1).unsignedByte() == 0xD8 &&
            get(2).unsignedByte() == 0xFF -> "image/jpeg"
        size >= 6 &&
            decodeToString(0, 6).startsWith("GIF8") -> "image/gif"
        size >= 12 &&
            decodeToString(0, 4) == "RIFF" &&
            decodeToString(8, 12) == "" -> ""
        else -> null
    }

private fun Byte.unsignedByte(): Int = toInt() and 0xff
