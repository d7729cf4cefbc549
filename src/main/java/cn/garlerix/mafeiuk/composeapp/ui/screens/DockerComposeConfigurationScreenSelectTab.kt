/*
 * Adapts the controller's selectTab to a one-argument function type, so an instance can be passed
 * wherever a (DockerComposeConfigurationTab) -> Unit callback is expected.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationTab

internal class DockerComposeConfigurationScreenSelectTab(
    private val controller: DockerComposeConfigurationController
) : (DockerComposeConfigurationTab) -> Unit {
    override fun invoke(tab: DockerComposeConfigurationTab) =
        controller.selectTab(tab)
}
