package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.isFileManagerLoginPayload
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import java.util.concurrent.CancellationException

class FileManagerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
) : FileManagerRepository {
    // Tries each resolved base URL in turn; a login page or credential failure expires the stored credential.
    private suspend fun requestText(
        profileId: String? = null,
        block: suspend (FileManagerRequestContext, String) -> String,
    ): AppResult<String> {
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        var lastError: Throwable? = null
        baseUrls.forEach { baseUrl ->
            try {
                val payload = block(context, baseUrl)
                if (isFileManagerLoginPayload(payload)) {
                    // A login page can arrive as a normal payload; the credential no longer works,
                    // so no other URL is tried.
                    return expireCredential(context.serverId)
                }
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(payload)
            } catch (e: UnraidHttpStatusException) {
                // Other status errors move on to the next URL.
                if (isCredentialFailure(e)) {
                    return expireCredential(context.serverId)
                }
                lastError = UnraidRequestException(baseUrl, e)
            } catch (e: CancellationException) {
                // Rethrown ahead of the Throwable catch so cancellation stops the loop rather than
                // being recorded as a failure and retrying the next URL.
                throw e
            } catch (e: Throwable) {
                lastError = UnraidRequestException(baseUrl, e)
            }
        }
        // Only the last URL's error is kept; it is null when no base URL resolved.
        return requestFailure(lastError, "File manager request failed.")
    }

}
