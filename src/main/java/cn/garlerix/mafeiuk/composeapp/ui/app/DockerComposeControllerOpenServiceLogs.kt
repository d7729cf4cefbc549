package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeServiceLogsUseCase

/**
 * Forwards project and service names, in that order, to the service logs use case; swapping the
 * two strings would still compile but address the wrong target.
 */
internal class DockerComposeControllerOpenServiceLogs(
    private val useCase: OpenDockerComposeServiceLogsUseCase,
) : suspend (String, String) -> AppResult<DockerComposeTerminalTarget> {
    override suspend operator fun invoke(
        projectName: String,
        serviceName: String,
    ): AppResult<DockerComposeTerminalTarget> {
        return useCase(projectName, serviceName)
    }
}
