/*
 * Turns file-manager operations into form fields for a control endpoint, and parses that
 * endpoint's task-status JSON and HTML directory-statistics replies. An operation first goes
 * through toProtocolOperation, which normalizes paths and picks an action code, title and target.
 * buildFileManagerOperationFields then URL-encodes those values into a fixed field map, and any
 * input that cannot be expressed yields null instead. Task updates are read through
 * parseJsonObject, which accepts plain JSON, "data:" lines or JSON embedded in other text.
 * stringValue and intValue read primitives leniently. Shared state is limited to the read-only
 * Json instance and regexes.
 */
package com.talmeza.shared.data.parser

import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerEntryKind
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerOwner
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerPermissionBits
import com.talmeza.shared.domain.filemanager.FileManagerSearchResult
import com.talmeza.shared.domain.filemanager.FileManagerTaskState
import com.talmeza.shared.domain.filemanager.FileManagerTaskUpdate
import io.ktor.http.encodeURLParameter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

private val FILE_MANAGER_JSON = Json {
    ignoreUnknownKeys = true
}

/**
 * Captures one to three digits before a percent sign, so "45%" gives 45. A value such as "999%"
 * still matches and is clamped to 100 later.
 */
private val PROGRESS_REGEX = Regex("""(\d{1,3})%""")
/**
 * Matches "<br>", "<br/>" and "<br />" in any case, so line breaks survive the later tag
 * stripping.
 */
private val HTML_BREAK_REGEX = Regex("""<br\s*/?>""", RegexOption.IGNORE_CASE)
private val HTML_TAG_REGEX = Regex("""<[^>]+>""")

/**
 * Four labelled lines plus at least one summary line.
 */
private const val DIRECTORY_STATS_LINE_COUNT = 5

/**
 * Action codes sent in the "action" field; these nine are the only codes this file ever produces.
 */
private const val ACTION_CREATE_DIRECTORY = 0
private const val ACTION_DELETE = 1
private const val ACTION_RENAME_DIRECTORY = 2
private const val ACTION_COPY = 3
private const val ACTION_MOVE = 4
private const val ACTION_RENAME_FILE = 7
private const val ACTION_CHANGE_OWNER = 11
private const val ACTION_CHANGE_PERMISSIONS = 12
private const val ACTION_SEARCH = 15

/**
 * Multiple sources are joined with a carriage return before encoding, so the separator is sent as
 * %0D. "hdlink", "sparse" and "zfs" are always empty, and "exist" is "1" or empty.
 */
fun buildFileManagerOperationFields(operation: FileManagerOperation): Map<String, String>? {
    val protocolOperation = operation.toProtocolOperation() ?: return null
    return mapOf(
        "mode" to "file",
        "action" to protocolOperation.action.toString(),
        "title" to protocolOperation.title.encodedControlValue(),
        "source" to protocolOperation.sources.joinToString("\r").encodedControlValue(),
        "target" to protocolOperation.target.encodedControlValue(),
        "hdlink" to "",
        "sparse" to "",
        "exist" to if (protocolOperation.overwriteExisting) "1" else "",
        "zfs" to "",
    )
}

fun parseFileManagerTaskUpdate(payload: String): FileManagerTaskUpdate {
    // A payload with no parseable JSON object gives a default update rather than an error.
    val root = parseJsonObject(payload) ?: return FileManagerTaskUpdate()
    // The "status" field carries a nested JSON document encoded as a string.
    val status = stringValue(root["status"])?.let(::parseJsonObject) ?: JsonObject(emptyMap())
    val activeAction = intValue(status["action"])
    // Non-string entries are dropped and blank lines removed, so an all-blank log counts as empty
    // when choosing IDLE.
    val logs = (status["text"] as? JsonArray)
        ?.mapNotNull(::stringValue)
        .orEmpty()
        .filter(String::isNotBlank)
    // Results without a path, or whose path fails to normalize, are skipped; a missing location
    // becomes an empty string.
    val searchResults = (status["results"] as? JsonArray)
        ?.mapNotNull { element ->
            val item = element as? JsonObject ?: return@mapNotNull null
            val path = stringValue(item["path"])
                ?.let(FileManagerPaths::normalize)
                ?: return@mapNotNull null
            FileManagerSearchResult(
                path = path,
                location = stringValue(item["location"]).orEmpty(),
            )
        }
        .orEmpty()
    // An error that is only whitespace is treated as no error.
    val errorMessage = stringValue(root["error"])
        ?.trim()
        ?.takeIf(String::isNotBlank)
    val done = intValue(root["done"])

    // Branch order sets precedence. With done=1 and error "x" the state is FAILED, and done values
    // other than 1 or 2 fall through. IDLE needs both no action and no log lines.
    val state = when {
        errorMessage != null -> FileManagerTaskState.FAILED
        done == 1 || done == 2 -> FileManagerTaskState.COMPLETED
        activeAction == null && logs.isEmpty() -> FileManagerTaskState.IDLE
        else -> FileManagerTaskState.RUNNING
    }

    // Takes the first log line containing a percentage. For example, ["Copying", "12% a", "80%"]
    // gives 12, and the result is null when no line has one.
    val activeProgress = logs.asSequence()
        .mapNotNull { line ->
            PROGRESS_REGEX.find(line)?.groupValues?.getOrNull(1)?.toIntOrNull()
        }
        .firstOrNull()
        ?.coerceIn(0, 100)

    return FileManagerTaskUpdate(
        action = activeAction,
        state = state,
        lines = logs,
        progressPercent = activeProgress,
        searchResults = searchResults,
        errorMessage = errorMessage,
    )
}

fun parseFileManagerDirectoryStats(payload: String): FileManagerDirectoryStats? {
    // Entities are decoded after tags are stripped, so text such as "&lt;b&gt;" becomes a literal
    // "<b>" instead of being removed as a tag.
    val plainLines = payload
        .replace(HTML_BREAK_REGEX, "\n")
        .replace(HTML_TAG_REGEX, "")
        .decodeFileManagerHtmlEntities()
        .lineSequence()
        .map(String::trim)
        .filter(String::isNotEmpty)
        .toList()

    // Fewer than five non-empty lines after cleanup means the reply is not a stats block.
    if (plainLines.size < DIRECTORY_STATS_LINE_COUNT) return null

    // Every line from the fifth onward is joined with spaces. Each of the first four keeps the
    // text after its first colon, or the whole line if there is no colon, e.g. "Size: 4 KB"
    // becomes "4 KB".
    val tail = plainLines.drop(4).joinToString(" ")
    return FileManagerDirectoryStats(
        names = plainLines[0].substringAfter(':', plainLines[0]).trim(),
        locations = plainLines[1].substringAfter(':', plainLines[1]).trim(),
        modifiedDescription = plainLines[2].substringAfter(':', plainLines[2]).trim(),
        occupiedSize = plainLines[3].substringAfter(':', plainLines[3]).trim(),
        itemSummary = tail,
    )
}

/**
 * Returns null when any path, name, permission set or query cannot be expressed, and
 * buildFileManagerOperationFields passes that null on.
 */
private fun FileManagerOperation.toProtocolOperation(): ProtocolOperation? = when (this) {
    is FileManagerOperation.CreateDirectory -> {
        // The parent path is the source, and only the last segment of the new child path is sent
        // as the target.
        val parent = FileManagerPaths.normalize(parentPath) ?: return null
        val created = FileManagerPaths.child(parent, name) ?: return null
        ProtocolOperation(
            action = ACTION_CREATE_DIRECTORY,
            title = "Create",
            sources = listOf(parent),
            target = created.substringAfterLast('/'),
        )
    }
    is FileManagerOperation.Delete -> {
        val sources = paths.normalizedSources() ?: return null
        ProtocolOperation(
            action = ACTION_DELETE,
            title = "Delete",
            sources = sources,
        )
    }
    is FileManagerOperation.Rename -> {
        val source = FileManagerPaths.normalize(path) ?: return null
        // If the normalized path has no '/', substringBeforeLast returns the whole path as the
        // parent.
        val parent = source.substringBeforeLast('/')
        val renamed = FileManagerPaths.child(parent, newName) ?: return null
        ProtocolOperation(
            action = if (kind == FileManagerEntryKind.DIRECTORY) {
                ACTION_RENAME_DIRECTORY
            } else {
                ACTION_RENAME_FILE
            },
            title = "Rename",
            sources = listOf(source),
            target = renamed.substringAfterLast('/'),
        )
    }
    is FileManagerOperation.Copy -> copyOrMoveProtocol(
        action = ACTION_COPY,
        title = "Copy",
        sources = paths,
        destinationDirectory = destinationDirectory,
        overwriteExisting = overwriteExisting,
    )
    is FileManagerOperation.Move -> copyOrMoveProtocol(
        action = ACTION_MOVE,
        title = "Move",
        sources = paths,
        destinationDirectory = destinationDirectory,
        overwriteExisting = overwriteExisting,
    )
    is FileManagerOperation.ChangeOwner -> {
        val sources = paths.normalizedSources() ?: return null
        ProtocolOperation(
            action = ACTION_CHANGE_OWNER,
            title = "Change Owner",
            sources = sources,
            target = when (owner) {
                FileManagerOwner.NOBODY -> "nobody:users"
                FileManagerOwner.ROOT -> "root:root"
            },
        )
    }
    is FileManagerOperation.ChangePermissions -> {
        val sources = paths.normalizedSources() ?: return null
        // buildList is inline, so each "return null" exits toProtocolOperation itself. For
        // example, owner rwx, group r, other none and traversal give "u+rwx,g-wx+r,o-rwx,ugo+X".
        val segments = buildList {
            add(permissionExpression("u", permissions.owner) ?: return null)
            add(permissionExpression("g", permissions.group) ?: return null)
            add(permissionExpression("o", permissions.other) ?: return null)
            if (permissions.preserveDirectoryTraversal) add("ugo+X")
        }
        ProtocolOperation(
            action = ACTION_CHANGE_PERMISSIONS,
            title = "Change Permission",
            sources = sources,
            target = segments.joinToString(","),
        )
    }
    is FileManagerOperation.RecursiveSearch -> {
        val sources = paths.normalizedSources() ?: return null
        // A blank or whitespace-only query is rejected; otherwise the trimmed query is sent.
        val pattern = query.trim().takeIf(String::isNotBlank) ?: return null
        ProtocolOperation(
            action = ACTION_SEARCH,
            title = "Search",
            sources = sources,
            target = pattern,
        )
    }
}

private fun copyOrMoveProtocol(
    action: Int,
    title: String,
    sources: List<String>,
    destinationDirectory: String,
    overwriteExisting: Boolean,
): ProtocolOperation? {
    // Sources and destination must all normalize, or the whole operation is rejected.
    val normalizedSources = sources.normalizedSources() ?: return null
    val destination = FileManagerPaths.normalize(destinationDirectory) ?: return null
    // Refuse to copy or move a directory into itself or one of its descendants.
    if (normalizedSources.any { source ->
            destination == source || destination.startsWith(source.trimEnd('/') + "/")
        }
    ) {
        return null
    }
    // The destination is always sent with a trailing slash.
    return ProtocolOperation(
        action = action,
        title = title,
        sources = normalizedSources,
        target = "$destination/",
        overwriteExisting = overwriteExisting,
    )
}

// Returns null if any path fails to normalize, paths collapse into duplicates, or the list is empty.
private fun List<String>.normalizedSources(): List<String>? {
    // Comparing sizes catches both dropped and duplicate paths. For example, ["/x", "/x"]
    // normalizes to one entry, 1 differs from 2, and the result is null.
    val normalized = mapNotNull(FileManagerPaths::normalize).distinct()
    return normalized.takeIf { it.size == size && normalized.isNotEmpty() }
}

// Write without read is not representable and is rejected.
private fun permissionExpression(prefix: String, bits: FileManagerPermissionBits): String? {
    // The remaining cases run from most bits to fewest. Each expression grants the listed bits and
    // removes the others, e.g. read plus execute gives "u-w+rx".
    if (bits.write && !bits.read) return null
    return when {
        bits.execute && bits.read && bits.write -> "${prefix}+rwx"
        bits.execute && bits.read -> "${prefix}-w+rx"
        bits.execute -> "${prefix}-rw+x"
        bits.read && bits.write -> "${prefix}-x+rw"
        bits.read -> "${prefix}-wx+r"
        else -> "${prefix}-rwx"
    }
}

/**
 * Percent-encodes the value, with spaces becoming %20 rather than "+".
 */
private fun String.encodedControlValue(): String = encodeURLParameter(spaceToPlus = false)

/**
 * "&amp;" is decoded after "&nbsp;", so "&amp;nbsp;" ends as "&nbsp;" and is not decoded twice.
 */
private fun String.decodeFileManagerHtmlEntities(): String = replace("&nbsp;", " ")
    .replace("&amp;", "&")
    .replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&quot;", "\"")
    .replace("&#039;", "'")

// Tries the whole payload, then any "data:" lines, then the outermost braces, and returns the first JSON object.
private fun parseJsonObject(payload: String): JsonObject? {
    val trimmed = payload.trim()
    // An empty or all-whitespace payload yields no object.
    if (trimmed.isEmpty()) return null

    val candidates = buildList {
        // The whole payload is tried first, so a plain JSON reply wins over any other candidate.
        add(trimmed)
        // Keeps the text after the first colon of each line starting with "data:", in any case.
        trimmed.lineSequence()
            .map(String::trim)
            .filter { it.startsWith("data:", ignoreCase = true) }
            .forEach { add(it.substringAfter(':').trim()) }

        // Spans from the first '{' to the last '}' to recover an object wrapped in other text.
        val objectStart = trimmed.indexOf('{')
        val objectEnd = trimmed.lastIndexOf('}')
        if (objectStart >= 0 && objectEnd > objectStart) {
            add(trimmed.substring(objectStart, objectEnd + 1))
        }
    }

    // runCatching swallows parse failures, and the cast rejects arrays and primitives. The lazy
    // sequence stops at the first candidate that parses as an object.
    return candidates.asSequence()
        .mapNotNull { candidate ->
            runCatching { FILE_MANAGER_JSON.parseToJsonElement(candidate) as? JsonObject }.getOrNull()
        }
        .firstOrNull()
}

private fun stringValue(element: JsonElement?): String? {
    val primitive = element as? JsonPrimitive ?: return null
    // contentOrNull is null for a JSON null; numbers and booleans come back as their text.
    return primitive.contentOrNull
}

private fun intValue(element: JsonElement?): Int? {
    val primitive = element as? JsonPrimitive ?: return null
    // Accepts a JSON number or a numeric string such as "3"; "3.5" or "abc" give null.
    return primitive.intOrNull ?: primitive.contentOrNull?.toIntOrNull()
}
