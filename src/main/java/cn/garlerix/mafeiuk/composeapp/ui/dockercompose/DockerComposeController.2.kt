package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeResourceSample
import com.talmeza.shared.domain.dockercompose.DockerComposeService
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState

fun DockerComposeProjectState.availableProjectActions(): List<DockerComposeProjectAction> = when (this) {
    DockerComposeProjectState.STARTED -> listOf(
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    DockerComposeProjectState.STOPPED -> listOf(
        DockerComposeProjectAction.START,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    DockerComposeProjectState.PARTIAL,
    DockerComposeProjectState.PAUSED -> listOf(
        DockerComposeProjectAction.START,
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        DockerComposeProjectAction.LOGS,
    )

    // Only logs are offered while a project is busy or its state unknown, so no lifecycle action
    // can race an operation in progress.
    DockerComposeProjectState.BUSY,
    DockerComposeProjectState.UNKNOWN -> listOf(DockerComposeProjectAction.LOGS)
}

fun DockerComposeServiceState.availableServiceActions(): List<DockerComposeServiceAction> = when (this) {
    DockerComposeServiceState.RUNNING -> listOf(
        DockerComposeServiceAction.PAUSE,
        DockerComposeServiceAction.STOP,
        DockerComposeServiceAction.RESTART,
    )

    DockerComposeServiceState.PAUSED -> listOf(
        DockerComposeServiceAction.UNPAUSE,
        DockerComposeServiceAction.STOP,
        DockerComposeServiceAction.RESTART,
    )

    DockerComposeServiceState.STOPPED,
    DockerComposeServiceState.UNKNOWN -> listOf(DockerComposeServiceAction.START)

    // A restarting service offers no actions until it settles.
    DockerComposeServiceState.RESTARTING -> emptyList()
}

/**
 * The NUL separator cannot occur in either part, so distinct (project, container) pairs never
 * produce the same key, as "a"+"b:c" and "a:b"+"c" could with a printable separator.
 */
fun serviceOperationKey(projectId: String, containerName: String): String = "$projectId\u0000$containerName"

internal fun DockerComposeUiState.withProjectUpdates(
    update: DockerComposeUpdateCheck,
): DockerComposeUiState = copy(
    projects = projects.map { project ->
        if (project.id != update.projectId) {
            project
        } else {
            project.copy(
                projectState = update.projectState,
                services = project.services.map { service ->
                    val updateState = update.serviceStates[service.serviceName]
                        ?: update.serviceStates[service.name]
                    service.copy(updateState = updateState ?: service.updateState)
                },
            )
        }
    },
)

/**
 * Updates are applied one after another; each touches only the project with its own id.
 */
internal fun DockerComposeUiState.withSavedProjectUpdates(
    updates: Map<String, DockerComposeUpdateCheck>,
): DockerComposeUiState = updates.values.fold(this) { state, update -> state.withProjectUpdates(update) }

// Full hexadecimal container ids are shortened to Docker's 12-character short form.
internal fun String.normalizedContainerId(): String {
    val normalized = trim().lowercase()
    // Only ids whose first 12 characters are all lowercase hex are cut, so longer names such as
    // "my-database-container" pass through unchanged; an id of exactly 12 characters is already
    // short.
    return if (normalized.length > 12 && normalized.take(12).all { it.isDigit() || it in 'a'..'f' }) {
        normalized.take(12)
    } else {
        normalized
    }
}

internal fun aggregateResources(services: List<DockerComposeService>): DockerComposeResourceSample? {
    val samples = services.mapNotNull { it.resources }
    if (samples.isEmpty()) return null

    // Each total is null only when no sample reported that field, so one service missing a value
    // does not blank the project total; the sum then covers the reporting services only.
    val memoryUsed = samples.mapNotNull { it.memoryUsedBytes }.takeIf { it.isNotEmpty() }?.sum()
    val memoryLimit = samples.mapNotNull { it.memoryLimitBytes }.takeIf { it.isNotEmpty() }?.sum()
    return DockerComposeResourceSample(
        containerId = "project",
        cpuPercent = samples.mapNotNull { it.cpuPercent }.takeIf { it.isNotEmpty() }?.sum(),
        memoryUsedBytes = memoryUsed,
        memoryLimitBytes = memoryLimit,
        memoryPercent = if (memoryUsed != null && memoryLimit != null && memoryLimit > 0L) {
            memoryUsed.toDouble() / memoryLimit.toDouble() * 100.0
        } else {
            null
        },
        networkInputBytes = samples.mapNotNull { it.networkInputBytes }.takeIf { it.isNotEmpty() }?.sum(),
        networkOutputBytes = samples.mapNotNull { it.networkOutputBytes }.takeIf { it.isNotEmpty() }?.sum(),
        diskReadBytes = samples.mapNotNull { it.diskReadBytes }.takeIf { it.isNotEmpty() }?.sum(),
        diskWriteBytes = samples.mapNotNull { it.diskWriteBytes }.takeIf { it.isNotEmpty() }?.sum(),
        capturedAtEpochMillis = samples.maxOf { it.capturedAtEpochMillis },
    )
}
