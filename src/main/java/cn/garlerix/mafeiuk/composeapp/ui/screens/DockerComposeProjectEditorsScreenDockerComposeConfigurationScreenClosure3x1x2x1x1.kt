package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

/**
 * Retries loading the settings through the controller.
 */
internal class DockerComposeProjectEditorsScreenDockerComposeConfigurationScreenClosure3x1x2x1x1(
    private val controller: DockerComposeConfigurationController
) : () -> Unit {
    override fun invoke() = controller.retrySettings()
}
