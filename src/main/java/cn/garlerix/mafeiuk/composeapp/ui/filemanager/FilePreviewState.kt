/*
 * Models each state of a file preview as a sealed hierarchy, so an exhaustive `when` must handle
 * all six cases.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.ui.graphics.ImageBitmap
import cn.garlerix.mafeiuk.composeapp.ui.filetransfer.FileTransferLocalFile
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerTextFile

sealed interface FilePreviewState {
    data object Loading : FilePreviewState
    data class TextFile(val file: FileManagerTextFile) : FilePreviewState
    /**
     * With the defaults, audioQueueIndex is 0 while audioQueue is empty, so the index names no
     * item until a queue is supplied.
     */
    data class MediaFile(
        val source: FileManagerMediaSource?,
        val audioQueue: List<FileManagerAudioQueueItem> = emptyList(),
        val audioQueueIndex: Int = 0,
        val playerUnsupported: Boolean = false,
        val openFailed: Boolean = false,
        val isPlaying: Boolean = false
    ) : FilePreviewState
    data class ImageFile(val bitmap: ImageBitmap) : FilePreviewState
    /**
     * All four flags default to false, so passing only the file gives the plain external state.
     */
    data class ExternalFile(
        val file: FileTransferLocalFile,
        val previewUnsupported: Boolean = false,
        val mediaPlayerUnsupported: Boolean = false,
        val showError: Boolean = false,
        val needsShare: Boolean = false
    ) : FilePreviewState
    /**
     * The error may be null, so the unsupported flag can mark this state on its own.
     */
    data class Error(val error: AppError?, val unsupported: Boolean = false) : FilePreviewState
}
