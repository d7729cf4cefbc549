package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.server.ServerProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Enriches a Docker summary with update statuses and resolved icons, fetched concurrently.
internal class DockerRepositoryImplSummaryEnrichment(
    private val summary: DockerSummary,
    private val repository: DockerRepositoryImpl,
    private val serverProfile: ServerProfile
) : suspend (CoroutineScope) -> DockerSummary {

    /**
     * Both requests start before either is awaited, so the two fetches overlap instead of running
     * in sequence; a failure in either one surfaces at its await.
     */
    override suspend fun invoke(scope: CoroutineScope): DockerSummary {
        val updateStatuses = scope.async { repository.fetchDockerUpdateStatuses(serverProfile) }
        val resolvedIcons = scope.async { repository.resolveDockerIcons(summary, serverProfile) }
        // Update statuses are applied first, and the icons are then laid onto that result, so the
        // returned summary carries both.
        val updated = summary.withDockerUpdateStatuses(updateStatuses.await())
        return updated.withResolvedDockerIcons(resolvedIcons.await())
    }
}
