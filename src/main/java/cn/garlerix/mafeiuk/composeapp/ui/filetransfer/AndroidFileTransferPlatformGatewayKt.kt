/*
 * Helpers shared by the gateway's file operations, all working on content URIs through a
 * ContentResolver. Persisted tokens are parsed with toUri, and describeTransferFile reads a URI's
 * name and size into a FileTransferLocalFile. Names listed by downloadNames feed the collision
 * helpers at the end, which pick a free download name. Write errors pass through
 * asDestinationWriteFailure so that out-of-space conditions reach callers as STORAGE_FULL.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.content.ContentResolver
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.system.ErrnoException
import android.system.OsConstants

import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason

private const val DEFAULT_MIME_TYPE = "application/octet-stream"
/**
 * When passed to downloadNames this is matched by exact string equality, so the trailing slash is
 * part of the match.
 */
internal val DOWNLOAD_RELATIVE_PATH =
    "${Environment.DIRECTORY_DOWNLOADS}/RaidMate/"

/**
 * Returns display names of Downloads entries whose RELATIVE_PATH equals the argument exactly;
 * blank names are skipped, and a null cursor or any thrown exception gives an empty set.
 */
internal fun ContentResolver.downloadNames(relativePath: String): Set<String> =
    runCatching {
        query(
            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Downloads.DISPLAY_NAME),
            "${MediaStore.Downloads.RELATIVE_PATH} = ?",
            arrayOf(relativePath),
            null,
        )?.use { cursor ->
            buildSet {
                while (cursor.moveToNext()) {
                    // Column 0 is DISPLAY_NAME, the only projected column.
                    cursor.getString(0)?.takeIf { it.isNotBlank() }?.let { add(it) }
                }
            }
        } ?: emptySet()
    }.getOrDefault(emptySet())

/**
 * Starts from the fallback name and a size of 0 and reads only the first row; if the query throws
 * or returns nothing, those defaults are kept.
 */
internal fun ContentResolver.describeTransferFile(
    uri: Uri,
    fallbackName: String,
): FileTransferLocalFile {
    var displayName = fallbackName
    var sizeBytes = 0L
    runCatching {
        query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    displayName = cursor.getString(0).orEmpty().ifBlank { fallbackName }
                    // A null size is left at 0, and a negative one is clamped to 0.
                    if (!cursor.isNull(1)) sizeBytes = cursor.getLong(1).coerceAtLeast(0L)
                }
            }
    }
    return FileTransferLocalFile(uri.toString(), displayName, sizeBytes)
}

/**
 * Only the content scheme is accepted; any other token makes error throw an IllegalStateException.
 */
internal fun String.toUri(): Uri =
    Uri.parse(this).takeIf { it.scheme == "content" }
        ?: error("Invalid persisted file token.")

/**
 * Multiplies without overflow: any non-positive factor gives 0, and for 4e18 times 3, 4e18 exceeds
 * Long.MAX_VALUE / 3 (about 3.07e18), so the result is Long.MAX_VALUE.
 */
internal fun saturatedProduct(left: Long, right: Long): Long =
    if (left <= 0L || right <= 0L) 0L else if (left > Long.MAX_VALUE / right) Long.MAX_VALUE else left * right

/**
 * Existing platform exceptions pass through unchanged, out-of-space errors are wrapped as
 * STORAGE_FULL with the original kept as cause, and every other error is returned as is.
 */
internal fun Throwable.asDestinationWriteFailure(): Throwable =
    when {
        this is FileTransferPlatformException -> this
        isNoSpaceFailure() -> FileTransferPlatformException(
            FileTransferFailureReason.STORAGE_FULL,
            "No space left on the download destination.",
            cause = this,
        )
        else -> this
    }

/**
 * Walks the whole cause chain and matches either an ENOSPC errno or message text,
 * case-insensitively.
 */
private fun Throwable.isNoSpaceFailure(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        if (current is ErrnoException && current.errno == OsConstants.ENOSPC) return true
        val message = current.message.orEmpty()
        if (message.contains("ENOSPC", ignoreCase = true) ||
            message.contains("no space left", ignoreCase = true) ||
            message.contains("disk full", ignoreCase = true)
        ) {
            return true
        }
        current = current.cause
    }
    return false
}

/**
 * Keeps the name when it is free, otherwise appends " (n)" before the extension: "a.txt" taken
 * gives "a (1).txt". Names are compared ignoring case.
 */
internal fun uniqueDownloadFileName(name: String, existingNames: Set<String>): String {
    val taken = existingNames.mapTo(mutableSetOf()) { it.lowercase() }
    val base = name.ifBlank { "download" }
    if (base.lowercase() !in taken) return base
    // The dot must be neither the first nor the last character, so ".env" becomes ".env (1)" and
    // "a." becomes "a. (1)".
    val dotIndex = base.lastIndexOf('.').takeIf { it > 0 && it < base.lastIndex }
    val stem = dotIndex?.let { base.substring(0, it) } ?: base
    val extension = dotIndex?.let { base.substring(it) }.orEmpty()
    var index = 1
    // The loop ends because the taken set is finite.
    while (true) {
        val candidate = "$stem ($index)$extension"
        if (candidate.lowercase() !in taken) return candidate
        index += 1
    }
}

/**
 * The name a published download should carry: kept when the folder lists it, otherwise the first
 * free variant of it.
 */
internal fun Set<String>.resolveCollision(displayName: String): String =
    if (displayName in this) displayName else uniqueDownloadFileName(displayName, this)

