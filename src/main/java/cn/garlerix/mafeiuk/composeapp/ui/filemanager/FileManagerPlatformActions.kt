/*
 * Declares the platform hooks a file manager calls: capability flags, callback-based file picking
 * and download targets, and suspend functions that create, write, finalize, open, share, play and
 * delete local preview files.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource

interface FileManagerPlatformActions {
    val canUpload: Boolean
    val canDownload: Boolean
    val supportsNativeItemContextMenu: Boolean

    fun pickFiles(onResult: (List<FileTransferLocalFile>) -> Unit)

    /**
     * The callback gets a nullable file, so a caller must handle the case where no download target
     * is produced.
     */
    fun createDownload(name: String, mimeType: String, onResult: (FileTransferLocalFile?) -> Unit)

    fun createDownloadAs(name: String, mimeType: String, onResult: (FileTransferLocalFile?) -> Unit)

    /**
     * Returns null when no preview file is created; writes then address data by string token and
     * byte offset, not by file object.
     */
    suspend fun createPreviewFile(name: String): FileTransferLocalFile?

    suspend fun writePreviewFile(token: String, offset: Long, bytes: ByteArray)

    suspend fun finalizePreviewFile(file: FileTransferLocalFile)

    suspend fun openPreviewFile(file: FileTransferLocalFile, mimeType: String): Boolean

    suspend fun sharePreviewFile(file: FileTransferLocalFile, mimeType: String): Boolean

    suspend fun openBuiltInMediaPlayer(file: FileTransferLocalFile, mimeType: String, isVideo: Boolean): Boolean

    /**
     * Failure can be reported two ways, through the Boolean result or later through
     * onPlaybackFailed.
     */
    suspend fun openStreamingMediaPlayer(
        source: FileManagerMediaSource,
        name: String,
        mimeType: String,
        isVideo: Boolean,
        audioQueue: List<FileManagerAudioQueueItem>,
        audioQueueIndex: Int,
        onPlaybackFailed: () -> Unit,
    ): Boolean

    suspend fun deletePreviewFile(file: FileTransferLocalFile)
}
