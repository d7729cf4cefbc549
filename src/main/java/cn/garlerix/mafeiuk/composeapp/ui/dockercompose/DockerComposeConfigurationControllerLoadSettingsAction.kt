package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings

/**
 * Suspending action that reloads settings for the controller's project, with projectId read when
 * invoked.
 */
internal class DockerComposeConfigurationControllerLoadSettingsAction(
    private val controller: DockerComposeConfigurationController,
) : suspend () -> AppResult<DockerComposeProjectSettings> {
    override suspend fun invoke(): AppResult<DockerComposeProjectSettings> =
        controller.loadSettings(controller.projectId)
}
