/*
 * Turns an HTML string into a tree of RestrictedHtmlNode elements and text in one forward scan.
 * parseRestrictedHtml keeps a stack of open elements, and the last one receives new text and
 * children. Start tags are attached to that element and pushed unless they are void, self-closing
 * or raw-content. End tags pop back to the nearest open element with the same name. Comments and
 * `!`/`?` markup are dropped, and text and attribute values are entity-decoded, with numeric
 * references becoming characters.
 */
package com.talmeza.shared.data.parser

/**
 * Start tags with these names are never pushed, so they get no children even without a trailing
 * slash.
 */
private val VOID_TAGS = setOf(
    "area", "base", "", "col", "embed", "",
    "img", "input", "link", "meta", "source", "track", ""
)
/**
 * The bodies of these elements are skipped unparsed, so they stay childless.
 */
private val RAW_CONTENT_TAGS = setOf("script", "style")

internal fun parseRestrictedHtml(source: String): RestrictedHtmlNode.Element {
    val root = RestrictedHtmlNode.Element("root", emptyMap())
    // The root stays at index 0 and is never popped, because a close tag matching index 0 is
    // ignored.
    val stack = mutableListOf(root)
    var cursor = 0

    while (cursor < source.length) {
        val tagStart = source.indexOf('<', cursor)
        if (tagStart < 0) {
            appendHtmlText(stack.last(), source.substring(cursor))
            break
        }

        if (tagStart > cursor) {
            appendHtmlText(stack.last(), source.substring(cursor, tagStart))
        }

        if (source.startsWith("<!--", tagStart)) {
            // The search starts after "<!--", so "<!-->" does not close itself, and an
            // unterminated comment swallows the rest of the input.
            val commentEnd = source.indexOf("-->", tagStart + 4)
            cursor = if (commentEnd < 0) source.length else commentEnd + 3
            continue
        }

        // A '>' inside a quoted attribute value does not end the tag; with no end found, the '<'
        // and everything after it become literal text.
        val tagEnd = findHtmlTagEnd(source, tagStart + 1)
        if (tagEnd < 0) {
            appendHtmlText(stack.last(), source.substring(tagStart))
            break
        }

        val rawTag = source.substring(tagStart + 1, tagEnd).trim()
        cursor = tagEnd + 1
        if (rawTag.isEmpty() || rawTag.startsWith('!') || rawTag.startsWith('?')) {
            continue
        }

        if (rawTag.startsWith('/')) {
            val tagName = rawTag.drop(1)
                .takeWhile { it.isHtmlNameCharacter() }
                .lowercase()
            // For stack root,div,p,b and "</div>", matchIndex is 1, so b, p and div are popped,
            // leaving root. An unmatched close tag changes nothing.
            val matchIndex = stack.indexOfLast { it.tagName == tagName }
            if (matchIndex > 0) {
                while (stack.lastIndex >= matchIndex) {
                    stack.removeAt(stack.lastIndex)
                }
            }
            continue
        }

        val tagName = rawTag.takeWhile { it.isHtmlNameCharacter() }.lowercase()
        // Input like "<=x>" yields no name and is dropped.
        if (tagName.isEmpty()) {
            continue
        }

        val selfClosing = rawTag.endsWith('/') || tagName in VOID_TAGS
        val element = RestrictedHtmlNode.Element(
            tagName = tagName,
            attributes = parseRestrictedHtmlAttributes(rawTag.drop(tagName.length))
        )
        // The element is attached before the push decision, so void and raw-content elements still
        // appear in the tree.
        stack.last().children += element

        if (tagName in RAW_CONTENT_TAGS) {
            // Raw content is skipped up to the matching close tag.
            val closeTagStart = source.indexOf("</$tagName", cursor, ignoreCase = true)
            cursor = if (closeTagStart < 0) {
                source.length
            } else {
                val closeTagEnd = source.indexOf('>', closeTagStart + tagName.length + 2)
                if (closeTagEnd < 0) source.length else closeTagEnd + 1
            }
        } else if (!selfClosing) {
            stack += element
        }
    }

    // Elements still open at the end remain in the tree as they stand.
    return root
}

private fun appendHtmlText(parent: RestrictedHtmlNode.Element, raw: String) {
    val text = decodeRestrictedHtmlEntities(raw)
    // Empty decoded text adds no node.
    if (text.isNotEmpty()) {
        parent.children += RestrictedHtmlNode.Text(text)
    }
}

/**
 * Returns the index of the first '>' outside single or double quotes, or -1; a quote of the other
 * kind inside a quoted run is ignored.
 */
private fun findHtmlTagEnd(source: String, start: Int): Int {
    var quote: Char? = null
    for (index in start until source.length) {
        val character = source[index]
        if (quote != null) {
            if (character == quote) {
                quote = null
            }
            continue
        }
        when (character) {
            '\'', '"' -> quote = character
            '>' -> return index
        }
    }
    return -1
}

private fun parseRestrictedHtmlAttributes(source: String): Map<String, String> {
    val attributes = linkedMapOf<String, String>()
    var cursor = 0

    while (cursor < source.length) {
        // Skipping '/' makes a trailing self-closing slash harmless.
        while (cursor < source.length && (source[cursor].isWhitespace() || source[cursor] == '/')) {
            cursor += 1
        }

        val nameStart = cursor
        while (cursor < source.length && source[cursor].isHtmlAttributeNameCharacter()) {
            cursor += 1
        }
        // A character that cannot start a name, such as a stray '=' or quote, is skipped so the
        // loop always advances.
        if (nameStart == cursor) {
            cursor += 1
            continue
        }

        val name = source.substring(nameStart, cursor).lowercase()
        while (cursor < source.length && source[cursor].isWhitespace()) {
            cursor += 1
        }

        var value = ""
        if (cursor < source.length && source[cursor] == '=') {
            cursor += 1
            while (cursor < source.length && source[cursor].isWhitespace()) {
                cursor += 1
            }
            // A quoted value runs to the matching quote; if that quote is missing, the rest of the
            // text is taken.
            if (cursor < source.length && source[cursor] in charArrayOf('"', '\'')) {
                val quote = source[cursor]
                cursor += 1
                val valueStart = cursor
                while (cursor < source.length && source[cursor] != quote) {
                    cursor += 1
                }
                value = source.substring(valueStart, minOf(cursor, source.length))
                if (cursor < source.length) {
                    cursor += 1
                }
            } else {
                val valueStart = cursor
                // An unquoted value ends at whitespace or '>'.
                while (cursor < source.length && !source[cursor].isWhitespace() && source[cursor] != '>') {
                    cursor += 1
                }
                value = source.substring(valueStart, cursor)
            }
        }

        // The first occurrence wins: `id=1 id=2` keeps id as "1"; value-less attributes map to "".
        if (name !in attributes) {
            attributes[name] = decodeRestrictedHtmlEntities(value)
        }
    }

    return attributes
}

/**
 * Each match's token is converted either as a number through toUnicodeString or as a lowercased
 * name lookup, and a token that fails leaves the match text unchanged.
 */
internal fun decodeRestrictedHtmlEntities(value: String): String =
    HTML_ENTITY_REGEX.replace(value) { match ->
        val token = match.groupValues[1]
        when {
            token.startsWith("", ignoreCase = true) ->
                token.drop(2).toIntOrNull(16)?.toUnicodeString()
            token.startsWith('#') ->
                token.drop(1).toIntOrNull()?.toUnicodeString()
            else ->
                HTML_NAMED_ENTITIES[token.lowercase()]
        } ?: match.value
    }

private fun Int.toUnicodeString(): String? {
    // Negative values, values above 0x10FFFF and lone surrogates give null. For 0x1F600, the
    // offset 0xF600 gives the pair 0xD83D, 0xDE00.
    if (this < 0 || this > 0x10FFFF || this in 0xD800..0xDFFF) return null
    return if (this <= 0xFFFF) {
        toChar().toString()
    } else {
        val offset = this - 0x10000
        charArrayOf(
            (0xD800 + (offset shr 10)).toChar(),
            (0xDC00 + (offset and 0x3FF)).toChar()
        ).concatToString()
    }
}

private fun Char.isHtmlNameCharacter(): Boolean =
    isLetterOrDigit() || this == ':' || this == '-'

private fun Char.isHtmlAttributeNameCharacter(): Boolean =
    isHtmlNameCharacter() || this == '_' || this == '.'

private val HTML_ENTITY_REGEX = Regex("")
/**
 * Some entries map to ASCII approximations, e.g. "mdash" to "-".
 */
private val HTML_NAMED_ENTITIES = mapOf(
    "" to "&",
    "apos" to "'",
    "" to ">",
    "" to "<",
    "" to " ",
    "quot" to "\"",
    "ndash" to "-",
    "mdash" to "-",
    "hellip" to "..."
)
