/*
 * Sorts a text response into one classification case by checking, in a fixed order, authentication
 * status codes, then signs of a login page in the final URL or in HTML forms, then
 * missing-endpoint codes, then any other non-2xx code; only a response that passes all of these is
 * returned as payload. Both login checks compare a path against "/login" case-insensitively.
 */
package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.network.client.UnraidTextResponse

import io.ktor.http.Url

private const val UNAUTHORIZED_STATUS = 401
private const val FORBIDDEN_STATUS = 403
private const val NOT_FOUND_STATUS = 404
private const val GONE_STATUS = 410
private val SUCCESS_STATUS_RANGE = 200..299
/**
 * Captures the attribute text of each opening form tag, and the action regex searches only inside
 * that text, with one group each for double-quoted, single-quoted and unquoted values.
 */
private val FORM_OPEN_TAG_REGEX = Regex("""<form\b([^>]*)>""", RegexOption.IGNORE_CASE)
private val ACTION_ATTRIBUTE_REGEX = Regex(
    """\baction\s*=\s*(?:"([^"]*)"|'([^']*)'|([^\s>]+))""",
    RegexOption.IGNORE_CASE
)

fun classifyDockerComposeResponse(
    response: UnraidTextResponse
): DockerComposeResponseClassification = when {
    response.statusCode == UNAUTHORIZED_STATUS || response.statusCode == FORBIDDEN_STATUS ->
        DockerComposeResponseClassification.AuthenticationRejected
    // Sits before the 404/410 branch, so a login page counts as rejected authentication even when
    // it arrives with a 200 or 404 status.
    response.effectiveUrl.isLoginUrl() || response.body.containsLoginForm() ->
        DockerComposeResponseClassification.AuthenticationRejected
    response.statusCode == NOT_FOUND_STATUS || response.statusCode == GONE_STATUS ->
        DockerComposeResponseClassification.EndpointMissing
    response.statusCode !in SUCCESS_STATUS_RANGE ->
        DockerComposeResponseClassification.Unavailable(response.statusCode)
    else -> DockerComposeResponseClassification.Payload(response.body)
}

/**
 * A URL that fails to parse gives null and so is not treated as a login URL.
 */
private fun String.isLoginUrl(): Boolean = runCatching {
    Url(this).encodedPath
}.getOrNull()?.trimEnd(*charArrayOf())?.equals("/login", ignoreCase = true) == true

private fun String.containsLoginForm(): Boolean = FORM_OPEN_TAG_REGEX
    .findAll(this)
    .any { formOpeningTag ->
        val actionAttribute = ACTION_ATTRIBUTE_REGEX.find(formOpeningTag.groupValues[1])
            ?: return@any false
        // Only one of the three quote-style groups can be filled; action="" gives an empty string,
        // which never matches.
        val rawAction = actionAttribute.groupValues
            .drop(1)
            .firstOrNull(String::isNotEmpty)
            .orEmpty()
        rawAction.normalizedActionPath().equals("/login", ignoreCase = true)
    }

private fun String.normalizedActionPath(): String {
    // Drops the fragment and then the query, so "/login?next=/x#top" reaches parsing as "/login".
    val targetBeforeResource = trim()
        .substringBefore('#')
        .substringBefore('?')
        .trimEnd(*charArrayOf())
    if (targetBeforeResource.isEmpty()) return ""

    val parsedPath = runCatching {
        Url(targetBeforeResource).encodedPath
    }.getOrNull()
    if (parsedPath != null) return parsedPath.trimEnd(*charArrayOf())

    // Fall back to the raw target when it cannot be parsed as a URL.
    return if (targetBeforeResource.startsWith('/')) {
        targetBeforeResource
    } else {
        "/$targetBeforeResource"
    }
}
