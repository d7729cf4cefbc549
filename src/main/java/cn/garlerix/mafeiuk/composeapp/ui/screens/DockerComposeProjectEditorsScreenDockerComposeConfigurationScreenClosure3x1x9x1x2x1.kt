package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

/**
 * The path may be null, and it is passed to the controller as is.
 */
internal class DockerComposeProjectEditorsScreenDockerComposeConfigurationScreenClosure3x1x9x1x2x1(
    private val controller: DockerComposeConfigurationController
) : (String?) -> Unit {
    override fun invoke(path: String?) = controller.selectYamlPath(path)
}
