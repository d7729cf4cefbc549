package cn.garlerix.mafeiuk.composeapp.ui.app

import cn.garlerix.mafeiuk.composeapp.ui.controller.DockerStatsSessionState
import cn.garlerix.mafeiuk.composeapp.ui.controller.WebGuiCredentialUiState
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginWebGuiAccessSnapshot
import cn.garlerix.mafeiuk.composeapp.ui.plugins.PluginWebGuiAvailability
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerStatsUiState

import com.talmeza.shared.domain.docker.DockerSummary
import com.talmeza.shared.domain.entitlement.AccessDecision
import com.talmeza.shared.domain.webgui.WebGuiCredentialReadiness

fun projectDockerStatsUiState(
    statsState: DockerStatsSessionState,
    summary: DockerSummary?,
): DockerStatsUiState {
    // Stats from a session for another server, or with no summary loaded, are dropped entirely and
    // an empty default state is returned.
    if (summary == null || statsState.serverId != summary.serverId) {
        return DockerStatsUiState()
    }

    // Only samples for containers in the current summary are kept, so a removed container's stale
    // sample disappears from the UI.
    val visibleContainerIds = summary.containers.mapTo(HashSet()) { container -> container.id }
    return DockerStatsUiState(
        availability = statsState.availability,
        samplesByContainerId = statsState.samplesByContainerId.filterKeys { containerId ->
            containerId in visibleContainerIds
        },
        error = statsState.error,
    )
}

internal fun WebGuiCredentialUiState.toPluginWebGuiAccessSnapshot(): PluginWebGuiAccessSnapshot {
    val resolvedServerId = activeServerId
    // Branch order matters: an unresolved or serverless state always reads as loading, and
    // entitlement or verification problems take precedence over API authorization and credential
    // readiness.
    val availability = when {
        resolvedServerId == null || !isResolved -> PluginWebGuiAvailability.LOADING
        accessDecision is AccessDecision.RequiresPro -> PluginWebGuiAvailability.ENTITLEMENT_REQUIRED
        accessDecision is AccessDecision.VerificationUnavailable -> PluginWebGuiAvailability.UNAVAILABLE
        requiresApiAuthorization -> PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED
        accessDecision == AccessDecision.Allowed && readiness == WebGuiCredentialReadiness.READY -> PluginWebGuiAvailability.READY
        // Allowed access without a ready credential means the user still has to supply WebGUI
        // credentials.
        accessDecision == AccessDecision.Allowed -> PluginWebGuiAvailability.CREDENTIAL_REQUIRED
        else -> PluginWebGuiAvailability.UNAVAILABLE
    }
    return PluginWebGuiAccessSnapshot(
        serverId = resolvedServerId,
        availability = availability,
    )
}
