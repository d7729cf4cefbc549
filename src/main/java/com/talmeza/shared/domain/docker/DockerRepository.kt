/*
 * Declares suspending operations for reading Docker summaries and logs and for changing
 * containers, with results wrapped in AppResult except for enrichment. Implementations must supply
 * summary, logs, update, start and stop themselves. Pause, unpause, restart, remove and both batch
 * updates default to an UnsupportedServerVersion error, so callers must expect that error rather
 * than assume support.
 */
package com.talmeza.shared.domain.docker

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.common.model.AppResult

interface DockerRepository {
    suspend fun getDockerSummary(): AppResult<DockerSummary>

    /**
     * Defaults to returning the given summary unchanged, so enrichment is an optional extra step
     * after getDockerSummary.
     */
    suspend fun enrichDockerSummary(summary: DockerSummary): DockerSummary = summary

    suspend fun getContainerLogs(
        containerId: String,
        since: String? = null,
        tail: Int? = null,
    ): AppResult<DockerLogsPage>

    suspend fun updateContainer(containerId: String): AppResult<DockerContainerSummary>

    suspend fun startContainer(containerId: String): AppResult<DockerContainerSummary>

    suspend fun stopContainer(containerId: String): AppResult<DockerContainerSummary>

    suspend fun pauseContainer(containerId: String): AppResult<DockerContainerSummary> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }

    suspend fun unpauseContainer(containerId: String): AppResult<DockerContainerSummary> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }

    suspend fun restartContainer(containerId: String): AppResult<DockerContainerSummary> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }

    suspend fun removeContainer(containerId: String, withImage: Boolean): AppResult<Unit> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }

    suspend fun updateAllContainers(): AppResult<DockerBatchMutationOutcome> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }

    /**
     * Takes an explicit id list, unlike updateAllContainers, yet the default ignores it and fails
     * the same way.
     */
    suspend fun updateContainers(containerIds: List<String>): AppResult<DockerBatchMutationOutcome> {
        return AppResult.Error(AppError.UnsupportedServerVersion)
    }
}
