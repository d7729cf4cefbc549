package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

/**
 * Asks the controller to start a delete; removal itself is left to the controller.
 */
internal class DockerComposeProjectEditorsScreenDockerComposeConfigurationScreenClosure3x1x8x1x1(
    private val controller: DockerComposeConfigurationController
) : () -> Unit {
    override fun invoke() = controller.requestDelete()
}
