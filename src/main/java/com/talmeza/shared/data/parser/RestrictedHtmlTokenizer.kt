/*
 * Splits an HTML string into text, start-tag and end-tag tokens, one per nextToken call. The
 * position is kept in cursor, so calls must run in sequence until null marks the end. Comments,
 * "!" and "?" constructs, nameless tags and whole script or style elements produce no token at
 * all. Tag names are lowercased, and tag tokens keep their raw source, brackets included. A '<'
 * with no tag end turns the rest of the input into one text token.
 */
package com.talmeza.shared.data.parser

internal class RestrictedHtmlTokenizer(private val source: String) {
    private var cursor = 0

    fun nextToken(): HtmlToken? {
        while (cursor < source.length) {
            if (source[cursor] != '<') {
                // Text runs up to the next '<' or to the end, so for "ab<i>" at cursor 0 the token
                // is "ab" and the cursor stops at 2.
                val end = source.indexOf('<', cursor).takeIf { it >= 0 } ?: source.length
                val token = HtmlToken.Text(source.substring(cursor, end))
                cursor = end
                return token
            }

            // Skip HTML comments entirely.
            if (source.startsWith("<!--", cursor)) {
                val commentEnd = source.indexOf("-->", cursor + 4)
                // An unterminated comment consumes the rest of the input.
                cursor = if (commentEnd >= 0) commentEnd + 3 else source.length
                continue
            }

            val tagEnd = findTagEnd(source, cursor + 1)
            if (tagEnd < 0) {
                val token = HtmlToken.Text(source.substring(cursor))
                cursor = source.length
                return token
            }

            val raw = source.substring(cursor, tagEnd + 1)
            cursor = tagEnd + 1
            // Strips the brackets, so "<a href=x>" gives "a href=x".
            val content = raw.substring(1, raw.length - 1).trim()
            if (content.isEmpty() || content.startsWith('!') || content.startsWith('?')) continue

            if (content.startsWith('/')) {
                // For example, "</B>" yields the name "b", while "</>" has no name and is skipped.
                val name = content.drop(1).takeWhile(::isHtmlNameCharacter).lowercase()
                if (name.isNotEmpty()) return HtmlToken.EndTag(name, raw)
                continue
            }

            val name = content.takeWhile(::isHtmlNameCharacter).lowercase()
            if (name.isEmpty()) continue
            // Script and style bodies are skipped up to their closing tag.
            if (name == "script" || name == "style") {
                val closingTag = "</$name"
                // The search is case-insensitive, so "</SCRIPT" closes "<script>". A missing
                // closer hides everything after the opening tag.
                val closingStart = source.indexOf(closingTag, cursor, ignoreCase = true)
                if (closingStart < 0) {
                    cursor = source.length
                    continue
                }
                val closingEnd = findTagEnd(source, closingStart + closingTag.length)
                cursor = if (closingEnd >= 0) closingEnd + 1 else source.length
                continue
            }

            // Attributes are parsed from the text after the name, so "a href=x" passes " href=x".
            return HtmlToken.StartTag(name, parseHtmlTagAttributes(content.drop(name.length)), raw)
        }
        return null
    }
}
