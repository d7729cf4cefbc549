/*
 * One audio entry: its media source, plus the display name and MIME type kept alongside it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import com.talmeza.shared.domain.filemanager.FileManagerMediaSource

data class FileManagerAudioQueueItem(
    val source: FileManagerMediaSource,
    val name: String,
    val mimeType: String,
)
