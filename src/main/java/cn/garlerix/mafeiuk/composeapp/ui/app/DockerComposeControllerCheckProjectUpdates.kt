package cn.garlerix.mafeiuk.composeapp.ui.app

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateCheck
import com.talmeza.shared.domain.dockercompose.usecase.CheckDockerComposeProjectUpdatesUseCase

/**
 * Exposes the update check use case for one project as a suspend function; any failure stays
 * inside the returned result.
 */
internal class DockerComposeControllerCheckProjectUpdates(
    private val useCase: CheckDockerComposeProjectUpdatesUseCase,
) : suspend (String) -> AppResult<DockerComposeUpdateCheck> {
    override suspend operator fun invoke(projectName: String): AppResult<DockerComposeUpdateCheck> {
        return useCase(projectName)
    }
}
