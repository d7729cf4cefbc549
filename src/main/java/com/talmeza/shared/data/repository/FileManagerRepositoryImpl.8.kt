package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.encodeURLParameter

class FileManagerRepositoryImpl(
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {
    private class DownloadRangeMismatchException : Exception()

    @Throws(UnraidHttpStatusException::class)
    private suspend fun downloadFromBaseUrl(
        context: FileManagerRequestContext,
        baseUrl: String,
        endpoint: String,
        requestedOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        if (requestedOffset <= 0L) {
            downloadFromBaseUrlStream(
                endpoint = endpoint,
                context = context,
                baseUrl = baseUrl,
                onChunk = onChunk,
                onConnected = onConnected,
            )
            return
        }

        try {
            downloadFromBaseUrlStream(
                endpoint = endpoint,
                context = context,
                baseUrl = baseUrl,
                onChunk = onChunk,
                onConnected = onConnected,
                rangeStart = requestedOffset,
            )
        } catch (_: DownloadRangeMismatchException) {
            // The server did not honour the requested range; download the whole file instead.
            downloadFromBaseUrlStream(
                endpoint = endpoint,
                context = context,
                baseUrl = baseUrl,
                onChunk = onChunk,
                onConnected = onConnected,
            )
        }
    }

    @Throws(UnraidHttpStatusException::class)
    private suspend fun downloadFromBaseUrlStream(
        endpoint: String,
        context: FileManagerRequestContext,
        baseUrl: String,
        onChunk: suspend (ByteArray) -> Unit,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        rangeStart: Long? = null,
    ) {
        unraidHttpClient.getStreamWithMetadata(
            endpoint = endpoint,
            sessionCookie = context.credential.sessionCookie,
            csrfToken = context.credential.csrfToken,
            baseUrl = baseUrl,
            acceptHeader = "application/octet-stream,*/*;q=0.8",
            tlsPolicy = context.serverProfile.tlsPolicy,
            rangeStart = rangeStart,
            onMetadata = { response ->
                if (rangeStart != null) {
                    validateRangedDownloadResponse(
                        rangeStart = rangeStart,
                        status = response.status,
                        headers = response.headers,
                    )
                }
                onConnected(
                    FileManagerDownloadMetadata(
                        fileName = resolveDownloadFileName(response.headers),
                        byteSize = resolveDownloadSizeBytes(
                            status = response.status,
                            headers = response.headers,
                            rangeStart = rangeStart,
                        ),
                        isPartialContent = rangeStart != null,
                    ),
                )
            },
            onChunk = onChunk,
        )
    }

    private fun buildBrowseEndpoint(baseUrl: String, path: String): String {
        return URLBuilder("${baseUrl.trimEnd('/')}/webGui/include/Browse.php").apply {
            parameters.append("dir", path.encodeURLParameter())
            parameters.append("path", "Main/Browse")
        }.buildString()
    }

    private fun buildUploadEndpoint(baseUrl: String, path: String, start: Long, cancel: Boolean): String {
        return URLBuilder("${baseUrl.trimEnd('/')}/webGui/include/Control.php").apply {
            parameters.append("mode", "upload")
            parameters.append("file", path.encodeURLParameter())
            parameters.append("start", start.toString())
            parameters.append("cancel", if (cancel) "1" else "0")
        }.buildString()
    }

    private fun buildDownloadEndpoint(baseUrl: String, path: String): String {
        return URLBuilder("${baseUrl.trimEnd('/')}/").apply {
            appendPathSegments(path.trimStart('/').split('/'), encodeSlash = false)
        }.buildString()
    }
}
