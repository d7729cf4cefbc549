/*
 * Finalizes a downloaded file on the IO dispatcher. For MediaStore URIs it clears IS_PENDING so
 * the entry becomes visible, reporting any failure as DESTINATION_UNAVAILABLE, and then it returns
 * the file's current name and size.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import android.content.ContentValues
import android.provider.MediaStore

import com.talmeza.shared.domain.filetransfer.FileTransferFailureReason

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AndroidFileTransferPlatformGateway.publishDownloadFile(
    token: String,
    displayName: String,
): FileTransferLocalFile = withContext(Dispatchers.IO) {
    val uri = token.toUri()
    // URIs with other authorities skip the update and are only described.
    if (uri.authority == "media") {
        val updated = runCatching {
            resolver.update(
                uri,
                ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) },
                null,
                null,
            )
        }.getOrElse { throw FileTransferPlatformException(FileTransferFailureReason.DESTINATION_UNAVAILABLE, "Unable to publish the downloaded file.", cause = it) }
        // An update that matched no row fails the same way as one that threw.
        if (updated <= 0) throw FileTransferPlatformException(FileTransferFailureReason.DESTINATION_UNAVAILABLE, "Unable to publish the downloaded file.")
    }
    // displayName is used only when the provider reports no name.
    resolver.describeTransferFile(uri, displayName)
}
