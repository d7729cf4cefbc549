package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerBatchUpdateResult
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerSummary

/**
 * Container ids as the batch update compares them: surrounding whitespace is dropped.
 */
internal fun normalizedDockerId(id: String): String = id.trim()

/**
 * Sorts each requested id by what the server reports after the batch: no update pending means
 * updated, an update still pending means remaining, and a container that is missing or whose
 * update state is unknown is unknown. The refreshed summary is preferred; the containers the
 * mutation returned are the fallback.
 */
internal fun classifyDockerBatchUpdate(
    requestedIds: List<String>,
    returnedContainers: List<DockerContainerSummary>,
    summary: DockerSummary?,
    serverError: AppError?,
): DockerBatchUpdateResult {
    val refreshed = summary?.containers.orEmpty().associateBy { normalizedDockerId(it.id) }
    val returned = returnedContainers.associateBy { normalizedDockerId(it.id) }
    val updated = mutableListOf<String>()
    val remaining = mutableListOf<String>()
    val unknown = mutableListOf<String>()
    requestedIds.forEach { id ->
        val container = refreshed[id] ?: returned[id]
        when (container?.isUpdateAvailable) {
            false -> updated += id
            true -> remaining += id
            null -> unknown += id
        }
    }
    return DockerBatchUpdateResult(
        requestedIds = requestedIds,
        updatedIds = updated,
        remainingIds = remaining,
        unknownIds = unknown,
        serverError = serverError,
    )
}
