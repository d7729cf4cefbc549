/*
 * Removes the content behind a persisted file token on the IO dispatcher, falling back from the
 * resolver to the documents provider.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.provider.DocumentsContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AndroidFileTransferPlatformGateway.deleteFileToken(token: String) = withContext(Dispatchers.IO) {
    val uri = token.toUri()
    // A thrown exception counts as false, so a failing call still reaches the next step.
    val deleted = runCatching { resolver.delete(uri, null, null) > 0 }.getOrDefault(false) ||
        runCatching { DocumentsContract.deleteDocument(resolver, uri) }.getOrDefault(false)
    // Files that cannot be removed are emptied instead.
    if (!deleted) truncate(token)
}
