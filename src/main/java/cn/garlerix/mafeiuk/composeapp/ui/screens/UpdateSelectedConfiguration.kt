/*
 * Adapts a DockerCreateController to a function of DockerContainerConfiguration, and each call
 * forwards the configuration unchanged to updateSelectedConfiguration, keeping no state beyond the
 * controller.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import com.talmeza.shared.domain.docker.DockerContainerConfiguration

private class UpdateSelectedConfiguration(
    private val controller: DockerCreateController,
) : (DockerContainerConfiguration) -> Unit {
    override fun invoke(value: DockerContainerConfiguration) {
        controller.updateSelectedConfiguration(value)
    }
}
