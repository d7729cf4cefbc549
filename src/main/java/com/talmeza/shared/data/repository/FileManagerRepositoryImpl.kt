package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.parser.buildFileManagerOperationFields
import com.talmeza.shared.data.parser.parseFileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerDirectory
import com.talmeza.shared.domain.filemanager.FileManagerOperation
import com.talmeza.shared.domain.filemanager.FileManagerPaths
import com.talmeza.shared.domain.filemanager.FileManagerRepository
import com.talmeza.shared.domain.server.ServerRepository
import com.talmeza.shared.domain.webgui.WebGuiCredentialRepository
import com.talmeza.shared.network.client.ServerBaseUrlResolver
import com.talmeza.shared.network.client.UnraidHttpClient

class FileManagerRepositoryImpl(
    private val serverRepository: ServerRepository,
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val webGuiCredentialRepository: WebGuiCredentialRepository,
    private val unraidHttpClient: UnraidHttpClient,
) : FileManagerRepository {

    override suspend fun listDirectory(path: String): AppResult<FileManagerDirectory> =
        listDirectory(profileId = null, path)

    private suspend fun listDirectory(
        profileId: String?,
        path: String,
    ): AppResult<FileManagerDirectory> {
        // A path that fails normalization is rejected as a 400 before any request is sent, so the
        // server never sees an unnormalized path.
        val normalizedPath = FileManagerPaths.normalize(path)
            ?: return AppResult.Error(AppError.ApiError(400, "Invalid file manager path."))
        return when (
            val result = requestText(profileId) { context, baseUrl ->
                unraidHttpClient.getCheckedText(
                    endpoint = buildBrowseEndpoint(baseUrl, normalizedPath),
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            }
        ) {
            is AppResult.Success -> runCatching {
                // The parser gets the normalized path rather than the caller's raw one. Any
                // exception it throws becomes ParseError instead of reaching the caller.
                parseFileManagerDirectory(result.data, normalizedPath)
            }.fold(
                onSuccess = { AppResult.Success(it) },
                onFailure = { AppResult.Error(AppError.ParseError) },
            )
            is AppResult.Error -> result
            // Loading is passed through unchanged, so callers must handle it here too.
            AppResult.Loading -> AppResult.Loading
        }
    }

    override suspend fun startOperation(operation: FileManagerOperation): AppResult<Unit> {
        // A null field set means the operation could not be encoded, so nothing is posted.
        val fields = buildFileManagerOperationFields(operation)
            ?: return invalidRequest("Invalid file operation.")
        return toUnitResult(
            requestText { context, baseUrl ->
                unraidHttpClient.postCheckedForm(
                    endpoint = "${baseUrl.trimEnd('/')}$CONTROL_ENDPOINT",
                    fields = fields,
                    sessionCookie = context.credential.sessionCookie,
                    csrfToken = context.credential.csrfToken,
                    tlsPolicy = context.serverProfile.tlsPolicy,
                )
            },
        )
    }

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
        const val ACTION_CANCEL = 99
        /**
         * 2L * 1024 * 1024 = 2,097,152 bytes; 32 MiB below is 33,554,432.
         */
        const val MAX_TEXT_FILE_BYTES = 2L * 1024 * 1024
        const val MAX_IN_MEMORY_FILE_BYTES = 32L * 1024 * 1024
        /**
         * 20 * 1024 * 1024 = 20,971,520, which still fits in an Int.
         */
        const val UPLOAD_CHUNK_BYTES = 20 * 1024 * 1024

        const val MAX_LOGIN_PROBE_BYTES = 64 * 1024
    }
}
