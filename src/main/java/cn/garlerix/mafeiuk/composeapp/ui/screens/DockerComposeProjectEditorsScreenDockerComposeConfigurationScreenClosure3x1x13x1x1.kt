package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

/**
 * Saves the currently open file through the controller.
 */
internal class DockerComposeProjectEditorsScreenDockerComposeConfigurationScreenClosure3x1x13x1x1(
    private val controller: DockerComposeConfigurationController
) : () -> Unit {
    override fun invoke() = controller.saveCurrentFile()
}
