/*
 * Talks to a server's web GUI to browse directories, run and cancel file operations, read and save
 * text files, compute directory stats, build media source descriptors, and stream uploads,
 * downloads and task updates. Each call first resolves a request context (server id, profile and
 * web GUI credential) through requestContext. It then tries the base URLs from
 * serverBaseUrlResolver in order and records the one that worked. A 401 or 403 status, or a login
 * page in place of the expected payload, marks the credential expired and ends with SessionExpired
 * instead of trying more URLs. Text requests share requestText, uploads post offset-tagged chunks,
 * and downloads stream by path with an optional range start that falls back to a full download.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.FileManagerNchanStreamParser
import com.talmeza.shared.data.parser.buildFileManagerOperationFields
import com.talmeza.shared.data.parser.isFileManagerLoginPayload
import com.talmeza.shared.data.parser.parseFileManagerDirectory
import com.talmeza.shared.data.parser.parseFileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectoryStats
import com.talmeza.shared.domain.filemanager.FileManagerDownloadMetadata
import com.talmeza.shared.domain.filemanager.FileManagerFileContent
import com.talmeza.shared.domain.filemanager.FileManagerLineEnding
import com.talmeza.shared.domain.filemanager.FileManagerMediaSource
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.filemanager.FileManagerTaskStreamEvent
import com.talmeza.shared.domain.filemanager.FileManagerTextFile
import com.talmeza.shared.domain.filemanager.FileManagerTransferProgress
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredential
import com.talmeza.shared.domain.webgui.WebGuiCredentialAccess
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient
import com.talmeza.shared.network.client.UnraidHttpStatusException
import com.talmeza.shared.network.client.UnraidRequestException
import com.talmeza.shared.network.client.UnraidStreamResponseMetadata
import com.talmeza.shared.network.client.appendCsrfCookie
import com.talmeza.shared.network.client.toAppError
import com.talmeza.shared.network.tls.forTransportUrl
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.encodeURLParameter
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds only its constructor dependencies and no mutable fields, so all per-call state (offsets,
 * buffers, last errors) lives in locals of each method.
 */
class FileManagerRepositoryImpl(
    private val serverRepository: ServerRepository,
    internal val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {
    /**
     * Uses the active server, which requestContext picks when profileId is null.
     */
    override suspend fun listDirectory(path: String): AppResult<FileManagerDirectory> =
        listDirectory(profileId = null, path)

    /**
     * Takes an explicit profile so getRemoteFileSize can list a directory on a chosen server
     * rather than the active one.
     */
    private suspend fun listDirectory(
        profileId: String?,
        path: String,
    ): AppResult<FileManagerDirectory> {
        // An invalid path is rejected with 400 before any context lookup or network request.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid file manager path."))
        return when (
            val result = requestText(profileId) { context, baseUrl ->
                unraidHttpClient.getCheckedText(
                    url = buildBrowseEndpoint(baseUrl, normalizedPath),
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            }
        ) {
            is AppResult.Success -> runCatching {
                // Any exception from parsing the listing body becomes ParseError instead of
                // propagating to the caller.
                parseFileManagerDirectory(result.data, normalizedPath)
            }.fold(
                onSuccess = { AppResult.Success(it) },
                onFailure = { AppResult.Error(AppError.ParseError) },
            )
            is AppResult.Error -> result
            // Loading is passed through unchanged so every result type is handled.
            AppResult.Loading -> AppResult.Loading
        }
    }

    /**
     * The operation builder returns null for an operation it cannot encode, which becomes a 400.
     * Otherwise the fields are posted to the control endpoint, and only success or failure is
     * kept.
     */
    override suspend fun startOperation(operation: FileManagerOperation): AppResult<Unit> {
        val fields = buildFileManagerOperationFields(operation)
            ?: return invalidRequest("Invalid file operation.")
        return toUnitResult(
            requestText { context, baseUrl ->
                unraidHttpClient.postCheckedForm(
                    url = "${baseUrl.trimEnd('/')}$CONTROL_ENDPOINT",
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )
    }

    /**
     * Numeric values here are bytes or HTTP status codes; several request paths below write the
     * same values as literals.
     */
    private companion object {
        const val BROWSE_ENDPOINT = "/webGui/include/Browse.php"
        const val BROWSE_PAGE_PATH = "Main/Browse"
        const val CONTROL_ENDPOINT = "/webGui/include/Control.php"
        const val TASK_STREAM_ENDPOINT = "/sub/filemanager"
        const val UNAUTHORIZED_CODE = 401
        const val FORBIDDEN_CODE = 403
        const val INVALID_PATH_CODE = 400
        const val PARTIAL_CONTENT_CODE = 206
        const val CONTENT_TOO_LARGE_CODE = 413
        /**
         * Same value as the action field that cancelActiveTask posts.
         */
        const val ACTION_CANCEL = 99
        /**
         * 2 × 1024 × 1024 = 2,097,152 bytes, the largest text file readTextFile returns.
         */
        const val MAX_TEXT_FILE_BYTES = 2L * 1024 * 1024
        /**
         * 32 × 1024 × 1024 = 33,554,432 bytes, the same bound readFileContent enforces on
         * maxBytes.
         */
        const val MAX_IN_MEMORY_FILE_BYTES = 32L * 1024 * 1024
        /**
         * 20 × 1024 × 1024 = 20,971,520 bytes, the per-request chunk cap used by
         * uploadFileForProfile.
         */
        const val UPLOAD_CHUNK_BYTES = 20 * 1024 * 1024

        /**
         * 64 × 1024 = 65,536 bytes.
         */
        const val MAX_LOGIN_PROBE_BYTES = 64 * 1024
        /**
         * Caps how many stream bytes FileManagerLoginProbeBuffer keeps for the login check.
         */
        private const val MAX_LOGIN_PROBE_LENGTH = 65536
    }

    // Tries each server base URL in turn until one stream connects or the last one fails.
    override fun observeTaskUpdates(): Flow<AppResult<FileManagerTaskStreamEvent>> = flow {
        // Emitted before the context lookup so collectors see a pending state before any network
        // work.
        emit(AppResult.Loading)

        // A context failure is emitted once and the flow completes without opening any stream.
        val context = when (val contextResult = requestContext()) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> {
                emit(contextResult)
                return@flow
            }

            // Ends silently; requestContext as written returns only Success or Error.
            AppResult.Loading -> return@flow
        }

        // With no base URLs there is nothing to try, so the flow reports NetworkUnavailable and
        // ends.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        if (baseUrls.isEmpty()) {
            emit(AppResult.Error(AppError.NetworkUnavailable))
            return@flow
        }

        val failureMessage = "File manager task stream failed."
        // Overwritten on every attempt, so the error emitted at the end describes the latest base
        // URL tried.
        var lastError: AppError = AppError.NetworkUnavailable

        // forEachIndexed is inline, so the return@flow calls inside end the whole flow, not just
        // this iteration.
        baseUrls.forEachIndexed { index, baseUrl ->
            val parser = FileManagerNchanStreamParser()
            // Set once the stream connects; after that, a dropped stream is reported rather than
            // retried on another URL.
            var emittedAnyEvent = false
            // Collects up to the first 65,536 raw bytes of the stream so the body can be checked
            // for a login page after the stream ends.
            val loginProbe = FileManagerLoginProbeBuffer()

            try {
                // Fetches the browse page first; if it comes back as a login payload, the session
                // is treated as expired before the long-lived stream is opened.
                val loginPage = unraidHttpClient.getCheckedText(
                    url = "${baseUrl.trimEnd('/')}/Main/Browse",
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                // Marks the credential expired so later calls see the expired readiness and do not
                // reuse it.
                if (isFileManagerLoginPayload(loginPage)) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }

                // The same stream path as TASK_STREAM_ENDPOINT, joined to the base URL without a
                // trailing slash.
                val url = "${baseUrl.trimEnd('/')}/sub/filemanager"
                // Suspends until the stream ends or fails, emitting Connected on connect and one
                // Update for each update the parser returns. Every chunk is fed to the parser in
                // order, and a chunk may yield zero or more updates.
                unraidHttpClient.getStream(
                    url = url,
                    sessionCookie = context.credential.sessionCookie,
                    sessionCsrfToken = context.credential.csrfToken,
                    referer = baseUrl,
                    acceptHeader = "text/event-stream",
                    tlsPolicy = context.serverProfile.tlsPolicy,
                    onConnected = {
                        emittedAnyEvent = true
                        emit(AppResult.Success(FileManagerTaskStreamEvent.Connected))
                    },
                    onChunk = { chunk ->
                        loginProbe.append(chunk)
                        parser.consume(chunk).forEach { update ->
                            emit(
                                AppResult.Success(
                                    FileManagerTaskStreamEvent.Update(update),
                                ),
                            )
                        }
                    },
                )
                // A stream that ended normally may have carried a login page instead of events,
                // which the probe buffer exposes.
                if (isFileManagerLoginPayload(loginProbe.decode())) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }
                // A stream that ends normally still reaches the error emit below, so the flow
                // always finishes with an error result.
                lastError = AppError.NetworkUnavailable
            } catch (cancellation: CancellationException) {
                // Rethrown so cancelling the collector is not turned into an emitted error.
                throw cancellation
            } catch (error: UnraidHttpStatusException) {
                // 401 or 403 expires the credential and ends the flow rather than trying another
                // base URL.
                if (isCredentialFailure(error)) {
                    webGuiCredentialRepository.markExpired(context.serverId)
                    emit(AppResult.Error(AppError.SessionExpired))
                    return@flow
                }
                // Other status codes keep the code with a fixed message and may fall through to
                // the next base URL.
                lastError = AppError.ApiError(error.statusCode, failureMessage)
            } catch (throwable: Throwable) {
                // Any other throwable is mapped through toAppError with the same failure message.
                lastError = throwable.toAppError(failureMessage)
            }

            // Connected or last URL: emit and stop. Otherwise the loop moves to the next URL.
            // Example with three URLs: the first fails before connecting, so the second is tried;
            // the second connects and later drops, so its error is emitted and the third is never
            // tried.
            if (emittedAnyEvent || index == baseUrls.lastIndex) {
                emit(AppResult.Error(lastError))
                return@flow
            }
        }
    }

    /**
     * Posts mode "file" with action "99" through requestText, so login pages and 401/403 responses
     * expire the credential as for any text request.
     */
    override suspend fun cancelActiveTask(): AppResult<Unit> {
        return toUnitResult(requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                fields = mapOf(
                    "mode" to "file",
                    "action" to "99",
                ),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        })
    }

    /**
     * Asks readFileContent for one byte more than the 2 MiB limit, so a file over the limit is
     * detected without reading all of it into memory.
     */
    override suspend fun readTextFile(
        path: String,
    ): AppResult<FileManagerTextFile> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        return when (
            val result = readFileContent(
                path = normalizedPath,
                maxBytes = MAX_TEXT_FILE_BYTES + 1,
            )
        ) {
            is AppResult.Success -> {
                // Example: 2,097,153 kept bytes means the file exceeds 2,097,152 and yields 413; a
                // file of exactly 2,097,152 bytes passes.
                if (result.data.bytes.size > MAX_TEXT_FILE_BYTES) {
                    return AppResult.Error(AppError.ApiError(CONTENT_TOO_LARGE_CODE, "File is too large to edit."))
                }
                // decodeToString decodes UTF-8 and replaces malformed sequences, so non-UTF-8
                // files may not round-trip byte for byte through saveTextFile.
                val content = result.data.bytes.decodeToString()
                // sizeBytes is the byte count read, not the string length, which differs for
                // multi-byte characters.
                AppResult.Success(
                    FileManagerTextFile(
                        path = normalizedPath,
                        content = content,
                        lineEnding = detectLineEnding(content),
                        sizeBytes = result.data.bytes.size.toLong(),
                    ),
                )
            }

            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    /**
     * Streams the whole file but keeps only its first maxBytes bytes; bytes past the limit are
     * still received and dropped.
     */
    override suspend fun readFileContent(
        path: String,
        maxBytes: Long,
    ): AppResult<FileManagerFileContent> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        // Allowed range is 1 to 33,554,432 bytes, so the assembled array always fits in an
        // Int-sized ByteArray.
        if (maxBytes !in 1..(32L * 1024L * 1024L)) {
            return invalidRequest("Invalid preview size limit.")
        }
        // Chunks are collected as received and joined once at the end, avoiding a buffer resize
        // per chunk.
        val chunks = mutableListOf<ByteArray>()
        var totalBytes = 0L
        // onConnected clears the buffers because a retry on another base URL streams the file
        // again from byte 0.
        val result = downloadFileForProfile(
            profileId = null,
            path = normalizedPath,
            startOffset = 0L,
            onConnected = {
                chunks.clear()
                totalBytes = 0L
            },
            onChunk = { chunk ->
                // Keep only the bytes that still fit under maxBytes.
                val remainingBytes = maxBytes - totalBytes
                if (remainingBytes > 0L) {
                    // Example: maxBytes 10, totalBytes 7 and a 5-byte chunk leave 3 remaining, so
                    // only the first 3 bytes are kept.
                    val keepBytes = minOf(chunk.size.toLong(), remainingBytes).toInt()
                    // A chunk that fits entirely is stored without copying.
                    val keptChunk = if (keepBytes == chunk.size) chunk else chunk.copyOf(keepBytes)
                    chunks += keptChunk
                    totalBytes += keptChunk.size
                }
            },
        )
        // totalBytes never exceeds maxBytes, so toInt cannot overflow.
        return when (result) {
            is AppResult.Success -> AppResult.Success(
                FileManagerFileContent(
                    path = normalizedPath,
                    bytes = ByteArray(totalBytes.toInt()).also { output ->
                        var offset = 0
                        // Copies chunks back to back in arrival order, advancing the offset by
                        // each chunk size.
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

    /**
     * Delegates to the list form with one path; a single invalid path is rejected there, and an
     * empty success list falls back to a 400.
     */
    override suspend fun getMediaSource(
        path: String,
    ): AppResult<FileManagerMediaSource> {
        return getMediaSources(listOf(path)).let { result ->
            when (result) {
                is AppResult.Success -> result.data.firstOrNull()?.let { AppResult.Success(it) }
                    ?: invalidRequest("Invalid media path.")

                is AppResult.Error -> result
                AppResult.Loading -> AppResult.Loading
            }
        }
    }

    override suspend fun getMediaSources(
        paths: List<String>,
    ): AppResult<List<FileManagerMediaSource>> {
        // The return inside map is a non-local return, so the first invalid path ends the whole
        // function with 400.
        val normalizedPaths = paths.map { path ->
            FileManagerPaths.normalize(path)
                ?: return invalidRequest("Invalid media path.")
        }
        // Empty input succeeds without resolving a context or base URL.
        if (normalizedPaths.isEmpty()) return AppResult.Success(emptyList())
        val context = when (val requestContext = requestContext()) {
            is AppResult.Success -> requestContext.data
            is AppResult.Error -> return requestContext
            AppResult.Loading -> return AppResult.Loading
        }
        // Only the first base URL is used and nothing is fetched here through the HTTP client; the
        // descriptors are handed to the caller to load.
        val baseUrl = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
            .firstOrNull()
            ?: return AppResult.Error(AppError.NetworkUnavailable)
        // The trimmed token is used both inside the cookie header and as the separate csrfToken
        // field, so the two stay equal.
        val csrfToken = context.credential.csrfToken.trim()
        val cookieHeader = appendCsrfCookie(
            cookieHeader = context.credential.sessionCookie,
            csrfToken = csrfToken,
        )
        // The referer is the base URL with exactly one trailing slash.
        val refererUrl = "${baseUrl.trimEnd('/')}/"
        return AppResult.Success(
            normalizedPaths.map { path ->
                val url = buildDownloadEndpoint(baseUrl, path)
                // tlsPolicy is adapted to each URL, and cacheKey pairs the server id with the
                // normalized path so the same path on two servers gets distinct keys.
                FileManagerMediaSource(
                    url = url,
                    cookieHeader = cookieHeader,
                    csrfToken = csrfToken,
                    referer = refererUrl,
                    tlsPolicy = context.serverProfile.tlsPolicy.forTransportUrl(url),
                    cacheKey = "${context.serverId}:$path",
                )
            },
        )
    }

    /**
     * Posts mode "save" with the path and content each passed through encodeURLParameter. The
     * content is sent as given, with no line-ending conversion here.
     */
    override suspend fun saveTextFile(path: String, content: String): AppResult<Unit> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid file path.")
        return toUnitResult(requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                fields = mapOf(
                    "mode" to "save",
                    "file" to normalizedPath.encodeURLParameter(),
                    "data" to content.encodeURLParameter(),
                ),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        })
    }

    override suspend fun calculateDirectoryStats(
        paths: List<String>,
    ): AppResult<FileManagerDirectoryStats> {
        // mapNotNull drops invalid paths and distinct drops duplicates, so a size mismatch reveals
        // either case. Example: ["/mnt/a", "/mnt/a"] normalizes to one entry, 1 ≠ 2, and the call
        // fails with 400.
        val normalizedPaths = paths.mapNotNull(FileManagerPaths::normalize).distinct()
        // Every requested path must be valid and unique.
        if (normalizedPaths.size != paths.size || normalizedPaths.isEmpty()) {
            // An empty input list also fails here.
            return invalidRequest("Invalid directory path.")
        }
        // All paths go in one request, joined by newlines into the source field.
        return requestText { context, baseUrl ->
            unraidHttpClient.postCheckedForm(
                url = "${baseUrl.trimEnd('/')}/webGui/include/Control.php",
                fields = mapOf(
                    "mode" to "calc",
                    "source" to normalizedPaths.joinToString("\n").encodeURLParameter(),
                ),
                sessionCookie = context.credential.sessionCookie,
                sessionCsrfToken = context.credential.csrfToken,
                tlsPolicy = context.serverProfile.tlsPolicy,
            )
        }.let { result ->
            when (result) {
                is AppResult.Success -> {
                    // A body the parser cannot read yields null, which becomes ParseError.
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

    /**
     * Active-server upload that always starts from offset 0.
     */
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

    /**
     * Lists the parent directory and looks for an entry whose path equals the normalized path.
     * Success(null) means no such entry was listed, or its size was null.
     */
    override suspend fun getRemoteFileSize(profileId: String, path: String): AppResult<Long?> {
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return invalidRequest("Invalid remote file path.")
        // A path without a parent is rejected before any request.
        val parentPath = FileManagerPaths.parent(normalizedPath)
            ?: return invalidRequest("The remote file must be below /mnt or /boot.")
        return when(val directoryResult = listDirectory(profileId = profileId, path = parentPath)) {
            is AppResult.Success -> {
                // Matching is exact on the normalized path string.
                val fileSize = directoryResult.data.entries.find { it.path == normalizedPath }?.sizeBytes
                AppResult.Success(fileSize)
            }
            is AppResult.Error -> directoryResult
            AppResult.Loading -> AppResult.Loading
        }
    }

    /**
     * Per-profile upload that can resume from startOffset.
     */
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

    /**
     * Reads chunks from the caller and posts each to the upload endpoint tagged with its offset,
     * reporting progress after each one.
     */
    private suspend fun uploadFileForProfile(
        profileId: String?,
        destinationPath: String,
        totalBytes: Long,
        startOffset: Long,
        readChunk: suspend (Long, Int) -> ByteArray,
        onProgress: suspend (FileManagerTransferProgress) -> Unit,
    ): AppResult<Unit> {
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidRequest("Invalid upload path.")
        // startOffset may equal totalBytes. Example: totalBytes 100 and startOffset 100 skip the
        // loop entirely and report success without sending anything.
        if (totalBytes < 0 || startOffset < 0 || startOffset > totalBytes) {
            return invalidRequest("Invalid upload size or offset.")
        }
        // The context is resolved once and reused for every base URL and chunk.
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        var lastError: Throwable? = null
        // Each base URL starts again from startOffset, not from where the previous URL stopped.
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)) {
            var offset = startOffset
            try {
                // An empty upload still sends one request.
                while (offset < totalBytes || (offset == 0L && totalBytes == 0L && startOffset == 0L)) {
                    // Chunks are capped at 20 MiB.
                    val chunkSize = minOf(20_971_520L, totalBytes - offset)
                        .coerceAtLeast(0)
                        .toInt()
                    // The reader gets the current offset and the byte count wanted; returning
                    // fewer non-empty bytes is allowed.
                    val chunk = readChunk(offset, chunkSize)
                    // For an empty upload, chunkSize is 0, so only the 20,971,520-byte cap applies
                    // to what readChunk returns.
                    if (
                        chunk.size > 20_971_520 ||
                        (chunkSize > 0 && chunk.size > chunkSize)
                    ) {
                        return invalidRequest("Upload chunk exceeds the requested size.")
                    }
                    // An empty read before totalBytes is reached means the source is shorter than
                    // declared, which fails with 400 instead of looping forever.
                    if (chunkSize > 0 && chunk.isEmpty()) {
                        return invalidRequest("Upload source ended before the declared size.")
                    }
                    // start carries this chunk's offset and cancel is 0.
                    val uploadEndpoint = buildUploadEndpoint(
                        baseUrl,
                        normalizedPath,
                        offset,
                        false,
                    )
                    // Arguments are positional: URL, body, session cookie, CSRF token, TLS policy.
                    val uploadResponse = unraidHttpClient.postCheckedBytes(
                        uploadEndpoint,
                        chunk,
                        context.credential.sessionCookie,
                        context.credential.csrfToken,
                        context.serverProfile.tlsPolicy,
                    )
                    // The server reports rejection in the body. Text starting with "error:" or
                    // equal to "stop" after trimming ends the upload with a 500 carrying that
                    // text, without trying other base URLs.
                    if (uploadResponse.startsWith("error:") || uploadResponse.trim() == "stop") {
                        return AppResult.Error(
                            AppError.ApiError(
                                500,
                                uploadResponse.ifBlank { "Upload failed." },
                            ),
                        )
                    }
                    // Advances by the bytes actually sent, so a short chunk makes the next read
                    // start right after it.
                    offset += chunk.size
                    // Progress carries the cumulative offset, not the chunk size.
                    onProgress(
                        FileManagerTransferProgress(
                            normalizedPath,
                            offset,
                            totalBytes,
                        ),
                    )
                    // The empty-upload case would otherwise repeat, since offset stays 0.
                    if (totalBytes == 0L) break
                }
                // Recorded only after every chunk has been accepted.
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (exception: CancellationException) {
                // Rethrown before the generic catch so cancellation is not recorded as an upload
                // failure.
                throw exception
            } catch (exception: UnraidHttpStatusException) {
                // 401 or 403 expires the credential and stops without trying other base URLs.
                if (isCredentialFailure(exception)) {
                    return expireCredential(context.serverId)
                }
                // The URL is rebuilt with the offset that failed, so the wrapped error names the
                // failing chunk position.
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
        // When no base URL was tried, lastError is null and requestFailure reports
        // NetworkUnavailable.
        return requestFailure(lastError, "Failed to upload the file.")
    }

    /**
     * Posts an empty body to the upload endpoint with cancel set to 1, trying base URLs in order
     * until one accepts.
     */
    override suspend fun cancelUpload(
        profileId: String,
        destinationPath: String,
    ): AppResult<Unit> {
        val normalizedPath = FileManagerPaths.normalize(destinationPath)
            ?: return invalidRequest("Invalid upload path.")
        val context = when (val contextResult = requestContext(profileId)) {
            is AppResult.Success -> contextResult.data
            is AppResult.Error -> return contextResult
            AppResult.Loading -> return AppResult.Loading
        }

        var lastError: Throwable? = null
        for (baseUrl in serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)) {
            // start is always 1 for a cancel request.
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
                    sessionCsrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (cause: UnraidHttpStatusException) {
                // An auth failure expires the stored credential instead of trying the next base URL.
                if (isCredentialFailure(cause)) {
                    return expireCredential(context.serverId)
                }
                // Non-credential status errors move on to the next base URL.
                lastError = UnraidRequestException(url = endpoint, cause = cause)
            } catch (cause: FileContentTooLargeException) {
                return AppResult.Error(AppError.ApiError(413, "File is too large to preview."))
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                lastError = UnraidRequestException(url = endpoint, cause = cause)
            }
        }

        // Reached only when every base URL failed or none was resolved.
        return requestFailure(lastError, "Failed to cancel the upload.")
    }

    override suspend fun downloadFile(
        path: String,
        onChunk: suspend (ByteArray) -> Unit,
    ): AppResult<Unit> {
        // A retry on the next base URL starts again at offset 0, so the bytes already passed on
        // are skipped instead of being passed on twice.
        var delivered = 0L
        // received counts bytes from the current connection, and delivered counts bytes already
        // passed to the caller. Example: 300 bytes were delivered before a failure, then the next
        // URL sends 200 and 200. The first chunk is skipped entirely, and the second passes its
        // last 100 bytes, making delivered 400.
        var received = 0L
        return downloadFileForProfile(
            profileId = null,
            path = path,
            startOffset = 0L,
            onConnected = { received = 0L },
            onChunk = { chunk ->
                val skip = (delivered - received).coerceIn(0L, chunk.size.toLong()).toInt()
                received += chunk.size
                if (skip < chunk.size) {
                    // Copies only when part of the chunk was already delivered.
                    onChunk(if (skip == 0) chunk else chunk.copyOfRange(skip, chunk.size))
                    delivered = received
                }
            },
        )
    }

    /**
     * Passes onConnected through, so the caller can see from the metadata whether a resume at
     * startOffset was accepted.
     */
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

    internal class FileContentTooLargeException : Exception()

    // Checks the path and offset, resolves the request context, then tries each base URL in turn
    // until one succeeds. A credential failure expires the credential instead of trying further URLs.
    private suspend fun downloadFileForProfile(
        profileId: String?,
        path: String,
        startOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit
    ): AppResult<Unit> {
        // Invalid paths and negative offsets fail with 400 before any context lookup.
        val normalizedPath =
            FileManagerPaths.normalize(path)
                ?: return invalidRequest("Invalid download path.")
        if (startOffset < 0) {
            return invalidRequest("Invalid download offset.")
        }
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        var lastError: Throwable? = null
        // Tried in order; the first URL that completes is recorded for later calls.
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        for (baseUrl in baseUrls) {
            // The endpoint is built per base URL because the path is appended to each base.
            val endpoint = buildDownloadEndpoint(baseUrl, normalizedPath)
            try {
                // onConnected may run more than once across base URLs and range fallbacks, so
                // callers reset any per-connection state there.
                downloadFromBaseUrl(context, baseUrl, endpoint, startOffset, onConnected, onChunk)
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(Unit)
            } catch (error: UnraidHttpStatusException) {
                // 401 or 403 expires the credential and ends the download instead of trying
                // further URLs.
                if (isCredentialFailure(error)) {
                    return expireCredential(context.serverId)
                }
                lastError = UnraidRequestException(endpoint, error)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                lastError = UnraidRequestException(endpoint, error)
            }
        }
        // A null lastError means no base URL was resolved, giving NetworkUnavailable.
        return requestFailure(lastError, "Failed to download the file.")
    }

    /**
     * Thrown from the connect callback to abandon a ranged stream whose partial response does not
     * start at the requested offset.
     */
    internal class DownloadRangeMismatchException : Exception()

    /**
     * Zero or negative offsets stream the whole file once. A positive offset first tries a ranged
     * request and, on a range mismatch, repeats without a range. On that fallback, the metadata
     * carries resumeAccepted false and acceptedOffset 0, so the caller receives the file from byte
     * 0.
     */
    @Throws(UnraidHttpStatusException::class)
    private suspend fun downloadFromBaseUrl(
        context: FileManagerRequestContext,
        baseUrl: String,
        endpoint: String,
        requestedOffset: Long,
        onConnected: suspend (FileManagerDownloadMetadata) -> Unit,
        onChunk: suspend (ByteArray) -> Unit,
    ) {
        /**
         * No range header is sent, so the metadata is built for offset 0.
         */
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

        /**
         * Only DownloadRangeMismatchException triggers the full-download retry; any other error
         * propagates to downloadFileForProfile.
         */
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
        // A server that answers a ranged request with 200 is not treated as a mismatch. The
        // metadata then has resumeAccepted false and acceptedOffset 0, and the stream is the whole
        // file.
        unraidHttpClient.getStreamWithMetadata(
            url = endpoint,
            sessionCookie = context.credential.sessionCookie,
            sessionCsrfToken = context.credential.csrfToken,
            referer = baseUrl,
            acceptHeader = "application/octet-stream,*/*;q=0.8",
            tlsPolicy = context.serverProfile.tlsPolicy,
            rangeStart = rangeStart,
            onConnected = { response ->
                val metadata = response.toDownloadMetadata(rangeStart ?: 0L)
                // A partial response to a ranged request must confirm the requested offset.
                if (rangeStart != null && response.statusCode == 206 && !metadata.resumeAccepted) {
                    // Thrown before the caller's onConnected runs for this response.
                    throw DownloadRangeMismatchException()
                }
                onConnected(metadata)
            },
            onChunk = onChunk,
        )
    }

    /**
     * Builds the browse URL with the path in dir and the fixed page path in path.
     */
    private fun buildBrowseEndpoint(baseUrl: String, path: String): String {
        return URLBuilder("${baseUrl.trimEnd('/')}/webGui/include/Browse.php").apply {
            parameters.append("dir", path.encodeURLParameter())
            parameters.append("path", "Main/Browse")
        }.buildString()
    }

    /**
     * Adds mode "upload", the encoded file path, the chunk start offset, and cancel as "1" or "0".
     */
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

    // Tries each resolved base URL in turn; a login page or credential failure expires the stored credential.
    private suspend fun requestText(
        profileId: String? = null,
        block: suspend (FileManagerRequestContext, String) -> String,
    ): AppResult<String> {
        // The first base URL that returns a non-login payload wins and is recorded. Login payloads
        // and 401/403 expire the credential. Other failures move to the next URL, wrapped with
        // that base URL.
        val context = when (val result = requestContext(profileId)) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            AppResult.Loading -> return AppResult.Loading
        }
        val baseUrls = serverBaseUrlResolver.resolveGraphQlBaseUrls(context.serverProfile)
        var lastError: Throwable? = null
        // forEach is inline, so the returns inside leave requestText directly.
        baseUrls.forEach { baseUrl ->
            try {
                val payload = block(context, baseUrl)
                // Checked before recording success, so a URL serving a login page is never
                // recorded as working.
                if (isFileManagerLoginPayload(payload)) {
                    return expireCredential(context.serverId)
                }
                serverBaseUrlResolver.recordSuccessfulBaseUrl(context.serverId, baseUrl)
                return AppResult.Success(payload)
            } catch (e: UnraidHttpStatusException) {
                if (isCredentialFailure(e)) {
                    return expireCredential(context.serverId)
                }
                lastError = UnraidRequestException(baseUrl, e)
            } catch (e: CancellationException) {
                // Caught after the status exception but before Throwable so cancellation is
                // rethrown, not stored.
                throw e
            } catch (e: Throwable) {
                lastError = UnraidRequestException(baseUrl, e)
            }
        }
        // A null lastError (no base URLs) becomes NetworkUnavailable.
        return requestFailure(lastError, "File manager request failed.")
    }

    private suspend fun requestContext(
        profileId: String? = null,
    ): AppResult<FileManagerRequestContext> {
        // An explicit profileId takes precedence over the active server; with neither, the call
        // fails before any network use.
        val serverId = profileId ?: serverRepository.getActiveServerId()
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // A server id without a stored profile is reported the same way as no active server.
        val serverProfile = serverRepository.getServerProfile(serverId)
            ?: return AppResult.Error(AppError.ActiveServerNotFound)
        // Only the Ready access state yields a context; every other state maps to an error.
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
                    code = 403,
                    message = "WebGUI access is unavailable.",
                ),
            )
            is WebGuiCredentialAccess.NotReady -> AppResult.Error(
                when (access.readiness) {
                    // A missing credential is reported as an expired session.
                    WebGuiCredentialReadiness.MISSING -> AppError.SessionExpired
                    WebGuiCredentialReadiness.EXPIRED -> AppError.SessionExpired
                    // READY reported through NotReady maps to ParseError.
                    WebGuiCredentialReadiness.READY -> AppError.ParseError
                },
            )
        }
    }

    /**
     * Generic so any result type can return it; marking the credential expired happens before the
     * error is returned.
     */
    private suspend fun <T> expireCredential(serverId: String): AppResult<T> {
        webGuiCredentialRepository.markExpired(serverId)
        return AppResult.Error(AppError.SessionExpired)
    }

    /**
     * Both 401 and 403 count as credential failures.
     */
    private fun isCredentialFailure(exception: UnraidHttpStatusException): Boolean {
        return exception.statusCode == 401 || exception.statusCode == 403
    }

    /**
     * Maps the last exception with the given message, or NetworkUnavailable when none was
     * recorded.
     */
    private fun <T> requestFailure(lastError: Throwable?, message: String): AppResult<T> {
        val appError = lastError?.toAppError(message) ?: AppError.NetworkUnavailable
        return AppResult.Error(appError)
    }

    /**
     * Wraps the message in a 400 ApiError.
     */
    private fun invalidRequest(message: String): AppResult.Error {
        return AppResult.Error(
            AppError.ApiError(
                code = 400,
                message = message,
            ),
        )
    }

    /**
     * Discards the response body and keeps only the outcome.
     */
    private fun toUnitResult(result: AppResult<String>): AppResult<Unit> {
        return when (result) {
            is AppResult.Success -> AppResult.Success(Unit)
            is AppResult.Error -> result
            AppResult.Loading -> AppResult.Loading
        }
    }

    /**
     * CRLF is tested first because CRLF text also contains both '\n' and '\r'. Example:
     * "a\r\nb\nc" reports CRLF even though it also has a bare LF, and empty text reports UNKNOWN.
     */
    private fun detectLineEnding(content: String): FileManagerLineEnding {
        return when {
            content.contains("\r\n") -> FileManagerLineEnding.CRLF
            content.contains('\n') -> FileManagerLineEnding.LF
            content.contains('\r') -> FileManagerLineEnding.CR
            else -> FileManagerLineEnding.UNKNOWN
        }
    }

    // A resume is only accepted when the server answers 206 with a range starting at the requested offset.
    internal fun UnraidStreamResponseMetadata.toDownloadMetadata(requestedOffset: Long): FileManagerDownloadMetadata {
        // A missing or malformed header parses to null, which rules out a resume.
        val contentRange = parseContentRange(this.contentRange)
        // Example: requested 1000, status 206 and "bytes 1000-1999/5000" accept the resume, with
        // acceptedOffset 1000 and total 5000.
        val resumeAccepted = requestedOffset > 0L && statusCode == 206 &&
            contentRange != null && contentRange.start == requestedOffset
        val acceptedOffset = if (resumeAccepted) requestedOffset else 0L
        val totalBytes = contentRange?.total ?: contentLength?.let { it + acceptedOffset }
        return FileManagerDownloadMetadata(requestedOffset, acceptedOffset, totalBytes, resumeAccepted)
    }

    // Parses a "bytes start-end/total" header; a total of "*" means unknown.
    private fun parseContentRange(value: String?): ParsedContentRange? {
        // The "bytes " prefix is matched without regard to case, and anything else is rejected.
        val normalized = value?.trim()?.takeIf { it.startsWith("bytes ", ignoreCase = true) } ?: return null
        // Splits on the first slash only. Example: "bytes 0-99/100" gives "0-99" and "100".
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
        // Reversed bounds are rejected.
        if (end < start) {
            return null
        }
        // A non-numeric total also becomes null rather than failing the parse.
        val total = rangeAndTotal[1].takeIf { it != "*" }?.toLongOrNull()
        return ParsedContentRange(start, end, total)
    }

    /**
     * Keeps at most 65,536 bytes; later chunks are ignored once full. Example: with 65,000 bytes
     * held, a 1,000-byte chunk adds only its first 536.
     */
    internal class FileManagerLoginProbeBuffer {
        private var bytes = ByteArray(0)

        fun append(chunk: ByteArray) {
            val remainingCapacity = MAX_LOGIN_PROBE_LENGTH - bytes.size
            if (remainingCapacity <= 0 || chunk.isEmpty()) {
                return
            }
            // Each append allocates a new array holding the old bytes plus the kept slice.
            bytes += chunk.copyOf(min(chunk.size, remainingCapacity))
        }

        /**
         * The cut at 65,536 bytes may split a multi-byte character, and decodeToString replaces
         * the broken sequence.
         */
        fun decode(): String = bytes.decodeToString()
    }

    /**
     * Resolved once per call and passed to each request for every base URL the call tries.
     */
    internal data class FileManagerRequestContext(
        val serverId: String,
        val serverProfile: ServerProfile,
        val credential: WebGuiCredential,
    )

    /**
     * The parser guarantees end is not less than start; total is null when the header gives "*" or
     * a non-numeric value.
     */
    private data class ParsedContentRange(
        val start: Long,
        val end: Long,
        val total: Long?,
    )
}
