package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileSaveResult

/**
 * Suspending action that saves the editor text held in the captured state against the given
 * document.
 */
internal class DockerComposeConfigurationControllerSaveFileAction(
    private val controller: DockerComposeConfigurationController,
    private val document: DockerComposeFileDocument,
    private val state: DockerComposeConfigurationUiState,
    private val detectedProfiles: List<String>,
) : suspend () -> AppResult<DockerComposeFileSaveResult> {
    /**
     * Content comes from the state captured at construction, so later edits are not included in
     * this save.
     */
    override suspend fun invoke(): AppResult<DockerComposeFileSaveResult> {
        return controller.saveFile(
            document,
            state.editorContent,
            detectedProfiles,
        )
    }
}
