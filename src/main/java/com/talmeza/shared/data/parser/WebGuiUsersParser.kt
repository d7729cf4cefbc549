/*
 * Turns HTML pages from a WebGUI into a sorted user directory, per-user rows with password state
 * and share counts, and a user's share permissions, then builds the form fields that change one
 * share's access for that user. All parsing is regex-based: tags are found with per-tag patterns,
 * attributes become maps with lowercase keys and entity-decoded values, and visible text comes
 * from stripping tags. Each public parser first rejects a login page through isWebGuiLoginPayload
 * and throws IllegalArgumentException when it sees one. parseWebGuiUserDetail derives
 * permissionUpdates from JavaScript assignments in the page.
 * buildWebGuiSharePermissionUpdateFields reads those updates, so it needs a detail produced by
 * that parser.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.users.PasswordState
import com.talmeza.shared.domain.users.ShareAccessLevel
import com.talmeza.shared.domain.users.ShareSecurityMode
import java.util.Locale

/**
 * Compared ignoring case; marks a user as managementRoot, and the directory parser requires at
 * least one such user.
 */
private const val ROOT_USER_NAME = "root"
/**
 * An avatar src equal to this path, ignoring any query string and case, becomes a null avatarPath.
 */
private const val DEFAULT_USER_IMAGE_PATH = "/webGui/images/user.png"
/**
 * Callers read group 1 as the tag's attribute text and group 2 as its inner content.
 */
private val ANCHOR_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val IMAGE_REGEX = Regex(
    pattern = "<img\\b([^>]*)>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val SPAN_REGEX = Regex(
    pattern = "<span\\b([^>]*)>(.*?)</span>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val INPUT_REGEX = Regex(
    pattern = "<input\\b([^>]*)>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val FORM_REGEX = Regex(
    pattern = "<form\\b([^>]*)>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val TABLE_REGEX = Regex(
    pattern = "<table\\b([^>]*)>(.*?)</table>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
/**
 * Callers read group 1 as the row's attribute text and group 2 as its body.
 */
private val TABLE_ROW_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
/**
 * Only group 2, the cell content, is read.
 */
private val TABLE_CELL_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val OPTION_REGEX = Regex(
    pattern = "<option\\b([^>]*)>(.*?)</option>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val ATTRIBUTE_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.DOT_MATCHES_ALL),
)
/**
 * Callers compare group 1 with an attribute name that appears without a value.
 */
private val BOOLEAN_ATTRIBUTE_REGEX = Regex(
    pattern = "",
)
/**
 * The \1 backreference makes the closing tag match the opening one, so a style block is not closed
 * by a script end tag.
 */
private val SCRIPT_STYLE_REGEX = Regex(
    pattern = "<(script|style)\\b[^>]*>.*?</\\1>",
    options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
)
private val BREAK_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.IGNORE_CASE),
)
private val TAG_REGEX = Regex(
    pattern = "",
    options = setOf(RegexOption.DOT_MATCHES_ALL),
)
/**
 * Group 1 is the entity body that decodeHtml looks up.
 */
private val HTML_ENTITY_REGEX = Regex(
    pattern = "",
)
private val NAMED_HTML_ENTITIES = mapOf(
    "" to "&",
    "" to "<",
    "" to ">",
    "quot" to "\"",
    "apos" to "'",
    "" to " ",
)

/**
 * Keeps only anchors whose href yields a user name, takes the description from the first span's
 * text and an avatar from the first img, and dedupes by name ignoring case. It throws when no root
 * user is present. Sorting puts root first, then the rest by lowercase name, so anchors for bob,
 * root and Alice give root, Alice, bob.
 */
internal fun parseWebGuiUserDirectory(payload: String): ParsedWebGuiUserDirectory {
    require(!isWebGuiLoginPayload(payload)) { "WebGUI login is required." }

    val users = ANCHOR_REGEX.findAll(payload)
        .mapNotNull { match ->
            val attributes = parseHtmlAttributes(match.groupValues[1])
            val href = attributes["href"].orEmpty().trim()
            val name = extractUserNameFromHref(href) ?: return@mapNotNull null
            val content = match.groupValues[2]
            val description = SPAN_REGEX.find(content)
                ?.groupValues
                ?.getOrNull(2)
                ?.htmlText()
                .orEmpty()
            // Null when there is no img, the src is blank, or it is the default image. For example
            // "/webGui/images/user.png?v=2" becomes null after the query is cut.
            val image = IMAGE_REGEX.find(content)
                ?.groupValues
                ?.getOrNull(1)
                ?.let(::parseHtmlAttributes)
                ?.get("src")
                ?.trim()
                ?.takeIf(String::isNotBlank)
                ?.takeIf { !it.substringBefore('?').equals(DEFAULT_USER_IMAGE_PATH, ignoreCase = true) }
            ParsedWebGuiUser(
                name = name,
                description = description,
                managementRoot = name.equals(ROOT_USER_NAME, ignoreCase = true),
                detailPath = href,
                avatarPath = image,
            )
        }
        .distinctBy { it.name.lowercase(Locale.ROOT) }
        .toList()

    require(users.any(ParsedWebGuiUser::managementRoot)) { "The WebGUI user list is unsupported." }

    // false sorts before true, so negating managementRoot puts root users ahead of the rest.
    return ParsedWebGuiUserDirectory(
        users = users.sortedWith(
            compareBy<ParsedWebGuiUser> { !it.managementRoot }
                .thenBy { it.name.lowercase(Locale.ROOT) },
        ),
    )
}

/**
 * Reads table rows with class "user", narrowing them further by class but falling back to all of
 * them when none match. Each row takes the first anchor that yields a user name, a password state
 * from that anchor's class, and share counts from its spans. This parser never throws on an empty
 * page that isn't a login page: it returns available = false with no users.
 */
internal fun parseWebGuiUserEnhancements(payload: String): ParsedWebGuiUserEnhancements {
    require(!isWebGuiLoginPayload(payload)) { "WebGUI login is required." }

    val rows = TABLE_ROW_REGEX.findAll(payload)
        .map { rowMatch ->
            HtmlTag(
                attributes = parseHtmlAttributes(rowMatch.groupValues[1]),
                body = rowMatch.groupValues[2],
            )
        }
        .filter { row -> row.attributes.hasClass("user") }
        .toList()
    val userRows = rows.filter { row -> row.attributes.hasClass("") }
        .ifEmpty { rows }

    // Rows without a user link are dropped and never reach the result.
    val users = userRows.mapNotNull { row ->
        val link = ANCHOR_REGEX.findAll(row.body)
            .mapNotNull { anchorMatch ->
                val attributes = parseHtmlAttributes(anchorMatch.groupValues[1])
                extractUserNameFromHref(attributes["href"].orEmpty())?.let { name ->
                    ParsedLink(name = name, attributes = attributes)
                }
            }
            .firstOrNull()
            ?: return@mapNotNull null

        val cells = SPAN_REGEX.findAll(row.body)
            .map { spanMatch ->
                HtmlTag(
                    attributes = parseHtmlAttributes(spanMatch.groupValues[1]),
                    body = spanMatch.groupValues[2],
                )
            }
            .toList()
        // indexOfFirst returns -1 when no span matches, and getOrNull(-1) then yields a null
        // count.
        val writableIndex = cells.indexOfFirst { it.attributes.hasClass("") }
        val writableLocalShareCount = cells.getOrNull(writableIndex)
            ?.body
            ?.htmlText()
            ?.toIntOrNull()
        // The read-only count follows the writable count and is only read when that one was found.
        val readOnlyLocalShareCount = cells.takeIf { writableIndex >= 0 }
            ?.getOrNull(writableIndex + 1)
            ?.body
            ?.htmlText()
            ?.toIntOrNull()

        ParsedWebGuiUserEnhancement(
            name = link.name,
            passwordState = if (link.attributes.hasClass("orange-text")) {
                PasswordState.UNPROTECTED
            } else {
                PasswordState.PROTECTED
            },
            writableShareCount = writableLocalShareCount,
            readableShareCount = readOnlyLocalShareCount,
        )
    }
        .distinctBy { it.name.lowercase(Locale.ROOT) }

    return ParsedWebGuiUserEnhancements(
        available = users.isNotEmpty(),
        users = users,
    )
}

/**
 * Throws when no input named userName has a non-blank value. If there is no table with class
 * "unraid", it returns smbEnabled = false with empty lists. Otherwise each row with a select in
 * its third cell becomes a permission, and permissionUpdates holds only the shares that
 * buildPermissionUpdate can edit.
 */
internal fun parseWebGuiUserDetail(payload: String): ParsedWebGuiUserDetail {
    require(!isWebGuiLoginPayload(payload)) { "WebGUI login is required." }

    val inputs = INPUT_REGEX.findAll(payload)
        .map { parseHtmlAttributes(it.groupValues[1]) }
        .toList()
    // The name attribute is matched ignoring case; only the first matching input is consulted.
    val userName = inputs.firstAttributeValue("name", "userName", "value")
        ?.trim()
        .orEmpty()
    require(userName.isNotBlank()) { "The requested user was not found." }
    val description = inputs.firstAttributeValue("name", "userDesc", "value")
        ?.trim()
        .orEmpty()

    val permissionTable = TABLE_REGEX.findAll(payload)
        .firstOrNull { match ->
            parseHtmlAttributes(match.groupValues[1]).hasClass("unraid")
        }
        ?: return ParsedWebGuiUserDetail(
            userName = userName,
            description = description,
            smbEnabled = false,
            permissions = emptyList(),
            permissionUpdates = emptyList(),
        )

    // Keys are share names exactly as assigned in the page's script, and each value is mapped to a
    // mode.
    val securityByShare = parseJavaScriptAssignments(payload, "security")
        .mapValues { parseShareSecurityMode(it.value) }
    val sharePermissions = TABLE_ROW_REGEX.findAll(permissionTable.groupValues[2])
        .mapNotNull { rowMatch ->
            val cell = TABLE_CELL_REGEX.findAll(rowMatch.groupValues[2]).map {
                it.groupValues[2]
            }.toList()
            // Rows with fewer than three cells, or with no select in the third cell, are skipped.
            if (cell.size < 3 || !cell[2].contains("<select", ignoreCase = true)) {
                return@mapNotNull null
            }
            val shareName = cell[0].htmlText()
            if (shareName.isBlank()) {
                return@mapNotNull null
            }
            // The lookup is exact; when it misses, the mode falls back to the second cell's text.
            val securityMode = securityByShare[shareName] ?: parseShareSecurityMode(cell[1].htmlText())
            // With no selected option, the access level becomes UNKNOWN.
            val selectedOption = OPTION_REGEX.findAll(cell[2]).firstOrNull { option ->
                hasBooleanAttribute(option.groupValues[1], "selected")
            }
            ParsedWebGuiSharePermission(
                shareName = shareName,
                securityMode = securityMode,
                accessLevel = selectedOption
                    ?.let { option -> parseHtmlAttributes(option.groupValues[1])["value"]
                        ?: option.groupValues[2].htmlText() }
                    ?.let(::parseShareAccessLevel)
                    ?: ShareAccessLevel.UNKNOWN,
            )
        }
        .sortedBy { it.shareName.lowercase(Locale.ROOT) }
        .toList()
    // Indexes that are not integers or are zero or below are dropped, so index 0 never appears
    // here. The update fields add userAccess.0 on their own.
    val userIndexes = parseJavaScriptAssignments(payload, "users")
        .mapNotNull { (name, rawIndex) ->
            rawIndex.toIntOrNull()
                ?.takeIf { it > 0 }
                ?.let { index -> name to index }
        }
        .toMap()
    // Both maps are keyed by share name and hold comma-separated user names.
    val readLists = parseJavaScriptAssignments(payload, "readList")
    val writeLists = parseJavaScriptAssignments(payload, "writeList")

    return ParsedWebGuiUserDetail(
        userName = userName,
        description = description,
        smbEnabled = true,
        permissions = sharePermissions,
        permissionUpdates = sharePermissions.mapNotNull { permission ->
            buildPermissionUpdate(
                userName = userName,
                sharePermission = permission,
                userIndexes = userIndexes,
                securityByShare = securityByShare,
                readLists = readLists,
                writeLists = writeLists,
            )
        },
    )
}

/**
 * Returns null when the trimmed share name (ignoring case) has no update, the requested level is
 * not editable for the share's mode, or no user indexes exist. Otherwise the fields are shareName,
 * userAccess.0=no-access, one userAccess entry per index in ascending order, then
 * changeShareAccess=Apply. For example, with {1: READ_WRITE, 2: READ_ONLY}, current index 2 and a
 * READ_WRITE request, both userAccess.1 and userAccess.2 become read-write.
 */
internal fun buildWebGuiSharePermissionUpdateFields(
    detail: ParsedWebGuiUserDetail,
    shareName: String,
    accessLevel: ShareAccessLevel,
): List<Pair<String, String>>? {
    val update = detail.permissionUpdates.firstOrNull {
        it.shareName.equals(shareName.trim(), ignoreCase = true)
    } ?: return null
    if (accessLevel !in editableAccessLevels(update.securityMode)) {
        return null
    }
    if (update.userAccessByIndex.isEmpty()) {
        return null
    }
    return buildList {
        add("shareName" to update.shareName)
        add("userAccess.0" to "no-access")
        update.userAccessByIndex.entries
            .sortedBy { it.key }
            .forEach { (index, accessLevelForUser) ->
                val value = if (index == update.currentUserIndex) {
                    accessLevel.toWebGuiValue()
                } else {
                    accessLevelForUser.toWebGuiValue()
                }
                add("userAccess.$index" to value)
            }
        add("changeShareAccess" to "Apply")
    }
}

/**
 * True when any form's looked-up attribute equals "login" ignoring case, or its action path ends
 * in a "login" segment.
 */
internal fun isWebGuiLoginPayload(payload: String): Boolean {
    return FORM_REGEX.findAll(payload).any { match ->
        val attributes = parseHtmlAttributes(match.groupValues[1])
        attributes[""]?.equals("login", ignoreCase = true) == true ||
            isLoginFormAction(attributes["action"] ?: "")
    }
}

/**
 * Drops the fragment and query before comparing the last path segment. "/login?x=1#top" matches,
 * but "/webGui/login.php" does not, because its segment is "login.php".
 */
private fun isLoginFormAction(action: String): Boolean {
    val cleaned = action.trim()
        .substringBefore('#')
        .substringBefore('?')
        .trimEnd(*charArrayOf())
    return cleaned.substringAfterLast('/').equals("login", ignoreCase = true)
}

/**
 * Entities are decoded before the query is split, so an encoded ampersand in the href still
 * separates parameters. The result is null when the href lacks UserEdit, has no query or name
 * parameter, or decodes to blank. "UserEdit?name=john+doe" gives "john doe".
 */
private fun extractUserNameFromHref(rawHref: String): String? {
    val href = rawHref.decodeHtml().trim()
    if (!href.contains("UserEdit", ignoreCase = true)) {
        return null
    }
    val query = href.substringAfter('?', missingDelimiterValue = "")
    val encodedName = query.split(*charArrayOf())
        .firstNotNullOfOrNull { part ->
            part.takeIf { it.substringBefore('=').equals("name", ignoreCase = true) }
                ?.substringAfter('=', missingDelimiterValue = "")
        }
        ?: return null
    return encodedName.decodeUrlComponent().trim().takeIf(String::isNotBlank)
}

/**
 * Selects the first map whose selector attribute equals the value ignoring case and returns its
 * result attribute. If that map lacks the result attribute, the answer is null and later maps are
 * not tried.
 */
private fun List<Map<String, String>>.firstAttributeValue(
    selectorName: String,
    selectorValue: String,
    resultName: String,
): String? {
    return firstOrNull { attributes ->
        attributes[selectorName].equals(selectorValue, ignoreCase = true)
    }?.get(resultName)
}

/**
 * With a repeated attribute name, the last occurrence wins because of associate.
 */
private fun parseHtmlAttributes(source: String): Map<String, String> {
    return ATTRIBUTE_REGEX.findAll(source).associate { match ->
        val value = match.groupValues[2].ifEmpty { match.groupValues[3] }
        match.groupValues[1].lowercase(Locale.ROOT) to value.decodeHtml()
    }
}

/**
 * Class tokens are split on whitespace and compared ignoring case.
 */
private fun Map<String, String>.hasClass(className: String): Boolean {
    val classes = this["class"].orEmpty().split(WHITESPACE_REGEX)
    return classes.any { it.equals(className, ignoreCase = true) }
}

/**
 * Matches both an attribute written with a value, found in the parsed map, and a bare attribute
 * found by the boolean pattern.
 */
private fun hasBooleanAttribute(source: String, attributeName: String): Boolean {
    val attributes = parseHtmlAttributes(source)
    if (attributes.containsKey(attributeName.lowercase(Locale.ROOT))) {
        return true
    }
    return BOOLEAN_ATTRIBUTE_REGEX.findAll(source).any {
        it.groupValues[1].equals(attributeName, ignoreCase = true)
    }
}

/**
 * Text other than the three known modes gives UNKNOWN.
 */
private fun parseShareSecurityMode(value: String): ShareSecurityMode {
    return when (value.trim().lowercase(Locale.ROOT)) {
        "public" -> ShareSecurityMode.PUBLIC
        "secure" -> ShareSecurityMode.SECURE
        "private" -> ShareSecurityMode.PRIVATE
        else -> ShareSecurityMode.UNKNOWN
    }
}

/**
 * Accepts either the exact submitted value or a display label containing it, checked in this
 * order. "Read/Write" gives READ_WRITE, "Read-only" gives READ_ONLY, and anything else gives
 * UNKNOWN.
 */
private fun parseShareAccessLevel(value: String): ShareAccessLevel {
    val normalized = value.trim().lowercase(Locale.ROOT)
    return when {
        normalized == "read-write" || normalized.contains("read/write") -> {
            ShareAccessLevel.READ_WRITE
        }
        normalized == "read-only" || normalized.contains("read-only") -> {
            ShareAccessLevel.READ_ONLY
        }
        normalized == "no-access" || normalized.contains("no access") -> {
            ShareAccessLevel.NO_ACCESS
        }
        else -> ShareAccessLevel.UNKNOWN
    }
}

/**
 * This is the inverse of parseShareAccessLevel for submission; UNKNOWN throws
 * IllegalStateException.
 */
private fun ShareAccessLevel.toWebGuiValue(): String {
    return when (this) {
        ShareAccessLevel.READ_WRITE -> "read-write"
        ShareAccessLevel.READ_ONLY -> "read-only"
        ShareAccessLevel.NO_ACCESS -> "no-access"
        ShareAccessLevel.UNKNOWN -> error("Unknown share access cannot be submitted.")
    }
}

/**
 * Returns null unless the share's script mode (matched ignoring case) is SECURE or PRIVATE, the
 * user has an index, and both lists exist for the share. It also returns null when the selected
 * level is not editable. Each user index gets a level: the current user gets the selected one,
 * writers get READ_WRITE, other users in SECURE mode get READ_ONLY, and in PRIVATE mode readers
 * get READ_ONLY and the rest NO_ACCESS. For a PRIVATE share with writers "bob" and readers
 * "alice", the result is bob READ_WRITE, alice READ_ONLY and carol NO_ACCESS.
 */
private fun buildPermissionUpdate(
    userName: String,
    sharePermission: ParsedWebGuiSharePermission,
    userIndexes: Map<String, Int>,
    securityByShare: Map<String, ShareSecurityMode>,
    readLists: Map<String, String>,
    writeLists: Map<String, String>,
): ParsedWebGuiSharePermissionUpdate? {
    // Unlike the exact lookup in parseWebGuiUserDetail, this match ignores case.
    val securityMode = securityByShare.entries.firstOrNull {
        it.key.equals(sharePermission.shareName, ignoreCase = true)
    }?.value ?: return null
    if (securityMode != ShareSecurityMode.SECURE && securityMode != ShareSecurityMode.PRIVATE) {
        return null
    }

    val currentUserIndex = userIndexes.entries.firstOrNull {
        it.key.equals(userName, ignoreCase = true)
    }?.value ?: return null
    val readList = readLists.entries.firstOrNull {
        it.key.equals(sharePermission.shareName, ignoreCase = true)
    }?.value ?: return null
    val writeList = writeLists.entries.firstOrNull {
        it.key.equals(sharePermission.shareName, ignoreCase = true)
    }?.value ?: return null
    val readers = readList.toUserNameSet()
    val writers = writeList.toUserNameSet()
    val selectedAccess = sharePermission.accessLevel
    if (selectedAccess !in editableAccessLevels(securityMode)) {
        return null
    }

    // If two names share an index, the later entry overwrites the earlier one.
    val accessByIndex = userIndexes.entries.associate { (name, index) ->
        index to when {
            name.equals(userName, ignoreCase = true) -> selectedAccess
            name.lowercase(Locale.ROOT) in writers -> ShareAccessLevel.READ_WRITE
            securityMode == ShareSecurityMode.SECURE -> ShareAccessLevel.READ_ONLY
            name.lowercase(Locale.ROOT) in readers -> ShareAccessLevel.READ_ONLY
            else -> ShareAccessLevel.NO_ACCESS
        }
    }
    return ParsedWebGuiSharePermissionUpdate(
        shareName = sharePermission.shareName,
        securityMode = securityMode,
        currentUserIndex = currentUserIndex,
        userAccessByIndex = accessByIndex,
    )
}

/**
 * SECURE shares cannot be set to no-access, and PUBLIC or UNKNOWN shares accept no change at all.
 */
private fun editableAccessLevels(securityMode: ShareSecurityMode): Set<ShareAccessLevel> {
    return when (securityMode) {
        ShareSecurityMode.SECURE -> setOf(ShareAccessLevel.READ_WRITE, ShareAccessLevel.READ_ONLY)
        ShareSecurityMode.PRIVATE -> setOf(
            ShareAccessLevel.READ_WRITE,
            ShareAccessLevel.READ_ONLY,
            ShareAccessLevel.NO_ACCESS,
        )
        ShareSecurityMode.PUBLIC,
        ShareSecurityMode.UNKNOWN -> emptySet()
    }
}

/**
 * "Bob, ,alice" becomes {bob, alice}: parts are trimmed, blank ones dropped, and the rest
 * lowercased.
 */
private fun String.toUserNameSet(): Set<String> {
    return split(',')
        .asSequence()
        .map(String::trim)
        .filter(String::isNotBlank)
        .map { it.lowercase(Locale.ROOT) }
        .toSet()
}

/**
 * Builds a regex on each call around the escaped variable name, so metacharacters in the name
 * match literally. Group 2 is read as the key and group 4 as the value, and both are unescaped. A
 * repeated key keeps its last assignment.
 */
private fun parseJavaScriptAssignments(payload: String, variableName: String): Map<String, String> {
    val regex = Regex(
        pattern = "" + Regex.escape(variableName) + "",
        options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL),
    )
    return regex.findAll(payload).associate { match ->
        match.groupValues[2].decodeJavaScriptString() to
            match.groupValues[4].decodeJavaScriptString()
    }
}

/**
 * Undoes backslash escapes for quotes and backslashes, so O\'Neil becomes O'Neil.
 */
private fun String.decodeJavaScriptString(): String {
    return replace("\\\"", "\"")
        .replace("\\'", "'")
        .replace("\\\\", "\\")
}

/**
 * Script and style blocks go first so their code is not left behind as text. Entities are decoded
 * after tags are stripped, so a decoded "<" is never taken for a tag.
 */
private fun String.htmlText(): String {
    return replace(SCRIPT_STYLE_REGEX, " ")
        .replace(BREAK_REGEX, "\n")
        .replace(TAG_REGEX, " ")
        .replace(WHITESPACE_REGEX, " ")
        .decodeHtml()
        .trim()
}

/**
 * The first branch reads the rest as hexadecimal and the second as decimal. An unparsable number,
 * an out-of-range code point or an unknown name leaves the original text unchanged.
 */
private fun String.decodeHtml(): String {
    return replace(HTML_ENTITY_REGEX) { match ->
        val entity = match.groupValues[1]
        when {
            entity.startsWith("", ignoreCase = true) -> {
                entity.substring(2)
                    .toIntOrNull(radix = 16)
                    ?.codePointToString()
                    ?: match.value
            }
            entity.startsWith('#') -> {
                entity.substring(1)
                    .toIntOrNull()
                    ?.codePointToString()
                    ?: match.value
            }
            else -> NAMED_HTML_ENTITIES[entity.lowercase(Locale.ROOT)] ?: match.value
        }
    }
}

/**
 * Values above the BMP become a surrogate pair. For 0x1F600 the offset is 0xF600, which gives a
 * high char of 0xD83D and a low char of 0xDE00.
 */
private fun Int.codePointToString(): String? {
    if (this !in 0..0x10FFFF) {
        return null
    }
    return if (this <= Char.MAX_VALUE.code) {
        toChar().toString()
    } else {
        val offset = this - 0x10000
        val high = Char(0xD800 + (offset shr 10))
        val low = Char(0xDC00 + (offset and 0x3FF))
        "$high$low"
    }
}

/**
 * Collects consecutive percent-escaped bytes and decodes them together, so multi-byte UTF-8
 * sequences survive: "%C3%A9" gives "é". A '+' becomes a space, and a malformed escape is kept as
 * literal text.
 */
private fun String.decodeUrlComponent(): String {
    val bytes = mutableListOf<Byte>()
    val output = StringBuilder(length)

    fun flushBytes() {
        if (bytes.isNotEmpty()) {
            output.append(bytes.toByteArray().decodeToString())
            bytes.clear()
        }
    }

    var index = 0
    while (index < length) {
        when {
            this[index] == '+' -> {
                flushBytes()
                output.append(' ')
                index++
            }
            this[index] == '%' && index + 2 < length -> {
                val high = this[index + 1].digitToIntOrNull(16)
                val low = this[index + 2].digitToIntOrNull(16)
                if (high != null && low != null) {
                    // The sum is at most 255; toByte wraps it into the signed range while keeping
                    // its bits.
                    bytes.add(((high shl 4) + low).toByte())
                    index += 3
                } else {
                    flushBytes()
                    output.append(this[index])
                    index++
                }
            }
            else -> {
                flushBytes()
                output.append(this[index])
                index++
            }
        }
    }
    // Flushes bytes still pending when the string ends on an escape.
    flushBytes()
    return output.toString()
}
