/*
 * Models a token stream as a closed set of three kinds: text, start tags and end tags.
 */
package com.talmeza.shared.data.parser

internal sealed interface HtmlToken {
    data class Text(val raw: String) : HtmlToken
    /**
     * Only start tags carry parsed attributes; each kind keeps its raw source text.
     */
    data class StartTag(val name: String, val attributes: Map<String, String>, val raw: String) : HtmlToken
    data class EndTag(val name: String, val raw: String) : HtmlToken
}
