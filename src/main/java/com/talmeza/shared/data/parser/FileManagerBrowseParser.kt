/*
 * Turns an HTML directory listing returned by the file manager into a FileManagerDirectory for the
 * requested path. parseFileManagerDirectory finds each table row, splits it into cells with parsed
 * attributes, and passes them to parseFileManagerEntry, which reads a fixed cell layout and
 * returns null for rows it cannot use. Attribute values and cell text go through the same entity
 * decoder, and htmlText also strips tags. isFileManagerLoginPayload is a separate check that looks
 * for signs of a login form.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerEntry
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerPaths

/**
 * The path is normalized before the payload is inspected, so a bad path fails first. Rows that
 * yield no entry are dropped, and the counts are then derived from the entries that remain.
 */
fun parseFileManagerDirectory(payload: String, requestedPath: String): FileManagerDirectory {
    val normalizedPath = FileManagerPaths.normalize(requestedPath)
        ?: throw IllegalArgumentException("Invalid file manager path.")
    // This is a substring test on the whole payload, so the text appearing anywhere in the page
    // rejects the listing.
    if (payload.contains("Invalid path", ignoreCase = true)) {
        throw IllegalArgumentException("The server rejected the file manager path.")
    }

    val entries = ROW_REGEX.findAll(payload).mapNotNull { rowMatch ->
        val cells = CELL_REGEX.findAll(rowMatch.groupValues[2]).map { cellMatch ->
            HtmlCell(
                attributes = parseHtmlAttributes(cellMatch.groupValues[1]),
                body = cellMatch.groupValues[2],
            )
        }.toList()
        // Rows with no td cells, such as header rows, have fewer than EXPECTED_CELL_COUNT cells
        // and come back null.
        parseFileManagerEntry(cells)
    }.toList()

    val parentPath = FileManagerPaths.parent(normalizedPath)
    val folderCount = entries.count { it.kind == FileManagerEntryKind.DIRECTORY }
    val fileCount = entries.size - folderCount
    // Entries with a null size add 0, so directories do not count. For example, files of 100 and
    // 250 bytes plus one folder give 350.
    val totalBytes = entries.fold(0L) { total, entry -> total + (entry.sizeBytes ?: 0L) }
    return FileManagerDirectory(
        path = normalizedPath,
        parentPath = parentPath,
        entries = entries,
        folderCount = folderCount,
        fileCount = fileCount,
        totalBytes = totalBytes,
    )
}

/**
 * Because && binds tighter than ||, "/login" counts only when "<form" is also present. Any one of
 * the first three markers is enough by itself.
 */
fun isFileManagerLoginPayload(payload: String): Boolean {
    val normalized = payload.lowercase()
    return normalized.contains("type=\"password\"") ||
        normalized.contains("name=\"password\"") ||
        normalized.contains("id=\"login\"") ||
        normalized.contains("/login") && normalized.contains("<form")
}

/**
 * The cell layout is fixed: [1] holds the extension hint, [2] the symlink icon, [3] permissions,
 * [4] owner, [5] size, [6] modification time, [7] location spans, and the last cell holds the item
 * tag. Returns null if any required piece is missing.
 */
private fun parseFileManagerEntry(cells: List<HtmlCell>): FileManagerEntry? {
    if (cells.size < EXPECTED_CELL_COUNT) return null

    val actionCell = cells.last()
    // Only the first <i> tag in the last cell is read, and its type and data attributes identify
    // the entry.
    val itemAttributes = ROW_ITEM_REGEX.find(actionCell.body)?.groupValues
        ?.getOrNull(1)
        ?.let(::parseHtmlAttributes)
        ?: return null
    val rawType = itemAttributes["type"]?.lowercase() ?: return null
    val encodedPath = itemAttributes["data"] ?: return null
    val path = FileManagerPaths.normalize(decodeBrowseHtmlEntities(encodedPath)) ?: return null

    // Types other than "d" (directory) and "f" (file) reject the row.
    if (rawType != "d" && rawType != "f") return null

    val extensionHint = cells[1].attributes["data"]
        ?.let(::decodeBrowseHtmlEntities)
        ?.trim()
        ?.lowercase()
        .orEmpty()
    // Without a hint, the extension comes from the path, so "/mnt/a/Report.PDF" gives "pdf" and a
    // name with no dot gives "".
    val extension = extensionHint.ifEmpty {
        path.substringAfterLast('.', "").lowercase()
    }
    // A "d" type always wins, so a directory is never marked as a broken link.
    val kind = when {
        rawType == "d" -> FileManagerEntryKind.DIRECTORY
        extension == "broken-symlink" -> FileManagerEntryKind.BROKEN_LINK
        else -> FileManagerEntryKind.FILE
    }
    // Sizes are only kept for non-directory entries.
    val sizeBytes = cells[5].attributes["data"]
        ?.toLongOrNull()
        ?.takeIf { kind != FileManagerEntryKind.DIRECTORY }
    // Stays null when the attribute is absent or not a whole number.
    val modifiedAtSeconds = cells[6].attributes["data"]?.toLongOrNull()

    // Blank texts are dropped and duplicates are removed, keeping the first occurrence's order.
    val locations = HAND_SPAN_REGEX.findAll(cells[7].body)
        .map { htmlText(it.groupValues[1]) }
        .filter(String::isNotBlank)
        .distinct()
        .toList()
    val name = path.substringAfterLast('/')
    // "broken-symlink" only marks the kind and is not exposed as an extension.
    val visibleExtension = if (extension == "broken-symlink") "" else extension

    return FileManagerEntry(
        path = path,
        name = name,
        kind = kind,
        extension = visibleExtension,
        permissions = htmlText(cells[3].body),
        owner = htmlText(cells[4].body),
        sizeBytes = sizeBytes,
        modifiedAtEpochSeconds = modifiedAtSeconds,
        locations = locations,
        isSymbolicLink = cells[2].body.contains("fa-external-link", ignoreCase = true),
    )
}

/**
 * Names are lowercased, and a later duplicate name overwrites an earlier one. Only quoted values
 * match, and the single-quoted group is used when the double-quoted one is empty.
 */
private fun parseHtmlAttributes(source: String): Map<String, String> {
    return ATTRIBUTE_REGEX.findAll(source).associate { match ->
        val value = match.groupValues[2].ifEmpty { match.groupValues[3] }
        match.groupValues[1].lowercase() to decodeBrowseHtmlEntities(value)
    }
}

/**
 * Breaks become newlines before other tags are removed, so "a<br/><b>b</b>&amp;" becomes "a\nb&".
 */
private fun htmlText(source: String): String {
    return decodeBrowseHtmlEntities(
        source
            .replace(BREAK_REGEX, "\n")
            .replace(TAG_REGEX, ""),
    ).trim()
}

/**
 * The hex branch must be tested before the plain "#" branch, because "#x41" also starts with "#".
 * Unknown names and unparsable or out-of-range numbers leave the original text, so "&copy;" stays
 * as it is.
 */
private fun decodeBrowseHtmlEntities(source: String): String {
    return ENTITY_REGEX.replace(source) { match ->
        val value = match.groupValues[1]
        when {
            value.startsWith("#x", ignoreCase = true) ->
                value.substring(2).toIntOrNull(16)?.toCodePointString() ?: match.value
            value.startsWith("#") ->
                value.substring(1).toIntOrNull()?.toCodePointString() ?: match.value
            else -> NAMED_ENTITIES[value.lowercase()] ?: match.value
        }
    }
}

/**
 * Values above 0xFFFF are split into two chars. For example, 0x1F600 gives an offset of 0xF600, a
 * high char of 0xD800 + 0x3D = 0xD83D, and a low char of 0xDC00 + 0x200 = 0xDE00.
 */
private fun Int.toCodePointString(): String? {
    if (this < 0 || this > 0x10FFFF) return null
    return if (this <= 0xFFFF) {
        this.toChar().toString()
    } else {
        // Encode as a UTF-16 surrogate pair.
        val offset = this - 0x10000
        val high = ((offset shr 10) + 0xD800).toChar()
        val low = ((offset and 0x3FF) + 0xDC00).toChar()
        "$high$low"
    }
}

/**
 * Rows with fewer cells are skipped; cells up to index 7 plus the last cell are read.
 */
private const val EXPECTED_CELL_COUNT = 9

/**
 * The lazy body match stops at the first "</tr>", and DOT_MATCHES_ALL lets rows span several
 * lines.
 */
private val ROW_REGEX = Regex(
    pattern = "<tr\\b([^>]*)>(.*?)</tr>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

private val CELL_REGEX = Regex(
    pattern = "<td\\b([^>]*)>(.*?)</td>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

/**
 * Group 1 is the name (word chars, ":" or "-"), group 2 a double-quoted value and group 3 a
 * single-quoted value.
 */
private val ATTRIBUTE_REGEX = Regex(
    pattern = "([\\w:-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')",
    options = setOf(RegexOption.DOT_MATCHES_ALL),
)

private val ROW_ITEM_REGEX = Regex(
    pattern = "<i\\b([^>]*)>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

/**
 * Matches spans whose quoted class value contains "hand" as a whole word, capturing the inner
 * HTML.
 */
private val HAND_SPAN_REGEX = Regex(
    pattern = "<span\\b[^>]*class=[\"'][^\"']*\\bhand\\b[^\"']*[\"'][^>]*>(.*?)</span>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)

private val BREAK_REGEX = Regex(pattern = "<br\\s*/?>", option = RegexOption.IGNORE_CASE)
private val TAG_REGEX = Regex(pattern = "<[^>]+>", options = setOf(RegexOption.DOT_MATCHES_ALL))
private val ENTITY_REGEX = Regex(pattern = "&(#x[0-9a-fA-F]+|#[0-9]+|[A-Za-z]+);")
private val NAMED_ENTITIES = mapOf(
    "amp" to "&",
    "lt" to "<",
    "gt" to ">",
    "quot" to "\"",
    "apos" to "'",
    "nbsp" to " ",
)
