/*
 * Adapts the controller's selectYamlPath to a (String?) -> Unit callback, handing over each path,
 * including null, as the argument.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

internal class DockerComposeConfigurationScreenSelectYamlPath(
    private val controller: DockerComposeConfigurationController
) : (String?) -> Unit {
    override fun invoke(path: String?) = controller.selectYamlPath(path)
}
