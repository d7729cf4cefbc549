package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.FileManagerNchanStreamParser
import com.talmeza.shared.data.parser.isFileManagerLoginPayload
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.toAppError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FileManagerRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {

    // Tries each server base URL in turn until one stream connects or the last one fails.
    override fun observeTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>> = flow {
        emit(AppResult.Loading)

        val context = when (val contextResult = requestContext()) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> {
                emit(contextResult)
                return@flow
            }

            // A Loading result ends the flow after the initial Loading, with no error.
            AppResult.Loading -> return@flow
        }

        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        if (baseUrls.isEmpty()) {
            // No candidate URLs is reported as the network being unavailable.
            emit(AppResult.Error(AppError.NetworkUnavailable))
            return@flow
        }

        val failureMessage = "File manager task stream failed."
        var lastError: AppError = AppError.NetworkUnavailable

        baseUrls.forEachIndexed { index, baseUrl ->
            val parser = FileManagerNchanStreamParser()
            var emittedAnyEvent = false
            val loginProbe = FileManagerLoginProbeBuffer()

            try {
                val loginPage = unraidHttpClient.getCheckedText(
                    url = "${baseUrl.trimEnd('/')}/Main/Browse",
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                // A login page here means the session is invalid on every URL, so the credential
                // is marked expired and no other URL is tried.
                if (isFileManagerLoginPayload(loginPage)) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }

                val url = "${baseUrl.trimEnd('/')}/sub/filemanager"
                unraidHttpClient.getStream(
                    url = url,
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    baseUrl = baseUrl,
                    accept = "text/event-stream",
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    onOpen = {
                        emittedAnyEvent = true
                        emit(AppResult.Success(FileManagerTaskStreamEvent.Connected))
                    },
                    onChunk = { chunk ->
                        loginProbe.append(chunk)
                        parser.append(chunk).forEach { payloadJson ->
                            emit(
                                AppResult.Success(
                                    FileManagerTaskStreamEvent.Snapshot(
                                        FileManagerTaskSnapshotParser.parse(payloadJson),
                                    ),
                                ),
                            )
                        }
                    },
                )
                // A stream that ends may have been a login page served instead of events. Only the
                // first 64 KiB are checked.
                if (isFileManagerLoginPayload(loginProbe.decode())) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }
                // A stream that ends normally still counts as a failure, because the flow has no
                // other terminal event.
                lastError = AppError.NetworkUnavailable
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling the collector stops the flow instead of being
                // recorded as lastError and trying the next URL.
                throw cancellation
            } catch (error: UnraidHttpStatusException) {
                if (error.isCredentialFailure()) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }
                lastError = AppError.ApiError(error.statusCode, failureMessage)
            } catch (throwable: Throwable) {
                lastError = throwable.toAppError(failureMessage)
            }

            // Falls through to the next URL only while no stream has opened. Once events were
            // emitted, or this was the last URL, the last error ends the flow.
            if (emittedAnyEvent || index == baseUrls.lastIndex) {
                emit(AppResult.Error(lastError))
                return@flow
            }
        }
    }

    private class FileManagerLoginProbeBuffer {
        private var bytes = ByteArray(0)

        // Keeps at most the first 64 KiB of the stream for the login-page check.
        fun append(chunk: ByteArray) {
            // With 65000 bytes held, a 1000-byte chunk adds only its first 536 bytes. After that,
            // every chunk is ignored.
            if (bytes.size >= 65536 || chunk.isEmpty()) return
            val remainingCapacity = 65536 - bytes.size
            val sample = chunk.copyOf(minOf(chunk.size, remainingCapacity))
            bytes = bytes + sample
        }

        fun decode() = bytes.decodeToString()
    }

}
