package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTaskSnapshot
import com.talmeza.shared.domain.dockercompose.usecase.InspectDockerComposeTaskUseCase

/**
 * Adapts the task-inspection use case to a suspend function taking a task id, so callers need not
 * hold the use case itself.
 */
internal class DockerComposeTaskControllerInspectProjectTask(
    private val useCase: InspectDockerComposeTaskUseCase
) : suspend (String) -> AppResult<DockerComposeTaskSnapshot> {
    override suspend fun invoke(taskId: String): AppResult<DockerComposeTaskSnapshot> =
        useCase.invoke(taskId)
}
