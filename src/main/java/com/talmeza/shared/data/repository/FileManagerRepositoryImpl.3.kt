package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.appendCsrfCookie
import com.talmeza.shared.network.tls.forTransportUrl

class FileManagerRepositoryImpl(
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {

    override suspend fun cancelActiveTask(): AppResult<Unit> {
        return requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                fields = mapOf(
                    "mode" to "file",
                    "action" to "99",
                ),
                sessionCookie = context.credential.sessionCookie,
                csrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.toUnitResult()
    }

    override suspend fun readTextFile(
        path: String,
    ): AppResult<FileManagerTextFile> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        return when (
            val result = readFileContent(
                path = normalizedPath,
                maxBytes = 2L * 1024L * 1024L,
            )
        ) {
            is AppResult.Success -> {
                val content = result.data.bytes.decodeToString()
                AppResult.Success(
                    FileManagerTextFile(
                        path = normalizedPath,
                        content = content,
                        lineEnding = detectLineEnding(content),
                        sizeBytes = result.data.bytes.size,
                    ),
                )
            }

            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun readFileContent(
        path: String,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        if (maxBytes !in 1..(32L * 1024L * 1024L)) {
            return invalidRequest("Invalid preview size limit.")
        }
        val chunks = mutableListOf<ByteArray>()
        var totalBytes = 0L
        val result = downloadFileForProfile(
            profileId = null,
            path = normalizedPath,
            offset = 0L,
            shouldContinue = { downloadedBytes -> downloadedBytes < maxBytes },
            onChunk = { chunk ->
                // Keep only the bytes that still fit under maxBytes.
                val remainingBytes = maxBytes - totalBytes
                if (remainingBytes > 0L) {
                    val keepBytes = minOf(chunk.size.toLong(), remainingBytes).toInt()
                    val keptChunk = if (keepBytes == chunk.size) chunk else chunk.copyOf(keepBytes)
                    chunks += keptChunk
                    totalBytes += keptChunk.size
                }
            },
        )
        return when (result) {
            is AppResult.Success -> AppResult.Success(
                FileManagerFileContent(
                    path = normalizedPath,
                    bytes = ByteArray(totalBytes.toInt()).also { output ->
                        var offset = 0
                        chunks.forEach { chunk ->
                            chunk.copyInto(output, destinationOffset = offset)
                            offset += chunk.size
                        }
                    },
                ),
            )

            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun getMediaSource(
        path: String,
    ): AppResult<FileManagerMediaSource> {
        return getMediaSources(listOf(path)).let { result ->
            when (result) {
                is AppResult.Success -> result.data.firstOrNull()?.let(AppResult::Success)
                    ?: invalidRequest("Invalid media path.")

                is AppResult.Error -> result
                AppResult.Loading -> AppResult.Loading
            }
        }
    }

    override suspend fun getMediaSources(
        paths: List<String>,
    ): AppResult<List<FileManagerMediaSource>> {
        val normalizedPaths = paths.map { path ->
            FileManagerPaths.normalize(path)
                ?: return invalidRequest("Invalid media path.")
        }
        if (normalizedPaths.isEmpty()) return AppResult.Success(emptyList())
        val context = when (val requestContext = requestContext()) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        val baseUrl = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
            .firstOrNull()
            ?: return AppResult.Error(AppError.NetworkUnavailable)
        val csrfToken = context.credential.csrfToken.trim()
        val cookieHeader = appendCsrfCookie(
            cookieHeader = context.credential.sessionCookie,
            csrfToken = csrfToken,
        )
        val refererUrl = "${baseUrl.trimEnd('/')}/"
        return AppResult.Success(
            normalizedPaths.map { path ->
                val url = buildDownloadEndpoint(baseUrl, path)
                FileManagerMediaSource(
                    url = url,
                    cookieHeader = cookieHeader,
                    csrfToken = csrfToken,
                    refererUrl = refererUrl,
                    tlsPolicy = context.serverProfile.tlsPolicy.forTransportUrl(url),
                    cacheKey = "${context.serverId}:$path",
                )
            },
        )
    }
}
