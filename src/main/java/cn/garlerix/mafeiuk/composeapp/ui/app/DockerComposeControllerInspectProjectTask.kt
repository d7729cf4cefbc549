package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.usecase.InspectDockerComposeTaskUseCase

/**
 * Adapts the task inspection use case to a suspend function taking a task id and returning its
 * snapshot result unchanged.
 */
internal class DockerComposeControllerInspectProjectTask(
    private val useCase: InspectDockerComposeTaskUseCase,
) : suspend (String) -> AppResult<DockerComposeTaskSnapshot> {
    override suspend operator fun invoke(taskId: String): AppResult<DockerComposeTaskSnapshot> {
        return useCase(taskId)
    }
}
