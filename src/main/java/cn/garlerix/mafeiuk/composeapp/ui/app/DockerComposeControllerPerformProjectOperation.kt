package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.usecase.PerformDockerComposeProjectOperationUseCase

/**
 * Runs a project operation through its use case and hands back the task metadata result, so the
 * caller can follow the started task.
 */
internal class DockerComposeControllerPerformProjectOperation(
    private val useCase: PerformDockerComposeProjectOperationUseCase,
) : suspend (DockerComposeOperation) -> AppResult<DockerComposeTaskMetadata> {
    override suspend operator fun invoke(operation: DockerComposeOperation): AppResult<DockerComposeTaskMetadata> {
        return useCase(operation)
    }
}
