package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.parseFileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.network.client.UnraidHttpClient
import io.ktor.http.encodeURLParameter

class FileManagerRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {


    override suspend fun saveTextFile(path: String, content: String): AppResult<Unit> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        return requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                formFields = mapOf(
                    "mode" to "save",
                    "file" to normalizedPath.encodeURLParameter(),
                    "data" to content.encodeURLParameter(),
                ),
                sessionCookie = context.credential.sessionCookie,
                csrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.toUnitResult()
    }

    override suspend fun calculateDirectoryStats(
        paths: List<String>,
    ): AppResult<FileManagerDirectoryStats> {
        val normalizedPaths = paths.mapNotNull(FileManagerPaths::normalize).distinct()
        // Every requested path must be valid and unique.
        if (normalizedPaths.size != paths.size || normalizedPaths.isEmpty()) {
            return invalidRequest("Invalid directory path.")
        }
        return requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                formFields = mapOf(
                    "mode" to "calc",
                    "source" to normalizedPaths.joinToString("\n").encodeURLParameter(),
                ),
                sessionCookie = context.credential.sessionCookie,
                csrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.let { result ->
            when (result) {
                is AppResult.Success -> {
                    val stats = parseFileManagerDirectoryStats(result.data)
                    if (stats == null) {
                        AppResult.Error(AppError.ParseError)
                    } else {
                        AppResult.Success(stats)
                    }
                }
                is AppResult.Error -> result
                AppResult.Loading -> AppResult.Loading
            }
        }
    }

    override suspend fun uploadFile(
        destinationPath: String,
        totalBytes: Long,
        readChunk: suspend (offset: Long, maxBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        return uploadFileForProfile(
            profileId = null,
            destinationPath = destinationPath,
            totalBytes = totalBytes,
            startOffset = 0L,
            readChunk = readChunk,
            onProgress = onProgress,
        )
    }

    override suspend fun getRemoteFileSize(profileId: String, path: String): AppResult<Long?> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid remote file path.")
        val parentPath = FileManagerPaths.parent(normalizedPath)
            ?: return invalidRequest("The remote file must be below /mnt or /boot.")
        return when(val directoryResult = listDirectory(profileId = profileId, path = parentPath)) {
            is AppResult.Success -> {
                val fileSize = directoryResult.data.entries.find { it.path == normalizedPath }?.sizeBytes
                AppResult.Success(fileSize)
            }
            is AppResult.Error -> directoryResult
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun uploadFile(
        profileId: String,
        destinationPath: String,
        totalBytes: Long,
        startOffset: Long,
        readChunk: suspend (offset: Long, maxBytes: Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        return uploadFileForProfile(
            profileId = profileId,
            destinationPath = destinationPath,
            totalBytes = totalBytes,
            startOffset = startOffset,
            readChunk = readChunk,
            onProgress = onProgress,
        )
    }

}
