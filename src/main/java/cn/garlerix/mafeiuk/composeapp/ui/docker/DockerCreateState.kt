/*
 * Snapshot of the container-creation screen: the current page, the loaded environment and draft
 * being edited, any open host-path picker, loading and error flags, validation, and the progress
 * and outcome of creation.
 */
package cn.garlerix.mafeiuk.composeapp.ui.docker

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.docker.DockerContainerConfiguration
import com.talmeza.shared.domain.docker.DockerContainerDraft
import com.talmeza.shared.domain.docker.DockerContainerSummary
import com.talmeza.shared.domain.docker.DockerCreateEnvironment
import com.talmeza.shared.domain.docker.DockerCreateValidationResult

data class DockerCreateState(
    val page: DockerCreatePage = DockerCreatePage.TEMPLATE,
    val editing: Boolean = false,
    val environment: DockerCreateEnvironment? = null,
    val draft: DockerContainerDraft? = null,
    val selectedConfigurationId: String? = null,
    val hostPathPicker: DockerHostPathPickerState? = null,
    val loadingEnvironment: Boolean = false,
    val loadingTemplate: Boolean = false,
    val loadError: AppError? = null,
    val validation: DockerCreateValidationResult? = null,
    val creating: Boolean = false,
    val connected: Boolean = false,
    val verifying: Boolean = false,
    val progressLines: List<DockerCreateProgressLine> = emptyList(),
    val progressPercent: Int? = null,
    val createdContainer: DockerContainerSummary? = null,
    val createError: AppError? = null,
    val handoffNotice: String? = null,
) {
    /**
     * Recomputed on each read by matching selectedConfigurationId against the draft's
     * configurations. It is null when there is no draft, no id or no match, and it takes the first
     * match if ids repeat.
     */
    val selectedConfiguration: DockerContainerConfiguration?
        get() = draft?.configurations?.firstOrNull { it.id == selectedConfigurationId }
}
