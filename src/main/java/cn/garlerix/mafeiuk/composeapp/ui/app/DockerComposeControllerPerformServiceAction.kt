package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.usecase.PerformDockerComposeServiceActionUseCase

/**
 * Forwards a service action with project and service names, both strings, in the order the use
 * case expects; the result carries no value beyond success or failure.
 */
internal class DockerComposeControllerPerformServiceAction(
    private val useCase: PerformDockerComposeServiceActionUseCase,
) : suspend (String, String, DockerComposeServiceAction) -> AppResult<Unit> {
    override suspend operator fun invoke(
        projectName: String,
        serviceName: String,
        action: DockerComposeServiceAction,
    ): AppResult<Unit> {
        return useCase(
            projectName,
            serviceName,
            action,
        )
    }
}
