/*
 * Helpers for the Docker Compose task code: converting an operation into task metadata, building a
 * string key from a profile and project, and creating the two fixed API errors for a busy project
 * and for an invalid operation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata

/**
 * The metadata constructor takes its arguments by position, so this order must match its parameter
 * order.
 */
internal fun DockerComposeOperation.toMetadata(): DockerComposeTaskMetadata = DockerComposeTaskMetadata(
    profileId,
    projectId,
    action,
    startedAtEpochMillis,
    localTaskId,
)

/**
 * For example, profile p1 and project web give external:p1:web.
 */
internal fun externalTaskKey(
    profileId: String,
    projectId: String,
): String = "external:$profileId:$projectId"

internal fun composeTaskBusyError(): AppError = AppError.ApiError(
    code = 40902,
    message = "A Docker Compose operation is already running for this project",
)

internal fun invalidComposeTaskRequestError(): AppError = AppError.ApiError(
    code = 40002,
    message = "Invalid Docker Compose operation",
)
