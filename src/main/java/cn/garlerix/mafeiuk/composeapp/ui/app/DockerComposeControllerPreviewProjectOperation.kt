package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectOperationPreview
import com.talmeza.shared.domain.dockercompose.usecase.PreviewDockerComposeProjectOperationUseCase

/**
 * Forwards project name and profile selection to the operation preview use case, keeping this
 * function type separate from the perform call, which takes a whole operation.
 */
internal class DockerComposeControllerPreviewProjectOperation(
    private val useCase: PreviewDockerComposeProjectOperationUseCase,
) : suspend (String, DockerComposeProfileSelection) -> AppResult<DockerComposeProjectOperationPreview> {
    override suspend operator fun invoke(
        projectName: String,
        selection: DockerComposeProfileSelection,
    ): AppResult<DockerComposeProjectOperationPreview> {
        return useCase(projectName, selection)
    }
}
