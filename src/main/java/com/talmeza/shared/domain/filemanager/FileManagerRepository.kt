package com.talmeza.shared.domain.filemanager

import com.talmeza.shared.common.model.AppResult
import kotlinx.coroutines.flow.Flow

/**
 * File manager of the active server (or of the given profile for transfers), spoken through the
 * WebGUI: listing, file operations and their task stream, previews, media, uploads and downloads.
 */
interface FileManagerRepository {
    suspend fun listDirectory(path: String): AppResult<FileManagerDirectory>

    suspend fun startOperation(operation: FileManagerOperation): AppResult<Unit>

    fun observeTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>>

    suspend fun cancelActiveTask(): AppResult<Unit>

    suspend fun readTextFile(path: String): AppResult<FileManagerTextFile>

    suspend fun readFileContent(path: String, maxBytes: Long): AppResult<FileManagerFileContent>

    suspend fun getMediaSource(path: String): AppResult<FileManagerMediaSource>

    suspend fun getMediaSources(paths: List<String>): AppResult<List<FileManagerMediaSource>>

    suspend fun saveTextFile(path: String, content: String): AppResult<Unit>

    suspend fun calculateDirectoryStats(paths: List<String>): AppResult<FileManagerDirectoryStats>

    suspend fun uploadFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (offset: Long, maxBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit>

    suspend fun uploadFile(
        profileId: String,
        destinationPath: String,
        totalBytes: Long,
        startOffset: Long,
        readChunk: suspend (offset: Long, maxBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit>

    /** Size of the remote file, or null when the parent listing holds no such file. */
    suspend fun getRemoteFileSize(profileId: String, path: String): AppResult<Long?>

    suspend fun cancelUpload(profileId: String, destinationPath: String): AppResult<Unit>

    suspend fun downloadFile(path: String, onChunk: suspend (ByteArray) -> Unit): AppResult<Unit>

    suspend fun downloadFile(
        profileId: String,
        path: String,
        startOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit>
}
