/*
 * Models a parsed HTML tree as text leaves and elements that hold attributes and mutable child
 * lists, with lookup and text extraction over that tree. Class lookups split the "class" attribute
 * on WHITESPACE_REGEX and compare case-insensitively, and so do tag lookups. Every search walks
 * descendants depth-first, so it returns the earliest match below the element and never the
 * element itself. textContent joins the text leaves, puts spaces around elements named in
 * BLOCK_TAGS, then collapses whitespace runs and trims.
 */
package com.talmeza.shared.data.parser

internal sealed interface RestrictedHtmlNode {
    data class Text(val value: String) : RestrictedHtmlNode

    data class Element(
        val tagName: String,
        val attributes: Map<String, String>,
        val children: MutableList<RestrictedHtmlNode> = mutableListOf(),
    ) : RestrictedHtmlNode {
        /**
         * Recomputed on every access. A missing attribute yields an empty set, because the single
         * empty piece left by the split is filtered out, and repeated class names collapse into
         * one.
         */
        val classes: Set<String>
            get() = attributes["class"]
                .orEmpty()
                .split(WHITESPACE_REGEX)
                .filter { it.isNotBlank() }
                .toSet()

        fun hasClass(name: String): Boolean = classes.any { it.equals(name, ignoreCase = true) }

        fun childElements(): List<Element> = children.filterIsInstance<Element>()

        // Depth-first, pre-order walk over all nested elements.
        fun descendants(): Sequence<Element> = sequence {
            childElements().forEach { child ->
                yield(child)
                // Recursing right after yielding the child gives document order, so for
                // <a><b/></a><c/> the sequence is a, b, c.
                yieldAll(child.descendants())
            }
        }

        fun firstByClass(name: String): Element? = descendants().firstOrNull { it.hasClass(name) }

        fun elementsByClass(name: String): List<Element> = descendants().filter { it.hasClass(name) }.toList()

        fun firstByTag(name: String): Element? = descendants().firstOrNull { it.tagName.equals(name, ignoreCase = true) }

        fun textContent(): String {
            val output = StringBuilder()
            appendText(output)
            return output.toString().replace(WHITESPACE_REGEX, " ").trim()
        }

        private fun appendText(output: StringBuilder) {
            children.forEach { child ->
                when (child) {
                    is Text -> {
                        // A space goes in only when text is already written. Any doubled space is
                        // collapsed later, so "x" followed by " y" becomes "x  y" and then "x y".
                        if (output.isNotEmpty() && child.value.firstOrNull()?.isWhitespace() == true) {
                            output.append(' ')
                        }
                        output.append(child.value)
                    }

                    is Element -> {
                        // Block elements are separated from surrounding text by a space.
                        if (child.tagName in BLOCK_TAGS && output.isNotEmpty()) {
                            output.append(' ')
                        }
                        child.appendText(output)
                        // This trailing space can end the buffer, and textContent's trim then
                        // removes it.
                        if (child.tagName in BLOCK_TAGS && output.isNotEmpty()) {
                            output.append(' ')
                        }
                    }
                }
            }
        }
    }
}
