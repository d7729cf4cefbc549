/*
 * Adapts a DockerCreateController to a function of DockerConfigurationType, so each call passes
 * its argument unchanged to addConfiguration and does nothing else.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import com.talmeza.shared.domain.docker.DockerConfigurationType

private class AddConfiguration(
    private val controller: DockerCreateController,
) : (DockerConfigurationType) -> Unit {
    override fun invoke(value: DockerConfigurationType) {
        controller.addConfiguration(value)
    }
}
