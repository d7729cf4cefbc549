/*
 * Wraps the controller's retrySettings as a no-argument function object, usable wherever a () ->
 * Unit callback is expected.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController

internal class DockerComposeConfigurationScreenRetrySettings(
    private val controller: DockerComposeConfigurationController
) : () -> Unit {
    override fun invoke() = controller.retrySettings()
}
