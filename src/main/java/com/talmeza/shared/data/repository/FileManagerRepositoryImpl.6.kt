package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import java.util.concurrent.CancellationException

class FileManagerRepositoryImpl(
    private val serverProfileDao: ServerProfileDao,
    private val credentialDao: ServerCredentialDao,
    private val serverProfileMapper: ServerProfileMapper,
    private val serverCredentialMapper: ServerCredentialMapper,
    private val credentialCipher: CredentialCipher,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {

    override suspend fun cancelUpload(
        profileId: String,
        destinationPath: String,
    ): AppResult<Unit> {
        // An invalid path is rejected before any profile lookup or network call.
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidRequest("Invalid upload path.")
        val context = when (val contextResult = requestContext(profileId)) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
        }

        // Only the most recent failure is kept. If the resolver yields no base URLs this stays
        // null when passed to requestFailure.
        var lastError: Throwable? = null
        // Base URLs are tried in resolver order, and the first success ends the loop.
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)) {
            // A cancel request sends an empty body, with start fixed at 1 and cancel set.
            val endpoint = buildUploadEndpoint(
                baseUrl = baseUrl,
                path = normalizedPath,
                start = 1L,
                cancel = true,
            )
            try {
                unraidHttpClient.postCheckedBytes(
                    url = endpoint,
                    body = ByteArray(0),
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (cause: UnraidHttpStatusException) {
                // An auth failure expires the stored credential instead of trying the next base URL.
                if (isCredentialFailure(cause)) {
                    return expireCredential(context.serverId)
                }
                // Wrapping keeps the endpoint that failed alongside the status error.
                lastError = UnraidRequestException(endpoint = endpoint, cause = cause)
            } catch (cause: FileContentTooLargeException) {
                // Returns at once without trying the remaining base URLs.
                return AppResult.Error(AppError.ApiError(413, "File is too large to preview."))
            } catch (cause: CancellationException) {
                // Rethrown so coroutine cancellation isn't swallowed by the Throwable catch below
                // and treated as a failure that moves on to the next base URL.
                throw cause
            } catch (cause: Throwable) {
                lastError = UnraidRequestException(endpoint = endpoint, cause = cause)
            }
        }

        return requestFailure(lastError, "Failed to cancel the upload.")
    }

    /**
     * This overload uses no profile id, always starts at offset 0 and ignores connection metadata.
     */
    override suspend fun downloadFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> = downloadFileForProfile(
        profileId = null,
        path = path,
        startOffset = 0L,
        onConnected = { },
        onChunk = onChunk,
    )

    override suspend fun downloadFile(
        profileId: String,
        path: String,
        startOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> = downloadFileForProfile(
        profileId = profileId,
        path = path,
        startOffset = startOffset,
        onConnected = onConnected,
        onChunk = onChunk,
    )

    private class FileContentTooLargeException : Exception()
}
