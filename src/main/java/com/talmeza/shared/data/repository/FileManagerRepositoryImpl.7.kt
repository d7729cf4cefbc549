package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import java.util.concurrent.CancellationException

class FileManagerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
) : FileManagerRepository {
    // Checks the path and offset, resolves the request context, then tries each base URL in turn
    // until one succeeds. A credential failure expires the credential instead of trying further URLs.
    private suspend fun downloadFileForProfile(
        profileId: String,
        path: String,
        startOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit
    ): AppResult<Unit> {
        val normalizedPath =
            FileManagerPaths.normalize(path)
                ?: return invalidRequest("Invalid download path.")
        // Zero starts from the beginning; only negative offsets are rejected.
        if (startOffset < 0) {
            return invalidRequest("Invalid download offset.")
        }
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        // Stays null if the resolver returns no base URLs.
        var lastError: Throwable? = null
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        for (baseUrl in baseUrls) {
            val endpoint = buildDownloadEndpoint(baseUrl, normalizedPath)
            try {
                downloadFromBaseUrl(context, baseUrl, endpoint, startOffset, onConnected, onChunk)
                // Recorded only after the whole download finishes, so a URL that fails mid-stream
                // is never remembered as successful.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (error: UnraidHttpStatusException) {
                // A credential failure returns at once, skipping the remaining base URLs; other
                // HTTP errors fall through to the next URL.
                if (error.isCredentialFailure()) {
                    return expireCredential(context.serverId)
                }
                lastError = UnraidRequestException(endpoint, error)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(endpoint, error)
            }
        }
        return requestFailure(lastError, "Failed to download the file.")
    }

}
