package com.talmeza.shared.data.dockercompose

import com.talmeza.shared.domain.dockercompose.DockerComposeCapability
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeOverview
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState

/**
 * A decoded overview means the plugin answered, so compose is AVAILABLE for the profile.
 */
internal fun DockerComposeOverviewDto.toDomain(profileId: String): DockerComposeOverview =
    DockerComposeOverview(
        profileId = profileId,
        capability = DockerComposeCapability(profileId, DockerComposeCapabilityState.AVAILABLE),
        total = total,
        started = started,
        stopped = stopped,
        partial = partial,
        projects = stacks.map(DockerComposeProjectDto::toDomain),
        composeContainerNames = composeContainerNames.mapNotNull { it.normalizedOptionalValue() }.toSet(),
    )

/**
 * The project folder is the id every later request uses; the name is only for display.
 */
internal fun DockerComposeProjectDto.toDomain(): DockerComposeProject =
    DockerComposeProject(
        id = folder,
        name = name.normalizedOptionalValue() ?: folder,
        state = DockerComposeProjectState.fromWire(state),
        runningServices = running.coerceAtLeast(0),
        totalServices = total.coerceAtLeast(0),
        iconUrl = icon.normalizedOptionalValue(),
        webUiUrl = webui.normalizedOptionalValue(),
        startedAt = startedAt.normalizedOptionalValue(),
        updateState = DockerComposeUpdateState.fromWire(update),
    )
