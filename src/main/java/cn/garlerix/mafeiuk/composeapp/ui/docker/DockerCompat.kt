/*
 * Builds the browser URL for a running container's web UI from its template, its published port
 * mappings, its own network addresses, its LAN access URLs and the active server's GraphQL base
 * URLs. resolveDockerContainerWebUiUrl first works out a requested port, then builds and ranks
 * candidate URLs. It then either returns the chosen candidate with the template's path, or
 * rewrites the template's host and expands its host and port placeholders. Strings are parsed with
 * parseDockerWebUiUrl, and any string it rejects falls through to the next fallback, which ends at
 * the raw template string.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.graphQlBaseUrlCandidates

private val DockerWebUiHostPlaceholderRegex = Regex("\\[(?:IP|HOST|HOSTNAME)]", RegexOption.IGNORE_CASE)

/**
 * Group 1 holds the optional default port, e.g. "[PORT:8080]" yields "8080" while "[PORT]" yields
 * no digits.
 */
private val DockerWebUiPortPlaceholderRegex = Regex("\\[(?:PORT|SSLPORT)(?::(\\d+))?]", RegexOption.IGNORE_CASE)

private val AbsoluteUrlRegex = Regex("^(https?)://([^/:?#]+)(?::(\\d+))?([^#]*)?$", RegexOption.IGNORE_CASE)

fun resolveDockerContainerWebUiUrl(
    container: DockerContainerSummary,
    activeServer: ServerProfile?,
): String? {
    if (container.state != DockerContainerState.RUNNING) return null

    val baseUris = activeServer
        ?.graphQlBaseUrlCandidates()
        .orEmpty()
        .mapNotNull(::parseDockerWebUiUrl)
    val activeServerHosts = baseUris
        .map { it.host.lowercase() }
        .toSet()
    // Templates may arrive HTML-escaped, so "&amp;" is turned back into "&" before parsing.
    val rawWebUiUrl = container.webUiUrl
        ?.replace("&amp;", "&")
        ?.trim()
        ?.takeIf(String::isNotBlank)
    val requestedPort = rawWebUiUrl?.let(::extractDockerWebUiPort)
        .let { port ->
            if (rawWebUiUrl != null && DockerWebUiPortPlaceholderRegex.containsMatchIn(rawWebUiUrl)) {
                resolvePublishedDockerWebUiPort(container, port)
            } else {
                port
            }
        }
    val fallbackScheme = rawWebUiUrl
        ?.let(::parseDockerWebUiUrl)
        ?.scheme
        ?: "http"
    val networkAddressCandidates = container.networkAddresses
        .mapNotNull { buildDockerNetworkAddressUrl(it, fallbackScheme, requestedPort) }
        .mapNotNull(::parseDockerWebUiUrl)
        .map { candidate -> DockerWebUiCandidate(candidate, DockerWebUiCandidateSource.NetworkAddress) }
    val lanAccessCandidates = container.lanAccessUrls
        .mapNotNull { normalizeLanAccessUrl(it, fallbackScheme) }
        .mapNotNull(::parseDockerWebUiUrl)
        .map { candidate -> DockerWebUiCandidate(candidate, DockerWebUiCandidateSource.LanAccess) }
    // Container addresses only become candidates on br0, macvlan or ipvlan networks. On other
    // networks only LAN access URLs compete.
    val prefersNetworkAddress = container.usesDedicatedContainerWebUiHost()
    val preferredCandidate = selectPreferredDockerWebUiCandidate(
        requestedPort = requestedPort,
        networkAddressCandidates = networkAddressCandidates,
        lanAccessCandidates = lanAccessCandidates,
        allowNetworkAddressCandidates = prefersNetworkAddress,
    )
    val preferredNetworkAddress = preferredCandidate?.url
    val preferredNetworkSource = preferredCandidate?.source

    // Returning the candidate here skips template expansion entirely. Only the template's path and
    // query are kept.
    if (
        preferredNetworkAddress != null &&
        preferredNetworkSource != null &&
        shouldPreferDedicatedContainerWebUiHost(
            container = container,
            rawWebUiUrl = rawWebUiUrl,
            fallbackUrl = preferredNetworkAddress,
            fallbackSource = preferredNetworkSource,
            activeServerHosts = activeServerHosts,
        )
    ) {
        return preserveDockerWebUiPathAndQuery(
            rawWebUiUrl = rawWebUiUrl,
            fallbackUrl = preferredNetworkAddress,
        ) ?: preferredNetworkAddress.toExternalForm()
    }

    if (rawWebUiUrl == null) {
        return preferredNetworkAddress?.toExternalForm()
    }

    // A path-only template is attached to the first parseable server base URL. If there is none,
    // it falls back to the candidate.
    if (rawWebUiUrl.startsWith("/")) {
        return baseUris
            .firstOrNull()
            ?.buildWithPathAndQuery(rawWebUiUrl)
            ?.toExternalForm()
            ?: preferredNetworkAddress?.toExternalForm()
    }

    // An unparseable template, such as one with a fragment or without http(s), is returned as-is
    // only when no candidate exists.
    val rawUrl = parseDockerWebUiUrl(rawWebUiUrl) ?: return preferredNetworkAddress?.toExternalForm() ?: rawWebUiUrl
    // When there is no candidate, the server's own host is used with the requested port.
    val selectedReplacement = selectDockerWebUiReplacementUrl(activeServer, preferredNetworkAddress, requestedPort)
    val mergedRawUrl = mergeDockerWebUiUrl(rawUrl, selectedReplacement)
    val expandedRawUrl = expandDockerWebUiTemplate(mergedRawUrl, fallbackUrl = selectedReplacement ?: preferredNetworkAddress)
        ?.toExternalForm()

    return expandedRawUrl
        ?: preferredNetworkAddress?.toExternalForm()
        ?: rawWebUiUrl
}

/**
 * 判断容器网页入口应优先使用容器网络地址 / 专属 IP。
 */
internal fun DockerContainerSummary.usesDedicatedContainerWebUiHost(): Boolean {
    // This is a substring test, so a null mode never matches and any mode name containing these
    // words does.
    val mode = networkMode.orEmpty()
    return mode.contains("br0", ignoreCase = true) ||
        mode.contains("macvlan", ignoreCase = true) ||
        mode.contains("ipvlan", ignoreCase = true)
}

private fun normalizeLanAccessUrl(rawValue: String, defaultScheme: String): String? {
    val normalized = rawValue.trim().ifBlank { return null }
    return if (normalized.startsWith("http://", ignoreCase = true) || normalized.startsWith("https://", ignoreCase = true)) {
        normalized
    } else {
        "$defaultScheme://$normalized"
    }
}

private fun parseDockerWebUiUrl(rawValue: String): DockerWebUiUrl? {
    val match = AbsoluteUrlRegex.matchEntire(rawValue.trim()) ?: return null
    val scheme = match.groupValues[1].lowercase()
    val host = match.groupValues[2].ifBlank { return null }
    val port = match.groupValues[3].toIntOrNull()
    val pathAndQuery = match.groupValues.getOrNull(4).orEmpty().ifBlank { "" }
    return DockerWebUiUrl(scheme = scheme, host = host, port = port, pathAndQuery = pathAndQuery)
}

private fun extractDockerWebUiPort(rawWebUiUrl: String): Int? {
    val placeholderPort = DockerWebUiPortPlaceholderRegex.find(rawWebUiUrl)
        ?.groupValues
        ?.getOrNull(1)
        ?.toIntOrNull()
    return placeholderPort ?: parseDockerWebUiUrl(rawWebUiUrl)?.port
}

/**
 * A non-positive or null private port gives null. Otherwise the first mapping with a positive
 * public port wins, and the private port itself is the fallback.
 */
private fun resolvePublishedDockerWebUiPort(container: DockerContainerSummary, privatePort: Int?): Int? {
    val requestedPort = privatePort?.takeIf { it > 0 } ?: return null
    return container.ports.firstOrNull { port ->
        port.privatePort == requestedPort && (port.publicPort ?: 0) > 0
    }?.publicPort ?: requestedPort
}

private fun selectDockerWebUiReplacementUrl(
    activeServer: ServerProfile?,
    fallbackUrl: DockerWebUiUrl?,
    requestedPort: Int?,
): DockerWebUiUrl? {
    // A chosen candidate always takes precedence over the server address.
    if (fallbackUrl != null) return fallbackUrl

    return activeServer
        ?.graphQlBaseUrlCandidates()
        .orEmpty()
        .firstNotNullOfOrNull(::parseDockerWebUiUrl)
        ?.let { baseUrl ->
            if (requestedPort != null && requestedPort > 0) {
                baseUrl.copy(port = requestedPort)
            } else {
                baseUrl
            }
        }
}

private fun selectPreferredDockerWebUiCandidate(
    requestedPort: Int?,
    networkAddressCandidates: List<DockerWebUiCandidate>,
    lanAccessCandidates: List<DockerWebUiCandidate>,
    allowNetworkAddressCandidates: Boolean,
): DockerWebUiCandidate? {
    // LAN access URLs come first, so for equal ports they win over container addresses.
    val preferredCandidates = buildList {
        addAll(lanAccessCandidates)
        if (allowNetworkAddressCandidates) {
            addAll(networkAddressCandidates)
        }
    }
    // The first candidate whose port equals the requested port wins. Otherwise the list order
    // decides.
    requestedPort?.let { port ->
        preferredCandidates.firstOrNull { it.url.port == port }?.let { return it }
    }
    return preferredCandidates.firstOrNull()
}

private fun shouldPreferDedicatedContainerWebUiHost(
    container: DockerContainerSummary,
    rawWebUiUrl: String?,
    fallbackUrl: DockerWebUiUrl,
    fallbackSource: DockerWebUiCandidateSource,
    activeServerHosts: Set<String>,
): Boolean {
    val dedicatedHost = fallbackUrl.host.lowercase()
    val rawUrl = rawWebUiUrl?.let(::parseDockerWebUiUrl)
    val rawHost = rawUrl?.host?.lowercase()
    val isAltNetwork = container.usesDedicatedContainerWebUiHost()

    if (
        fallbackSource == DockerWebUiCandidateSource.NetworkAddress &&
        !isAltNetwork
    ) {
        return false
    }

    // On a dedicated network the candidate replaces any template that does not already point at
    // that same host, including a missing template.
    if (isAltNetwork) {
        return rawHost != dedicatedHost
    }

    return dedicatedHost !in activeServerHosts &&
        (rawHost == null || rawUrl == null || rawHost in activeServerHosts || requiresDockerWebUiHostRewrite(rawUrl)) &&
        fallbackSource == DockerWebUiCandidateSource.LanAccess &&
        rawHost != dedicatedHost
}

private fun expandDockerWebUiTemplate(
    templateUrl: DockerWebUiUrl,
    fallbackUrl: DockerWebUiUrl?,
): DockerWebUiUrl? {
    val rawValue = templateUrl.toExternalForm()
    if (!containsDockerWebUiTemplateMarkers(rawValue)) {
        return templateUrl
    }

    // Without a replacement the markers cannot be filled, so null sends the caller to its own
    // fallbacks.
    val replacement = fallbackUrl ?: return null
    var missingPort = false
    val expanded = rawValue
        .replace(DockerWebUiHostPlaceholderRegex, replacement.host)
        .replace(DockerWebUiPortPlaceholderRegex) { match ->
            // Prefer the replacement's port, else the placeholder's default (e.g. [PORT:8080])
            val resolvedPort = replacement.port?.takeIf { port -> port > 0 }?.toString()
                ?: match.groupValues.getOrNull(1).orEmpty()
            if (resolvedPort.isBlank()) {
                missingPort = true
            }
            resolvedPort
        }
    if (missingPort) return null
    return parseDockerWebUiUrl(expanded)
}

private fun mergeDockerWebUiUrl(
    originalUrl: DockerWebUiUrl,
    replacementUrl: DockerWebUiUrl?,
): DockerWebUiUrl {
    if (replacementUrl == null) return originalUrl
    if (
        !requiresDockerWebUiHostRewrite(originalUrl) &&
        !containsDockerWebUiTemplateMarkers(originalUrl.toExternalForm())
    ) {
        return originalUrl
    }

    // With a port placeholder, the original port stays null (see AbsoluteUrlRegex). Taking the
    // replacement's port here would put a literal port in front of the later-expanded placeholder.
    val keepExplicitPortTemplate = DockerWebUiPortPlaceholderRegex.containsMatchIn(originalUrl.toExternalForm())
    return originalUrl.copy(
        scheme = originalUrl.scheme.ifBlank { replacementUrl.scheme },
        host = replacementUrl.host,
        port = if (keepExplicitPortTemplate) originalUrl.port else originalUrl.port ?: replacementUrl.port,
    )
}

/**
 * These hosts name the client's own machine or no address at all, so they are swapped for a
 * reachable host.
 */
private fun requiresDockerWebUiHostRewrite(url: DockerWebUiUrl): Boolean {
    return url.host.isBlank() ||
        url.host.equals("0.0.0.0", ignoreCase = true) ||
        url.host.equals("127.0.0.1", ignoreCase = true) ||
        url.host.equals("localhost", ignoreCase = true)
}

private fun containsDockerWebUiTemplateMarkers(value: String): Boolean {
    return DockerWebUiHostPlaceholderRegex.containsMatchIn(value) ||
        DockerWebUiPortPlaceholderRegex.containsMatchIn(value)
}

private fun buildDockerNetworkAddressUrl(
    address: String,
    defaultScheme: String,
    requestedPort: Int?,
): String? {
    // A blank address yields no candidate. A non-positive port is omitted rather than written as
    // ":0".
    val normalized = address.trim().ifBlank { return null }
    return if (requestedPort != null && requestedPort > 0) {
        "$defaultScheme://$normalized:$requestedPort"
    } else {
        "$defaultScheme://$normalized"
    }
}

private fun preserveDockerWebUiPathAndQuery(
    rawWebUiUrl: String?,
    fallbackUrl: DockerWebUiUrl,
): String? {
    val rawValue = rawWebUiUrl
        ?.replace("&amp;", "&")
        ?.trim()
        ?.takeIf(String::isNotBlank)
        ?: return null

    // A relative template such as "/admin" fails to parse, so its path is not carried over.
    val rawUrl = parseDockerWebUiUrl(rawValue) ?: return fallbackUrl.toExternalForm()
    return fallbackUrl
        .copy(pathAndQuery = rawUrl.pathAndQuery.replaceFirst(Regex("^:" + DockerWebUiPortPlaceholderRegex.pattern, RegexOption.IGNORE_CASE), ""))
        .toExternalForm()
}
