/*
 * Holds the state of confirming one action on a Compose project: the requested and effective
 * profiles, the affected services and the orphan-removal option.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction

data class DockerComposeProjectActionUiState(
    val projectId: String,
    val projectName: String,
    val action: DockerComposeProjectAction,
    val requestedProfiles: DockerComposeProfileSelection = DockerComposeProfileSelection.Default,
    val effectiveProfiles: DockerComposeProfileSelection = DockerComposeProfileSelection.Default,
    val availableProfiles: List<String> = emptyList(),
    val affectedServices: List<String> = emptyList(),
    val loadingScope: Boolean = true,
    val confirming: Boolean = false,
    val removeOrphans: Boolean = false,
    val scopeError: AppError? = null,
) {
    /**
     * True only when the scope has loaded, no confirmation is in progress and no scope error is
     * set. With the defaults it starts false, because loadingScope is true.
     */
    val canConfirm: Boolean
        get() = !loadingScope && !confirming && scopeError == null
}
