/*
 * Turns WebGUI plugin responses into domain objects: HTML table rows become plugin summaries, a
 * "::"-delimited status payload becomes an update check, and a JSON body becomes update details.
 * Each public parse method first returns empty or null for blank or login-page payloads. Below the
 * class are the shared helpers: a row walker over RestrictedHtmlTokenizer tokens, text extraction
 * that keeps only decoded text, entity and attribute decoding, and validators that accept only
 * same-origin paths or plain http(s) URLs. Markup from the server reaches the domain only after
 * these helpers reduce it to text or validate it.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.plugins.PluginId
import com.talmeza.shared.domain.plugins.PluginSummary
import com.talmeza.shared.domain.plugins.PluginUpdateCheck
import com.talmeza.shared.domain.plugins.PluginUpdateDetails
import com.talmeza.shared.domain.plugins.PluginUpdateState
import io.ktor.http.Url
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class PluginWebGuiParser(
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    // Rows that toPluginSummary maps to null are dropped, so a table with no usable rows yields an
    // empty list.
    fun parseMetadataRows(payload: String): List<PluginSummary> {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return emptyList()
        return parseHtmlRows(payload = payload).mapNotNull { row ->
            row.toPluginSummary()
        }
    }

    fun parseUpdateCheck(
        pluginId: PluginId,
        payload: String,
    ): PluginUpdateCheck? {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return null
        // Everything before the first NUL holds the fields, and anything after it holds the total
        // update count.
        val segments = payload.split('\u0000', limit = 2)
        val fields = segments.first()
            .lineSequence()
            .flatMap { line -> line.split(*charArrayOf()).asSequence() }
            .mapNotNull(::parseUpdateField)
            .toList()
        val installedVersionField = fields
            .firstOrNull { field -> field.id.startsWith("", ignoreCase = true) }
        val statusField = fields
            .firstOrNull { field -> field.id.startsWith("", ignoreCase = true) } ?: return null
        // A status field whose value is not an integer makes the whole check null rather than a
        // guessed state.
        val statusCode = statusField.value.toIntOrNull() ?: return null
        val statusText = extractSafeText(statusField.html).ifBlank { null }
        val state = statusCode.toUpdateState(statusText = statusText, statusHtml = statusField.html)
        val versionValues = extractSafeTextLines(installedVersionField?.html.orEmpty())
        val installedVersion = versionValues.firstOrNull()
        // Installed is the first text line and available is the last of the rest; for lines
        // ["1.0", "1.2"] and state UPDATE_AVAILABLE this gives 1.0 and 1.2, but any other state
        // except INCOMPATIBLE drops 1.2.
        val availableVersion = versionValues.drop(1).lastOrNull()
            .takeIf {
                state == PluginUpdateState.UPDATE_AVAILABLE || state == PluginUpdateState.INCOMPATIBLE
            }
        return PluginUpdateCheck(
            pluginId = pluginId,
            state = state,
            statusText = statusText,
            totalUpdates = segments.getOrNull(1)?.trim()?.toIntOrNull(),
            installedVersion = installedVersion,
            availableVersion = availableVersion,
        )
    }

    // Version fields have their whitespace collapsed, and alert and changes are reduced to plain
    // text; malformed JSON or a failed decode returns null instead of throwing.
    fun parseUpdateDetails(payload: String): PluginUpdateDetails? {
        if (payload.isBlank() || isLoginResponse(payload = payload)) return null
        return try {
            val dto = json.decodeFromString(PluginUpdateDetailsDto.serializer(), payload)
            PluginUpdateDetails(
                updateAvailable = dto.updateAvailable,
                availableVersion = dto.version.normalizedOrNull(),
                minimumUnraidVersion = dto.min.normalizedOrNull(),
                alert = dto.alert.safeRichTextOrNull(),
                changes = dto.changes.safeRichTextOrNull(),
                installedVersion = dto.installedVersion.normalizedOrNull(),
            )
        } catch (e: SerializationException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun isLoginResponse(
        effectiveUrl: String? = null,
        payload: String,
    ): Boolean {
        // A URL that fails to parse counts as not being the login path, so the payload check alone
        // decides.
        val loginPath = effectiveUrl
            ?.let { rawUrl -> runCatching { Url(rawUrl).encodedPath }.getOrNull() }
            ?.trimEnd(*charArrayOf())
            ?.equals("/login", ignoreCase = true)
            ?: false
        return loginPath || isWebGuiLoginPayload(payload = payload)
    }
}

private const val CARRIAGE_RETURN = '\r'
private const val DOUBLE_QUOTE = '\"'
private const val SINGLE_QUOTE = '\''
private const val NUL = '\u0000'
internal val WHITESPACE_REGEX = "\\s+".toRegex()
internal val DISPLAY_NAME_TAGS = setOf("strong", "b", "h1", "h2", "h3", "h4", "h5", "h6")
internal val BLOCK_TAGS = setOf("p", "div", "li", "h1", "h2", "h3", "h4", "h5", "h6")
/**
 * Start tags in this set begin a new line, but only block end tags do, since br has no end tag.
 */
private val LINE_BREAK_TAGS = BLOCK_TAGS + "br"
/**
 * Named entities that decodeHtmlEntities knows, with nbsp becoming an ordinary space.
 */
private val HTML_ENTITIES = mapOf(
    "amp" to '&', "lt" to '<', "gt" to '>', "quot" to '\"',
    "apos" to '\'', "nbsp" to ' '
)

/**
 * The limit of 3 keeps later "::" inside the markup; "a::3::<b>x::y</b>" gives id "a", value "3"
 * and html "<b>x::y</b>", while fewer than three parts or a blank id gives null.
 */
internal fun parseUpdateField(value: String): PluginUpdateField? {
    val parts = value.split("::", limit = 3)
    if (parts.size != 3) return null
    val id = parts[0].trim()
    if (id.isEmpty()) return null
    return PluginUpdateField(
        id = id,
        value = parts[1].trim(),
        html = parts[2]
    )
}

/** Maps the WebGUI update status code, falling back to the status markup for code 4. */
internal fun Int.toUpdateState(
    statusText: String?,
    statusHtml: String
): PluginUpdateState {
    // Lowercased markup is searched for class and icon substrings when the code alone is
    // ambiguous.
    val tokens = statusHtml.lowercase()
    return when (this) {
        0, 1 -> PluginUpdateState.UPDATE_AVAILABLE
        2 -> PluginUpdateState.NEEDS_RECHECK
        3 -> PluginUpdateState.LATEST
        // Order decides overlaps: markup with both "warning" and "red-text" is INCOMPATIBLE, and
        // "green-text" wins over "fa-flash".
        4 -> when {
            statusText.orEmpty().contains("incompatible", ignoreCase = true) ||
                "warning" in tokens -> PluginUpdateState.INCOMPATIBLE
            "green-text" in tokens || "fa-check" in tokens -> PluginUpdateState.LATEST
            "fa-flash" in tokens -> PluginUpdateState.NEEDS_RECHECK
            "fa-unlink" in tokens -> PluginUpdateState.UNAVAILABLE
            "red-text" in tokens || "fa-exclamation-triangle" in tokens ||
                statusText.orEmpty().contains("cannot check", ignoreCase = true) -> PluginUpdateState.FAILED
            else -> PluginUpdateState.UNAVAILABLE
        }
        else -> PluginUpdateState.UNAVAILABLE
    }
}

/**
 * A builder is open only between a tr start tag and its end tag, so tokens outside rows are
 * ignored and a second tr start drops any unfinished row.
 */
internal fun parseHtmlRows(payload: String): List<PluginHtmlRow> {
    val tokenizer = RestrictedHtmlTokenizer(payload)
    val rows = mutableListOf<PluginHtmlRow>()
    var currentRow: PluginHtmlRowBuilder? = null
    while (true) {
        when (val token = tokenizer.nextToken() ?: break) {
            is HtmlToken.StartTag -> {
                if (token.name == "tr") currentRow = PluginHtmlRowBuilder()
                currentRow?.onStartTag(token)
            }
            is HtmlToken.Text -> currentRow?.onText(token)
            is HtmlToken.EndTag -> {
                currentRow?.onEndTag(token)
                if (token.name == "tr") {
                    // Only non-null build results are kept.
                    currentRow?.build()?.let(rows::add)
                    // Clearing the builder stops text after the closing tr from reaching the next
                    // row.
                    currentRow = null
                }
            }
        }
    }
    return rows
}

/**
 * Block lines are joined with single spaces, so "<p>a</p><p>b</p>" becomes "a b".
 */
internal fun extractSafeText(value: String): String =
    extractSafeTextLines(value).joinToString(separator = " ")

/**
 * Tags are dropped and only decoded text is kept, one entry per block; "<p>1.0</p><br><p>1.2</p>"
 * yields ["1.0", "1.2"].
 */
internal fun extractSafeTextLines(value: String): List<String> {
    val tokenizer = RestrictedHtmlTokenizer(value)
    val lines = mutableListOf(StringBuilder())
    fun current(): StringBuilder = lines.last()
    fun newLine() {
        // A new builder starts only when the current one has text, so consecutive breaks never
        // leave empty entries.
        if (lines.last().isNotEmpty()) lines += StringBuilder()
    }
    while (true) {
        when (val token = tokenizer.nextToken() ?: break) {
            is HtmlToken.Text -> appendNormalized(current(), decodeHtmlEntities(token.raw))
            is HtmlToken.StartTag ->
                if (token.name in LINE_BREAK_TAGS) newLine()
            is HtmlToken.EndTag ->
                if (token.name in BLOCK_TAGS) newLine()
        }
    }
    return lines
        .map { it.toString().trim() }
        .filter(String::isNotEmpty)
}

/**
 * Returns the index of the first '>' outside a quoted value, or -1 if the tag never closes; in `a
 * title="x>y">` the quoted '>' is skipped.
 */
internal fun findTagEnd(source: String, fromIndex: Int): Int {
    var quote: Char? = null
    for (index in fromIndex until source.length) {
        val character = source[index]
        when {
            quote == null && (character == SINGLE_QUOTE || character == DOUBLE_QUOTE) -> quote = character
            // Only the same quote character closes the quote, so a ' inside "..." is plain text.
            quote != null && quote == character -> quote = null
            quote == null && character == '>' -> return index
        }
    }
    return -1
}

/**
 * Names are lowercased, attributes without '=' map to an empty string, and values are
 * entity-decoded; `HREF='/a?x=1&amp;y=2' disabled` gives href "/a?x=1&y=2" and disabled "".
 */
internal fun parseHtmlTagAttributes(source: String): Map<String, String> {
    val attributes = linkedMapOf<String, String>()
    var index = 0
    while (index < source.length) {
        // Slashes are skipped like whitespace so that self-closing markers are not read as names.
        while (index < source.length && (source[index].isWhitespace() || source[index] == '/')) index++
        val nameStart = index
        while (index < source.length && isHtmlAttributeNameCharacter(source[index])) index++
        if (index == nameStart) {
            // A character that cannot start a name is skipped so the loop always advances.
            index++
            continue
        }
        val name = source.substring(nameStart, index).lowercase()
        while (index < source.length && source[index].isWhitespace()) index++
        val value = if (index < source.length && source[index] == '=') {
            index++
            while (index < source.length && source[index].isWhitespace()) index++
            val quote = if (index < source.length && (source[index] == SINGLE_QUOTE || source[index] == DOUBLE_QUOTE)) {
                source[index]
            } else null
            if (quote == null) {
                val valueStart = index
                // An unquoted value ends at whitespace or '>'.
                while (index < source.length && !source[index].isWhitespace() && source[index] != '>') index++
                source.substring(valueStart, index)
            } else {
                index++
                val valueStart = index
                // A quote that never closes takes the rest of the source as the value.
                while (index < source.length && source[index] != quote) index++
                val value = source.substring(valueStart, index)
                if (index < source.length) index++
                value
            }
        } else ""
        // The first occurrence of an attribute wins.
        if (name !in attributes) attributes[name] = decodeHtmlEntities(value)
    }
    return attributes
}

/**
 * Accepts only root-relative paths, rejecting "//" prefixes, backslashes and whitespace or control
 * characters.
 */
internal fun String.safeSameOriginPngPath(): String? {
    val trimmed = trim()
    if (!trimmed.startsWith('/') || trimmed.startsWith("//") || '\\' in trimmed || trimmed.any { it.isUnsafeUrlCharacter() }) return null
    // The .png check ignores the query, but the full string is returned, so "/i/x.png?v=2" passes
    // unchanged and "/i/x.gif" gives null.
    return trimmed.substringBefore('?').takeIf { it.endsWith(".png", ignoreCase = true) }?.let { trimmed }
}

internal fun String.safeSameOriginPath(): String? {
    val trimmed = trim()
    if (!trimmed.startsWith('/') || trimmed.startsWith("//") || '\\' in trimmed || trimmed.any { it.isUnsafeUrlCharacter() }) return null
    return trimmed
}

internal fun String.safeExternalHttpUrl(): String? {
    val trimmed = trim()
    if (trimmed.any { it.isUnsafeUrlCharacter() }) return null
    val schemeEnd = trimmed.indexOf("://")
    if (schemeEnd <= 0) return null
    val scheme = trimmed.substring(0, schemeEnd).lowercase()
    if (scheme != "http" && scheme != "https") return null
    val afterScheme = trimmed.substring(schemeEnd + 3)
    // The authority ends at the first '/', '?' or '#', or runs to the end of the string.
    val authorityEnd = afterScheme.indexOfFirst { it == '/' || it == '?' || it == '#' }
        .let { if (it < 0) afterScheme.length else it }
    val authority = afterScheme.substring(0, authorityEnd)
    // Reject empty hosts and embedded credentials.
    if (authority.isBlank() || '@' in authority) return null
    return trimmed.takeIf { runCatching { Url(it) }.isSuccess }
}

/**
 * Whitespace, C0 control characters and DEL make a URL unusable.
 */
private fun Char.isUnsafeUrlCharacter(): Boolean =
    isWhitespace() || this < ' ' || this == '\u007f'

/**
 * Null or blank input gives null; otherwise tags are stripped to text and whitespace is collapsed.
 */
internal fun String?.safeRichTextOrNull(): String? {
    val input = this?.trim().orEmpty()
    if (input.isEmpty()) return null
    return extractSafeText(input).normalizedOrNull()
}

/**
 * Trims, turns each whitespace run into one space, and maps an empty result to null.
 */
internal fun String?.normalizedOrNull(): String? =
    this?.trim()?.replace(WHITESPACE_REGEX, " ")?.takeIf { it.isNotEmpty() }

/**
 * Whitespace is never written at the start of the target and never twice in a row, even across
 * calls, so "a " then " b" gives "a b"; a trailing space can remain until the caller trims.
 */
internal fun appendNormalized(target: StringBuilder, value: String) {
    value.forEach { character ->
        if (character.isWhitespace()) {
            if (target.isNotEmpty() && target.last() != ' ') target.append(' ')
        } else {
            target.append(character)
        }
    }
}

internal fun decodeHtmlEntities(value: String): String {
    if ('&' !in value) return value
    val result = StringBuilder(value.length)
    var index = 0
    while (index < value.length) {
        if (value[index] != '&') {
            result.append(value[index])
            index++
            continue
        }
        // Only a semicolon close enough to the ampersand ends an entity.
        val semicolon = value.indexOf(';', startIndex = index + 1).takeIf { it in (index + 2)..(index + 12) }
        if (semicolon == null) {
            result.append(value[index])
            index++
            continue
        }
        val entity = value.substring(index + 1, semicolon)
        val decoded = when {
            // Hex numeric references come before decimal ones, so "&#x41;" decodes to 'A'.
            entity.startsWith("#x", ignoreCase = true) -> entity.drop(2).toIntOrNull(16)?.toChar()
            entity.startsWith('#') -> entity.drop(1).toIntOrNull()?.toChar()
            else -> HTML_ENTITIES[entity.lowercase()]
        }
        // Unknown or unparsable entities such as "&foo;" are copied verbatim, semicolon included.
        if (decoded == null) result.append(value, index, semicolon + 1) else result.append(decoded)
        index = semicolon + 1
    }
    return result.toString()
}

/**
 * Blank input gives an empty list because empty pieces are filtered out.
 */
internal fun String.splitAsciiWhitespace(): List<String> =
    trim().split(WHITESPACE_REGEX).filter { it.isNotEmpty() }

internal fun isHtmlNameCharacter(value: Char): Boolean = value.isLetterOrDigit() || value == ':' || value == '-'

/**
 * Attribute names also allow '_' and '.', which tag names do not.
 */
private fun isHtmlAttributeNameCharacter(value: Char): Boolean = isHtmlNameCharacter(value) || value == '_' || value == '.'
