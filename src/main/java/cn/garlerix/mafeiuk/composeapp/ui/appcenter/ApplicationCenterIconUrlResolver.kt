/*
 * Turns a raw icon value into an ordered, de-duplicated list of candidate URLs. Blank or
 * question.png placeholder values give an empty list, and data URIs pass through alone. GitHub
 * blob or raw links are rewritten to raw.githubusercontent.com, then split into owner, repository,
 * revision and path to build jsDelivr mirror and proxy URLs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

internal fun resolveApplicationCenterIconUrls(rawValue: String?): List<String> {
    val value = rawValue?.trim()?.replace("", "&").orEmpty()
    if (value.isBlank() || isCommunityApplicationsPlaceholder(value)) return emptyList()
    // A data URI is the only candidate returned and gets no mirror variants.
    if (value.startsWith("data:", ignoreCase = true)) return listOf(value)

    // Protocol-relative values get an https scheme; anything not http or https yields no
    // candidates.
    val absoluteUrl = when {
        value.startsWith("//") -> "https:$value"
        value.startsWith("http://", ignoreCase = true) ||
            value.startsWith("https://", ignoreCase = true) -> value
        else -> return emptyList()
    }
    val httpsUrl = absoluteUrl.replaceFirst("http://raw.githubusercontent.com/", "https://raw.githubusercontent.com/")
    val rawGithubUrl = httpsUrl.toRawGitHubContentUrl()
    val gitHubContent = rawGithubUrl.toGitHubContentLocation()
    // Mirrors come first, then the raw URL, the original if it differed, and the proxy last; e.g.
    // github.com/o/r/blob/main/a.png gives two jsDelivr URLs, then
    // raw.githubusercontent.com/o/r/main/a.png, then the github.com link, then ghproxy.
    return buildList {
        if (gitHubContent != null) {
            add(gitHubContent.jsDelivrUrl("cdn.jsdelivr.net"))
            add(gitHubContent.jsDelivrUrl("fastly.jsdelivr.net"))
        }
        add(rawGithubUrl)
        if (absoluteUrl != rawGithubUrl) add(absoluteUrl)
        if (gitHubContent != null) {
            add("https://ghproxy.net/$rawGithubUrl")
        }
    }.filterNot(::isCommunityApplicationsPlaceholder).distinct()
}

/**
 * Compares only the last path segment, after dropping the query and fragment, so
 * .../QUESTION.PNG?v=1 also counts.
 */
private fun isCommunityApplicationsPlaceholder(value: String): Boolean =
    value.substringBefore('#')
        .substringBefore('?')
        .trimEnd(*charArrayOf())
        .substringAfterLast('/')
        .equals("question.png", ignoreCase = true)

private fun GitHubContentLocation.jsDelivrUrl(host: String): String =
    "https://" + host + "" + "$owner/$repository@$revision/$path"

/**
 * Only full github.com blob or raw links match; any other URL is returned unchanged.
 */
private fun String.toRawGitHubContentUrl(): String {
    val match = GITHUB_CONTENT_REGEX.matchEntire(this) ?: return this
    return "https://raw.githubusercontent.com/${match.groupValues[1]}/${match.groupValues[2]}/${match.groupValues[3]}/${match.groupValues[4]}"
}

/**
 * Returns null unless the URL is on raw.githubusercontent.com and has both a revision and a path.
 */
private fun String.toGitHubContentLocation(): GitHubContentLocation? {
    val match = RAW_GITHUB_CONTENT_REGEX.matchEntire(this) ?: return null
    val segments = match.groupValues[3]
        .substringBefore('?')
        .substringBefore('#')
        .split(*charArrayOf())
        .filter(String::isNotBlank)
    if (segments.size < 2) return null
    // For refs/heads/main/a.png or refs/tags/v1/a.png, the name after the prefix is the revision.
    val (revision, path) = if (
        segments.size >= 4 &&
        segments[0].equals("refs", ignoreCase = true) &&
        (segments[1].equals("heads", ignoreCase = true) || segments[1].equals("tags", ignoreCase = true))
    ) {
        segments[2] to segments.drop(3).joinToString("/")
    } else {
        segments.first() to segments.drop(1).joinToString("/")
    }
    if (revision.isBlank() || path.isBlank()) return null
    return GitHubContentLocation(
        owner = match.groupValues[1],
        repository = match.groupValues[2],
        revision = revision,
        path = path,
    )
}

private val GITHUB_CONTENT_REGEX =
    Regex("""https://github\.com/([^/]+)/([^/]+)/(?:blob|raw)/([^/]+)/(.+)""", RegexOption.IGNORE_CASE)

private val RAW_GITHUB_CONTENT_REGEX =
    Regex("""https://raw\.githubusercontent\.com/([^/]+)/([^/]+)/(.+)""", RegexOption.IGNORE_CASE)
