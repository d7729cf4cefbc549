package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerLineEnding
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidStreamResponseMetadata
import com.talmeza.shared.network.client.toAppError
import kotlin.math.min

class FileManagerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
) : FileManagerRepository {
    private suspend fun requestContext(
        profileId: String? = null,
    ): AppResult<FileManagerRequestContext> {
        val serverId = profileId ?: serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        return when (val access = webGuiCredentialRepository.access(serverId)) {
            is WebGuiCredentialAccess.Ready -> AppResult.Success(
                FileManagerRequestContext(
                    serverId = serverId,
                    serverProfile = serverProfile,
                    credential = access.credential,
                ),
            )
            is WebGuiCredentialAccess.ApiKeyRequired -> AppResult.Error(AppError.Unauthorized)
            is WebGuiCredentialAccess.Denied -> AppResult.Error(
                AppError.ApiError(
                    statusCode = 403,
                    message = "WebGUI access is unavailable.",
                ),
            )
            is WebGuiCredentialAccess.NotReady -> AppResult.Error(
                when (access.readiness) {
                    WebGuiCredentialReadiness.MISSING -> AppError.SessionExpired
                    WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
    }

    private suspend fun <T> expireCredential(serverId: String): AppResult<T> {
        webGuiCredentialRepository.markExpired(serverId)
        return AppResult.Error(AppError.SessionExpired)
    }

    private fun isCredentialFailure(exception: UnraidHttpStatusException): Boolean {
        return exception.statusCode == 401 || exception.statusCode == 403
    }

    private fun <T> requestFailure(lastError: Throwable?, message: String): AppResult<T> {
        val appError = lastError?.toAppError(message) ?: AppError.NetworkUnavailable
        return AppResult.Error(appError)
    }

    private fun invalidRequest(message: String): AppResult.Error {
        return AppResult.Error(
            AppError.ApiError(
                statusCode = 400,
                message = message,
            ),
        )
    }

    private fun toUnitResult(result: AppResult<String>): AppResult<Unit> {
        return when (result) {
            is AppResult.Success -> AppResult.Success(Unit)
            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    private fun detectLineEnding(content: String): FileManagerLineEnding {
        return when {
            content.contains("\r\n") -> FileManagerLineEnding.CRLF
            content.contains('\n') -> FileManagerLineEnding.LF
            content.contains('\r') -> FileManagerLineEnding.CR
            else -> FileManagerLineEnding.UNKNOWN
        }
    }

    // A resume is only accepted when the server answers 206 with a range starting at the requested offset.
    private fun UnraidStreamResponseMetadata.toDownloadMetadata(requestedOffset: Long): FileManagerDownloadMetadata {
        val contentRange = parseContentRange(this.contentRange)
        val resumeAccepted = requestedOffset > 0L && statusCode == 206 &&
            contentRange != null && contentRange.start == requestedOffset
        val acceptedOffset = if (resumeAccepted) requestedOffset else 0L
        val totalBytes = contentRange?.total ?: contentLength?.let { it + acceptedOffset }
        return FileManagerDownloadMetadata(requestedOffset, acceptedOffset, totalBytes, resumeAccepted)
    }

    // Parses a "bytes start-end/total" header; a total of "*" means unknown.
    private fun parseContentRange(value: String?): ParsedContentRange? {
        val normalized = value?.trim()?.takeIf { it.startsWith("bytes ", ignoreCase = true) } ?: return null
        val rangeAndTotal = normalized.substringAfter(' ').split('/', limit = 2)
        if (rangeAndTotal.size != 2) {
            return null
        }
        val bounds = rangeAndTotal[0].split('-', limit = 2)
        if (bounds.size != 2) {
            return null
        }
        val start = bounds[0].toLongOrNull() ?: return null
        val end = bounds[1].toLongOrNull() ?: return null
        if (end < start) {
            return null
        }
        val total = rangeAndTotal[1].takeIf { it != "*" }?.toLongOrNull()
        return ParsedContentRange(start, end, total)
    }

    private class FileContentTooLargeException : Exception()

    private class DownloadRangeMismatchException : Exception()

    private class FileManagerLoginProbeBuffer {
        private var bytes = ByteArray(0)

        fun append(chunk: ByteArray) {
            val remainingCapacity = MAX_LOGIN_PROBE_LENGTH - bytes.size
            if (remainingCapacity <= 0 || chunk.isEmpty()) {
                return
            }
            bytes += chunk.copyOf(min(chunk.size, remainingCapacity))
        }

        fun decode(): String = bytes.decodeToString()
    }

    private data class FileManagerRequestContext(
        val serverId: String,
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
    )

    private data class ParsedContentRange(
        val start: Long,
        val end: Long,
        val total: Long?,
    )

    private companion object {
        private const val MAX_LOGIN_PROBE_LENGTH = 65536
    }
}
