package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeFileDocument
import com.talmeza.shared.domain.dockercompose.DockerComposeFileKind

/**
 * Suspending action that loads one compose file of the given kind and path for the controller's
 * current project.
 */
internal class DockerComposeConfigurationControllerLoadFileAction(
    private val controller: DockerComposeConfigurationController,
    private val kind: DockerComposeFileKind,
    private val requestedPath: String,
) : suspend () -> AppResult<DockerComposeFileDocument> {
    override suspend fun invoke(): AppResult<DockerComposeFileDocument> {
        // projectId is read from the controller at call time, so a project change before
        // invocation loads from the new project.
        return controller.loadFile(
            controller.projectId,
            kind,
            requestedPath,
        )
    }
}
