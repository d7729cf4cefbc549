package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeOperation
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskMetadata
import com.talmeza.shared.domain.dockercompose.usecase.PerformDockerComposeProjectOperationUseCase

/**
 * Adapts the compose-operation use case to a plain suspend function type so callers depend only on
 * the function shape.
 */
internal class DockerComposeTaskControllerPerformProjectOperation(
    private val useCase: PerformDockerComposeProjectOperationUseCase
) : suspend (DockerComposeOperation) -> AppResult<DockerComposeTaskMetadata> {
    /**
     * Passes the operation straight through; success or failure comes back unchanged inside the
     * AppResult.
     */
    override suspend fun invoke(
        operation: DockerComposeOperation
    ): AppResult<DockerComposeTaskMetadata> = useCase.invoke(operation)
}
