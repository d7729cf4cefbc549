/*
 * Rewrites an HTTP(S) asset URL that points at one of a server profile's known hosts onto each
 * active base URL, so the same asset can be fetched through whichever address currently works. The
 * public extension parses the source and matches its host, ignoring case, against the profile's
 * local, remote and alternate bases. It then moves path, query and fragment onto every candidate
 * base and ends with the original URL as a fallback. Unparseable, non-HTTP or foreign URLs come
 * back alone and unchanged.
 */
package com.talmeza.shared.domain.server

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.encodedPath

fun ServerProfile.resolveSameServerAssetUrlCandidates(
    sourceUrl: String,
    activeBaseUrls: List<String> = graphQlBaseUrlCandidates(),
): List<String> {
    val normalizedSourceUrl = sourceUrl.trim()
    val source = runCatching { Url(normalizedSourceUrl) }.getOrNull() ?: return listOf(normalizedSourceUrl)
    if (source.protocol.name != "http" && source.protocol.name != "https") {
        return listOf(normalizedSourceUrl)
    }

    // Only the host is compared, so a different scheme or port on the same host still counts as
    // this server.
    val belongsToServer = allKnownBaseUrls(this).any { baseUrl ->
        runCatching { Url(baseUrl).host.equals(source.host, ignoreCase = true) }.getOrDefault(false)
    }
    if (!belongsToServer) return listOf(normalizedSourceUrl)

    return buildList {
        activeBaseUrls.mapNotNullTo(this) { baseUrl -> rebaseServerAssetUrl(baseUrl, source) }
        add(normalizedSourceUrl)
    }.distinct()
}

private fun allKnownBaseUrls(profile: ServerProfile): List<String> =
    buildList {
        add(profile.localBaseUrl)
        profile.remoteBaseUrl?.let { add(it) }
        addAll(profile.alternateBaseUrls)
    }.mapNotNull { baseUrl -> baseUrl.trim().trimEnd('/').takeIf { value -> value.isNotBlank() } }
        .distinct()

// Moves the source URL's path, query and fragment onto the given base URL; null if anything fails.
private fun rebaseServerAssetUrl(
    baseUrl: String,
    source: Url,
): String? = runCatching {
    val base = Url(baseUrl.trim().trimEnd('/'))
    val basePath = base.encodedPath.trimEnd('/').takeIf { it.isNotBlank() && it != "/" }
    val sourcePath = source.encodedPath.ifBlank { "/" }
    val rebasedPath = when {
        basePath == null -> sourcePath
        // With base path /media, the source path /media/a.png stays as it is and /a.png becomes
        // /media/a.png.
        sourcePath == basePath || sourcePath.startsWith("$basePath/") -> sourcePath
        sourcePath == "/" -> "$basePath/"
        else -> "$basePath/${sourcePath.trimStart('/')}"
    }
    buildString {
        append(URLBuilder(base).apply {
            // Clearing these leaves only scheme, host and port, onto which the rebased path is
            // appended.
            encodedPath = ""
            encodedParameters.clear()
            encodedFragment = ""
            trailingQuery = false
        }.buildString().trimEnd('/'))
        append(ensureLeadingSlash(rebasedPath))
        if (source.encodedQuery.isNotEmpty()) {
            append('?')
            append(source.encodedQuery)
        } else if (source.trailingQuery) {
            append('?')
        }
        if (source.encodedFragment.isNotEmpty()) {
            append('#')
            append(source.encodedFragment)
        }
    }
}.getOrNull()

private fun ensureLeadingSlash(path: String): String =
    if (path.startsWith('/')) path else "/$path"
