package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSettings

/**
 * Suspending action that saves the captured settings draft; the draft may be null and is passed
 * through unchanged.
 */
internal class DockerComposeConfigurationControllerSaveSettingsAction(
    private val controller: DockerComposeConfigurationController,
    private val draft: DockerComposeProjectSettings?,
) : suspend () -> AppResult<DockerComposeProjectSettings> {
    override suspend fun invoke(): AppResult<DockerComposeProjectSettings> =
        controller.saveSettings(draft!!)
}
