/*
 * Immutable state for the Docker Compose screen: the profile's capability and projects, loading
 * and error fields for the overview, per-project load states, and string sets marking which
 * project operations, service operations and update checks are in progress. It also holds the
 * pending project action, the command output being shown, and its loading and error fields.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeCapabilityState
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot

data class DockerComposeUiState(
    val profileId: String? = null,
    val capability: DockerComposeCapabilityState? = null,
    val projects: List<DockerComposeProject> = emptyList(),
    val initialLoading: Boolean = false,
    val refreshing: Boolean = false,
    val overviewError: AppError? = null,
    val projectLoads: Map<String, DockerComposeProjectLoadState> = emptyMap(),
    val projectOperations: Set<String> = emptySet(),
    val serviceOperations: Set<String> = emptySet(),
    val updateChecks: Set<String> = emptySet(),
    val checkingAllUpdates: Boolean = false,
    val actionError: AppError? = null,
    val pendingProjectAction: DockerComposeProjectActionUiState? = null,
    val commandOutput: DockerComposeTaskSnapshot? = null,
    val loadingCommandOutputProjectId: String? = null,
    val commandOutputError: AppError? = null,
)
