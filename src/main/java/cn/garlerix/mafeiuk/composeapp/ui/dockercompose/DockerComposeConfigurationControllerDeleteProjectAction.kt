package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeDeleteResult

/**
 * Suspending action that deletes the controller's project; projectId is read when invoked, not
 * when this object is built.
 */
internal class DockerComposeConfigurationControllerDeleteProjectAction(
    private val controller: DockerComposeConfigurationController,
) : suspend () -> AppResult<DockerComposeDeleteResult> {
    override suspend fun invoke(): AppResult<DockerComposeDeleteResult> =
        controller.deleteProject(controller.projectId)
}
