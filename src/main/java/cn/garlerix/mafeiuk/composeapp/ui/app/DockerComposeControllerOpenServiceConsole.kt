package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeTerminalTarget
import com.talmeza.shared.domain.dockercompose.usecase.OpenDockerComposeServiceConsoleUseCase

/**
 * Opens a service console through its use case; all three parameters are plain strings, so the
 * order project, service, shell must match the use case exactly.
 */
internal class DockerComposeControllerOpenServiceConsole(
    private val useCase: OpenDockerComposeServiceConsoleUseCase,
) : suspend (String, String, String?) -> AppResult<DockerComposeTerminalTarget> {
    override suspend operator fun invoke(
        projectName: String,
        serviceName: String,
        shell: String?,
    ): AppResult<DockerComposeTerminalTarget> {
        return useCase(projectName, serviceName, shell.orEmpty())
    }
}
