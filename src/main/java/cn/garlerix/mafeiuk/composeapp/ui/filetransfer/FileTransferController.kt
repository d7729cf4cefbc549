package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filetransfer.FileTransferTask

private fun FileTransferTask.toUploadCompletedEvent(): FileTransferUploadCompletedEvent? {
    // Paths with no parent directory produce no completion event.
    val parent = FileManagerPaths.parent(remotePath) ?: return null
    return FileTransferUploadCompletedEvent(
        taskId = taskId,
        profileId = profileId,
        remoteDirectory = parent,
        remotePath = remotePath,
    )
}

/**
 * Appends " (n)" before the extension, for example "a.txt" becomes "a (1).txt". A leading or
 * trailing dot is not treated as an extension, so ".env" becomes ".env (1)". The candidate is
 * lowercased before the check, so reserved names must be lowercase.
 */
private fun uniqueRemoteName(originalName: String, reservedNames: Set<String>): String {
    val dotIndex = originalName.lastIndexOf('.').takeIf { it > 0 && it < originalName.lastIndex }
    val stem = dotIndex?.let { originalName.substring(0, it) } ?: originalName
    val extension = dotIndex?.let { originalName.substring(it) }.orEmpty()
    var duplicateIndex = 1
    while (true) {
        val candidate = "$stem ($duplicateIndex)$extension"
        if (candidate.lowercase() !in reservedNames) return candidate
        duplicateIndex += 1
    }
}

/**
 * Local-file failures are reported as an API error with status 410.
 */
private fun localFileError(message: String): AppResult.Error =
    AppResult.Error(AppError.ApiError(httpStatusCode = 410, errorBodySnippet = message))
