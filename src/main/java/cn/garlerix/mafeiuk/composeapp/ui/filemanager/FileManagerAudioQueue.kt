/*
 * Holds an ordered list of audio items and currentIndex, a position within items.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filemanager

internal data class FileManagerAudioQueue(
    val items: List<FileManagerAudioQueueItem>,
    val currentIndex: Int,
)
