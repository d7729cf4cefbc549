/*
 * Builds an ordered, de-duplicated list of candidate image URLs for a Docker container's icon,
 * meant to be tried in turn. The container's own icon value is resolved first: data URIs are kept
 * as they are, protocol-relative and absolute URLs pass through, and relative paths are joined
 * onto the server's base URLs. Image paths built from the container name are then appended. Every
 * network URL is expanded with raw GitHub and CDN mirror variants, and base URLs come from the
 * active server with the current one moved to the front.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates
import com.talmeza.shared.domain.server.resolveSameServerAssetUrlCandidates

/**
 * Candidates from the icon value come before name-based ones, and distinct() keeps the first
 * occurrence, so that order is preserved.
 */
fun resolveDockerContainerIconUrls(
    container: DockerContainerSummary,
    activeServer: ServerProfile?,
    currentBaseUrl: String? = null,
): List<String> = buildList {
    addAll(resolveDockerIconUrls(container.iconUrl, activeServer, currentBaseUrl))
    addAll(resolveDockerManagerIconUrls(container.name, activeServer, currentBaseUrl))
}.distinct()

fun resolveDockerIconUrls(
    rawValue: String?,
    activeServer: ServerProfile?,
    currentBaseUrl: String? = null,
): List<String> {
    val source = rawValue?.trim()?.replace("", "&").orEmpty()
    if (source.isBlank()) return emptyList()
    // Data URIs are returned alone, with no mirror expansion.
    if (source.startsWith("data:", ignoreCase = true)) return listOf(source)
    val resolvedUrls = when {
        source.startsWith("//") -> listOf("https:$source")
        source.startsWith("http://", ignoreCase = true) || source.startsWith("https://", ignoreCase = true) -> {
            // With no active server, an absolute URL is kept unchanged as the only candidate.
            activeServer?.let { server ->
                server.resolveSameServerAssetUrlCandidates(
                    sourceUrl = source,
                    activeBaseUrls = server.iconBaseUrls(currentBaseUrl),
                )
            } ?: listOf(source)
        }
        else -> activeServer?.iconBaseUrls(currentBaseUrl).orEmpty()
            .map { it.trimEnd(*charArrayOf()) }
            .filter(String::isNotBlank)
            .map { baseUrl ->
                when {
                    source.startsWith('/') -> baseUrl + source
                    else -> "$baseUrl/${source.trimStart(*charArrayOf())}"
                }
            }
    }
    return resolvedUrls.flatMap(::dockerIconNetworkCandidates).distinct()
}

private fun dockerIconNetworkCandidates(source: String): List<String> {
    val canonicalUrl = source
        .replaceFirst("http://raw.githubusercontent.com/", "https://raw.githubusercontent.com/")
        .toRawGitHubContentUrl()
    return listOfNotNull(
        canonicalUrl,
        source.takeIf { it != canonicalUrl },
        canonicalUrl.toGitHubContentLocation()?.let { location ->
            "https://cdn.jsdelivr.net/gh/${location.owner}/${location.repository}@${location.revision}/${location.path}"
        },
        canonicalUrl.toGitHubContentLocation()?.let { location ->
            "https://fastly.jsdelivr.net/gh/${location.owner}/${location.repository}@${location.revision}/${location.path}"
        },
        canonicalUrl.toGitHubContentLocation()?.let { "https://ghproxy.net/$canonicalUrl" },
    )
}

private fun resolveDockerManagerIconUrls(
    containerName: String,
    activeServer: ServerProfile?,
    currentBaseUrl: String?,
): List<String> {
    val name = containerName.trim()
    if (name.isBlank()) return emptyList()

    // Spaces become "%20", and non-ASCII characters are encoded per UTF-8 byte, so "é" becomes
    // "%C3%A9".
    val encodedName = name.encodeUrlPathSegment()
    // Each base yields two paths, with the state path first. With no active server the result is
    // empty.
    return activeServer?.iconBaseUrls(currentBaseUrl).orEmpty()
        .map { it.trimEnd(*charArrayOf()) }
        .filter(String::isNotBlank)
        .flatMap { baseUrl ->
            listOf(
                "$baseUrl/state/plugins/dynamix.docker.manager/images/$encodedName-icon.png",
                "$baseUrl/plugins/dynamix.docker.manager/images/$encodedName-icon.png",
            )
        }
}

/**
 * With candidates [a, b, c] and current b, the result is [b, a, c]. A null or absent current value
 * leaves the list unchanged.
 */
private fun ServerProfile.iconBaseUrls(currentBaseUrl: String?): List<String> {
    return graphQlBaseUrlCandidates().let { candidates ->
        if (currentBaseUrl in candidates) {
            listOfNotNull(currentBaseUrl) + candidates.filterNot { it == currentBaseUrl }
        } else {
            candidates
        }
    }
}

private fun String.encodeUrlPathSegment(): String =
    encodeToByteArray().joinToString(separator = "") { byte ->
        val value = byte.toInt() and 0xFF
        val char = value.toChar()
        when {
            char in 'A'..'Z' ||
                char in 'a'..'z' ||
                char in '0'..'9' ||
                char == '-' ||
                char == '_' ||
                char == '.' ||
                char == '~' -> char.toString()
            else -> "%${HEX_DIGITS[value ushr 4]}${HEX_DIGITS[value and 0x0F]}"
        }
    }

private const val HEX_DIGITS = "0123456789ABCDEF"

private fun String.toRawGitHubContentUrl(): String {
    val match = GITHUB_CONTENT_REGEX.matchEntire(this) ?: return this
    val owner = match.groupValues[1]
    val repository = match.groupValues[2]
    val revision = match.groupValues[3]
    val path = match.groupValues[4]
    return "https://raw.githubusercontent.com/$owner/$repository/$revision/$path"
}

private fun String.toGitHubContentLocation(): GitHubContentLocation? {
    val match = RAW_GITHUB_CONTENT_REGEX.matchEntire(this) ?: return null
    return GitHubContentLocation(
        owner = match.groupValues[1],
        repository = match.groupValues[2],
        revision = match.groupValues[3],
        path = match.groupValues[4],
    )
}

/**
 * The groups capture owner, repository, revision or branch, and the remaining file path.
 */
private val GITHUB_CONTENT_REGEX = Regex(
    pattern = """https://github\.com/([^/]+)/([^/]+)/(?:blob|raw)/([^/]+)/(.+)""",
    option = RegexOption.IGNORE_CASE,
)

private val RAW_GITHUB_CONTENT_REGEX = Regex(
    pattern = """https://raw\.githubusercontent\.com/([^/]+)/([^/]+)/([^/]+)/(.+)""",
    option = RegexOption.IGNORE_CASE,
)
