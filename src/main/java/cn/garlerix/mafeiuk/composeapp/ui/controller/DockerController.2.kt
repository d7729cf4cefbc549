package cn.garlerix.mafeiuk.composeapp.ui.controller

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerNativeAppsUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerSelectionState

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerState
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.docker.nativeapp.DockerNativeAppPreference
import com.talmeza.shared.domain.docker.nativeapp.buildDockerNativeAppAssociationKey

private const val DOCKER_UPDATE_DISMISS_REFRESH_DELAY_MILLIS = 350L
private const val DOCKER_UPDATE_REFRESH_ATTEMPTS = 24
private const val DOCKER_UPDATE_REFRESH_INTERVAL_MILLIS = 2_500L
private const val MAX_WEB_GUI_LOG_LINES = 300

/**
 * Leading slashes are stripped after trimming, so " /web " and "web" normalize to the same name.
 */
internal fun String.normalizedDockerContainerName(): String = trim().trimStart('/')

internal fun dockerContainerNotFoundError(value: String): AppError =
    AppError.ApiError(
        40401,
        "Docker container not found: ${value.trim()}"
    )

internal fun dockerWriteBusyError(): AppError =
    AppError.ApiError(
        40902,
        "A Docker write operation is already running"
    )

/**
 * Matches on the association key built from profile and container, so the same container under
 * another profile has no preference here.
 */
internal fun List<DockerNativeAppPreference>.preferenceFor(
    profileId: String,
    container: DockerContainerSummary
): DockerNativeAppPreference? {
    val associationKey = buildDockerNativeAppAssociationKey(profileId, container)
    return firstOrNull { preference -> preference.associationKey == associationKey }
}

/**
 * Keeps only selected ids whose containers still have a pending update; a null summary or disabled
 * selection resets to an empty state.
 */
fun DockerSelectionState.pruned(summary: DockerSummary?): DockerSelectionState {
    if (summary == null) return DockerSelectionState()
    if (!this.enabled) return DockerSelectionState()
    val updateableIds = summary.containers
        .asSequence()
        .filter(DockerContainerSummary::hasPendingUpdate)
        .map(DockerContainerSummary::id)
        .toSet()
    // A linked set keeps the original selection order while dropping stale ids.
    return copy(selectedIds = selectedIds.filterTo(linkedSetOf(), updateableIds::contains))
}

internal fun DockerContainerSummary.hasPendingUpdate(): Boolean =
    isUpdateAvailable == true || isRebuildReady == true

/**
 * Replaces the container with the same id, keeping the best icon from either copy, then re-sorts
 * running containers first and by lowercase name.
 */
internal fun DockerSummary.withUpdatedContainer(
    updatedContainer: DockerContainerSummary
): DockerSummary {
    val updatedContainers = containers
        .map { container ->
            if (container.id != updatedContainer.id) {
                container
            } else {
                // Prefer inline data: icons, then fall back to any non-blank icon URL.
                val resolvedIcon = updatedContainer.iconUrl.takeIf(String?::isResolvedDockerIcon)
                    ?: container.iconUrl.takeIf(String?::isResolvedDockerIcon)
                    ?: updatedContainer.iconUrl.takeIf(String?::isUsableDockerIcon)
                    ?: container.iconUrl.takeIf(String?::isUsableDockerIcon)
                updatedContainer.copy(
                    iconUrl = resolvedIcon
                )
            }
        }.sortedWith(
            compareByDescending<DockerContainerSummary> { it.state == DockerContainerState.RUNNING }
                .thenBy { it.name.lowercase() }
        )

    // Counts are recomputed from the new list so they never drift from the containers shown.
    return copy(
        runningCount = updatedContainers.count { it.state == DockerContainerState.RUNNING },
        totalCount = updatedContainers.size,
        containers = updatedContainers
    )
}

private fun DockerSummary.withoutContainer(containerId: String): DockerSummary {
    val remainingContainers = containers.filterNot { container -> container.id == containerId }
    return copy(
        runningCount = remainingContainers.count { it.state == DockerContainerState.RUNNING },
        totalCount = remainingContainers.size,
        containers = remainingContainers
    )
}

private fun DockerNativeAppsUiState.withoutContainer(containerId: String): DockerNativeAppsUiState =
    copy(
        resolutionsByContainerId = resolutionsByContainerId - containerId,
        picker = picker?.takeUnless { it.containerId == containerId }
    )

/**
 * Carries icons and update flags from the previous summary of the same server; null flags in the
 * new data fall back to the previous values.
 */
fun DockerSummary.withPreservedDockerEnhancements(
    previous: DockerSummary?
): DockerSummary {
    // A different server means the old data describes other containers, so nothing is carried
    // over.
    if (previous == null || previous.serverId != this.serverId) {
        return this
    }
    val previousContainersById = previous.containers.associateBy { it.id }
    val preservedContainers = containers.map { container ->
        val previousContainer = previousContainersById[container.id] ?: return@map container
        val resolvedIcon = container.iconUrl.takeIf(String?::isResolvedDockerIcon)
            ?: previousContainer.iconUrl.takeIf(String?::isResolvedDockerIcon)
            ?: container.iconUrl.takeIf(String?::isUsableDockerIcon)
            ?: previousContainer.iconUrl.takeIf(String?::isUsableDockerIcon)
        container.copy(
            iconUrl = resolvedIcon,
            isUpdateAvailable = container.isUpdateAvailable ?: previousContainer.isUpdateAvailable,
            isRebuildReady = container.isRebuildReady ?: previousContainer.isRebuildReady
        )
    }
    return copy(containers = preservedContainers)
}

/**
 * Inline data icons need no further fetch and so outrank plain icon URLs.
 */
private fun String?.isResolvedDockerIcon(): Boolean =
    this?.startsWith("data:", ignoreCase = true) == true

private fun String?.isUsableDockerIcon(): Boolean =
    !isNullOrBlank()

/**
 * Unlike preservation, the enriched update flags overwrite even with null, while the icon only
 * changes when the enriched one is inline data.
 */
fun DockerSummary.mergeDockerEnhancements(enriched: DockerSummary): DockerSummary {
    if (this.serverId != enriched.serverId) return this
    val enrichedById = enriched.containers.associateBy { it.id }
    val updatedContainers = containers.map { container ->
        val enrichedContainer = enrichedById[container.id] ?: return@map container
        container.copy(
            iconUrl = enrichedContainer.iconUrl.takeIf { it.isResolvedDockerIcon() } ?: container.iconUrl,
            isUpdateAvailable = enrichedContainer.isUpdateAvailable,
            isRebuildReady = enrichedContainer.isRebuildReady
        )
    }
    return copy(containers = updatedContainers)
}
