package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import java.util.concurrent.CancellationException

class FileManagerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {

    private suspend fun uploadFileForProfile(
        profileId: String,
        destinationPath: String,
        totalBytes: Long,
        startOffset: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidRequest("Invalid upload path.")
        if (totalBytes < 0 || startOffset < 0 || startOffset > totalBytes) {
            return invalidRequest("Invalid upload size or offset.")
        }
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        var lastError: Throwable? = null
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)) {
            // offset restarts at startOffset for each base URL, so after a failure the next URL
            // re-sends chunks the previous one already accepted.
            var offset = startOffset
            try {
                // An empty upload still sends one request.
                while (offset < totalBytes || (offset == 0L && totalBytes == 0L && startOffset == 0L)) {
                    // Chunks are capped at 20 MiB.
                    val chunkSize = minOf(20_971_520L, totalBytes - offset)
                        .coerceAtLeast(0)
                        .toInt()
                    val chunk = readChunk(offset, chunkSize)
                    if (
                        chunk.size > 20_971_520 ||
                        (chunkSize > 0 && chunk.size > chunkSize)
                    ) {
                        return invalidRequest("Upload chunk exceeds the requested size.")
                    }
                    // A zero-byte read would leave offset unchanged and loop forever. Shorter
                    // non-empty chunks are accepted, and offset advances by their actual size.
                    if (chunkSize > 0 && chunk.isEmpty()) {
                        return invalidRequest("Upload source ended before the declared size.")
                    }
                    val uploadEndpoint = buildUploadEndpoint(
                        baseUrl,
                        normalizedPath,
                        offset,
                        false,
                    )
                    val uploadResponse = unraidHttpClient.postCheckedBytes(
                        uploadEndpoint,
                        chunk,
                        context.credential.sessionCookie,
                        context.credential.csrfToken,
                        context.serverProfile.tlsPolicy,
                    )
                    // A body starting with "error:" or trimming to "stop" ends the upload at once,
                    // without trying other base URLs.
                    if (uploadResponse.startsWith("error:") || uploadResponse.trim() == "stop") {
                        return AppResult.Error(
                            AppError.ApiError(
                                500,
                                uploadResponse.ifBlank { "Upload failed." },
                            ),
                        )
                    }
                    offset += chunk.size
                    onProgress(
                        FileManagerTransferProgress(
                            normalizedPath,
                            offset,
                            totalBytes,
                        ),
                    )
                    // An empty upload never advances offset, so without this break the loop
                    // condition would stay true forever.
                    if (totalBytes == 0L) break
                }
                // Recorded only after every chunk has been posted through this base URL.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: UnraidHttpStatusException) {
                // Credential failures return at once instead of falling through to the next base
                // URL.
                if (exception.isCredentialFailure()) {
                    return expireCredential(context.serverId)
                }
                // Uses the offset of the chunk that failed, so the error names that chunk's URL.
                val requestUrl = buildUploadEndpoint(
                    baseUrl,
                    normalizedPath,
                    offset,
                    false,
                )
                lastError = UnraidRequestException(requestUrl, exception)
            } catch (exception: Throwable) {
                val requestUrl = buildUploadEndpoint(
                    baseUrl,
                    normalizedPath,
                    offset,
                    false,
                )
                lastError = UnraidRequestException(requestUrl, exception)
            }
        }
        return requestFailure(lastError, "Failed to upload the file.")
    }

}
