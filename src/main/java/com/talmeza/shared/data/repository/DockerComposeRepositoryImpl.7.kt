package com.talmeza.shared.data.repository

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.data.dockercompose.DockerComposeTaskParser
import com.talmeza.shared.domain.dockercompose.DockerComposeRepository
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskOwnership
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskState
import com.talmeza.shared.network.client.ServerBaseUrlResolver

private const val CHECK_STACK_LOCK_FUNCTION = "checkStackLock"

class DockerComposeRepositoryImpl(
    private val serverBaseUrlResolver: ServerBaseUrlResolver,
    private val taskParser: DockerComposeTaskParser,
) : DockerComposeRepository {
    /**
     * Tries each base URL in turn until lock state, last command log and stack result
     * have all been read; an expired session ends the search at once.
     */
    override suspend fun inspectTask(projectId: String): AppResult<DockerComposeTaskSnapshot> {
        // A project id that fails validation is rejected before any network call is made.
        val normalizedProjectId = projectId.validProjectId()
            ?: return invalidRequest("Docker Compose project is required.")
        val context = when (val result = resolveRequestContext()) {
            is AppResult.Success -> result.data
            is AppResult.Error -> return result
            // Loading while resolving the context is passed through rather than treated as an
            // error.
            AppResult.Loading -> return AppResult.Loading
        }
        // Returned only if every base URL fails; with an empty URL list this NetworkUnavailable is
        // the result.
        var lastError: AppError = AppError.NetworkUnavailable

        context.baseUrls.forEach { baseUrl ->
            val locked = loadTaskPayload(
                context,
                baseUrl,
                normalizedProjectId,
                CHECK_STACK_LOCK_FUNCTION,
                DockerComposeRepositoryImplInspectTaskLockClosure(taskParser),
            )
            when (locked) {
                is AppResult.Success -> {
                    // The command log is read only once the lock read succeeded on this same URL;
                    // a failure moves on to the next URL.
                    val commandLog = loadTaskPayload(
                        context,
                        baseUrl,
                        normalizedProjectId,
                        "getLastCmdLog",
                        DockerComposeRepositoryImplInspectTaskLogClosure(taskParser),
                    )
                    when (commandLog) {
                        is AppResult.Success -> {
                            val readback = loadTaskPayload(
                                context,
                                baseUrl,
                                normalizedProjectId,
                                "getStackResult",
                                DockerComposeRepositoryImplInspectTaskResultClosure(taskParser),
                            )
                            when (readback) {
                                is AppResult.Success -> {
                                    // Recorded only after all three reads succeed on this URL; a
                                    // partial success on one URL is never recorded.
                                    serverBaseUrlResolver.recordSuccessfulBaseUrl(context.profileId, baseUrl)
                                    return AppResult.Success(
                                        DockerComposeTaskSnapshot(
                                            profileId = context.profileId,
                                            projectId = normalizedProjectId,
                                            state = when {
                                                // A held stack lock wins over any stored result, so
                                                // a task still running reports RUNNING even if an
                                                // older result exists.
                                                locked.data -> DockerComposeTaskState.RUNNING
                                                // A null result or one with no success flag falls
                                                // through to STATUS_UNKNOWN.
                                                readback.data?.successful == true -> DockerComposeTaskState.COMPLETED
                                                readback.data?.successful == false -> DockerComposeTaskState.FAILED
                                                else -> DockerComposeTaskState.STATUS_UNKNOWN
                                            },
                                            ownership = DockerComposeTaskOwnership.EXTERNAL,
                                            logOutput = commandLog.data,
                                            result = readback.data,
                                        ),
                                    )
                                }
                                is AppResult.Error -> {
                                    // An expired session would fail on every base URL alike, so it
                                    // is returned at once instead of trying the next one.
                                    if (readback.error == AppError.SessionExpired) return readback
                                    lastError = readback.error
                                }
                                // A Loading reply is ignored, so the loop moves on to the next URL
                                // without changing lastError.
                                AppResult.Loading -> Unit
                            }
                        }
                        is AppResult.Error -> {
                            if (commandLog.error == AppError.SessionExpired) return commandLog
                            lastError = commandLog.error
                        }
                        AppResult.Loading -> Unit
                    }
                }
                is AppResult.Error -> {
                    if (locked.error == AppError.SessionExpired) return locked
                    lastError = locked.error
                }
                AppResult.Loading -> Unit
            }
        }
        return AppResult.Error(lastError)
    }

}
