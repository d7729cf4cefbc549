package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectDetail
import com.talmeza.shared.domain.dockercompose.usecase.LoadDockerComposeProjectServicesUseCase

/**
 * Wraps the project services use case; the project name is forwarded as given and the detail
 * result passes through untouched.
 */
internal class DockerComposeControllerLoadProjectServices(
    private val useCase: LoadDockerComposeProjectServicesUseCase,
) : suspend (String) -> AppResult<DockerComposeProjectDetail> {
    override suspend operator fun invoke(projectName: String): AppResult<DockerComposeProjectDetail> {
        return useCase(projectName)
    }
}
