/*
 * Checks user-supplied plugin filenames and install URLs, and builds the plugin update and remove
 * command strings. Both checkers trim their input and stop at the first check that fails. The URL
 * checker hands host and port parsing to isValidAuthority and the port-suffix helper. It returns
 * Invalid with one specific error, or Valid with the trimmed URL and its authority.
 */
package com.talmeza.shared.domain.plugins

/**
 * Returns only the last path segment, so "dir/Foo-1.plg" gives "Foo-1.plg". Names with a
 * backslash, a trailing slash, a control character or any "." or ".." segment give null instead of
 * a cleaned-up name.
 */
fun normalizePluginFilename(value: String): String? {
    val normalized = value.trim()
    if (normalized.isEmpty() || normalized.endsWith('/') || normalized.any { it == '\\' }) return null
    if (normalized.any(Char::isControlCharacter)) return null
    if (normalized.split('/').any { it == "." || it == ".." }) return null

    val filename = normalized.substringAfterLast('/')
    if (filename.startsWith('.')) return null
    return filename.takeIf { SAFE_PLUGIN_FILENAME.matches(it) }
}

fun validatePluginInstallUrl(value: String): PluginInstallUrlValidation {
    val trimmed = value.trim()
    if (trimmed.isEmpty()) return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.EMPTY)
    if (trimmed.any { it.isWhitespace() || it.isControlCharacter() }) {
        return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.INVALID_CHARACTERS)
    }

    val schemeSeparator = trimmed.indexOf("://")
    // A result of zero or less rejects both a missing separator (-1) and an empty scheme such as
    // "://host".
    if (schemeSeparator <= 0) {
        return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.ABSOLUTE_HTTP_URL_REQUIRED)
    }
    val scheme = trimmed.substring(0, schemeSeparator).lowercase()
    if (scheme != "http" && scheme != "https") {
        return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.UNSUPPORTED_SCHEME)
    }

    val authorityStart = schemeSeparator + 3
    // The authority ends at the first path, query or fragment delimiter.
    val pathStart = trimmed.indexOfFirstFrom(authorityStart) { it == '/' || it == '?' || it == '#' }.let {
        if (it >= 0) it else trimmed.length
    }
    val authority = trimmed.substring(authorityStart, pathStart)
    if (authority.isEmpty()) return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.HOST_REQUIRED)
    if (authority.contains('@')) {
        return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.CREDENTIALS_NOT_ALLOWED)
    }
    // A malformed authority reports the same HOST_REQUIRED error as an empty one.
    if (!isValidAuthority(authority)) return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.HOST_REQUIRED)
    if (trimmed.contains('#')) return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.FRAGMENT_NOT_ALLOWED)

    val queryStart = trimmed.indexOf('?', startIndex = pathStart).let { if (it >= 0) it else trimmed.length }
    val path = trimmed.substring(pathStart, queryStart)
    if (!path.startsWith('/') || !path.endsWith(".plg", ignoreCase = true)) {
        return PluginInstallUrlValidation.Invalid(PluginInstallUrlError.PLG_PATH_REQUIRED)
    }

    return PluginInstallUrlValidation.Valid(
        ValidatedPluginInstallUrl(
            value = trimmed,
            sourceHost = authority,
        ),
    )
}

fun buildPluginUpdateCommand(pluginId: PluginId): String {
    return "plugin update ${pluginId.value} nchan"
}

fun buildPluginRemoveCommand(pluginId: PluginId): String {
    return "plugin remove ${pluginId.value} nchan"
}

fun buildMultiPluginUpdateCommand(pluginIds: List<PluginId>): String? {
    // Duplicates are dropped by normalizedName, keeping the value of the first occurrence. An
    // empty result gives null rather than a command with no ids.
    val ids = pluginIds.distinctBy { it.normalizedName }.map { it.value }
    if (ids.isEmpty()) return null
    return "multiplugin update ${ids.joinToString(separator = "*")} nchan"
}

private val SAFE_PLUGIN_FILENAME = Regex("^[A-Za-z0-9][A-Za-z0-9._+-]*\\.plg$", RegexOption.IGNORE_CASE)
private val SAFE_HOST = Regex("^[A-Za-z0-9](?:[A-Za-z0-9.-]*[A-Za-z0-9])?$")
private val SAFE_IPV6_HOST = Regex("^[A-Fa-f0-9:.%]+$")

private fun isValidAuthority(authority: String): Boolean {
    if (authority.isEmpty() || authority.any { it.isWhitespace() || it.isControlCharacter() }) {
        return false
    }
    if (authority.contains('@') || authority.contains('/') || authority.contains('\\')) return false

    val host: String
    val port: String
    // This is the bracketed form: "[::1]:8080" gives host "::1" and port ":8080". A result of end
    // <= 1 rejects a missing ']' and "[]".
    if (authority.startsWith('[')) {
        val end = authority.indexOf(']')
        if (end <= 1) return false
        host = authority.substring(1, end)
        port = authority.substring(end + 1)
        return SAFE_IPV6_HOST.matches(host) && port.isValidPortSuffix()
    }

    // A host without brackets may contain at most one colon, so a bare IPv6 address is rejected.
    if (authority.count { it == ':' } > 1) return false
    val colon = authority.lastIndexOf(':')
    host = if (colon >= 0) authority.substring(0, colon) else authority
    port = if (colon >= 0) authority.substring(colon) else ""
    return SAFE_HOST.matches(host) && port.isValidPortSuffix()
}

private fun String.isValidPortSuffix(): Boolean {
    if (isEmpty()) return true
    if (!startsWith(':')) return false
    val value = drop(1)
    // ":0" and ":65536" fail the range check. A digit string too long for Int gives null, which is
    // not in the range.
    return value.isNotEmpty() && value.all(Char::isDigit) && value.toIntOrNull() in 1..65535
}

private fun String.indexOfFirstFrom(startIndex: Int, predicate: (Char) -> Boolean): Int {
    for (index in startIndex until length) {
        if (predicate(this[index])) return index
    }
    return -1
}

/**
 * Only codes below 0x20 and DEL count here.
 */
private fun Char.isControlCharacter(): Boolean = code < 0x20 || code == 0x7F
