package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeProjectLogsUseCase

/**
 * Forwards a project name and profile selection to the project logs use case; the returned
 * terminal target is whatever that use case produces, with no extra checking here.
 */
internal class DockerComposeControllerOpenProjectLogs(
    private val useCase: OpenDockerComposeProjectLogsUseCase,
) : suspend (String, DockerComposeProfileSelection) -> AppResult<DockerComposeTerminalTarget> {
    override suspend operator fun invoke(
        projectName: String,
        selection: DockerComposeProfileSelection,
    ): AppResult<DockerComposeTerminalTarget> {
        return useCase(projectName, selection)
    }
}
