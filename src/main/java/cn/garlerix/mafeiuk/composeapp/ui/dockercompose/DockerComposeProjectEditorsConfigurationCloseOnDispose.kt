package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.runtime.DisposableEffectResult

/**
 * Closes the configuration controller when the effect leaves composition, so it does not outlive
 * its screen.
 */
internal class DockerComposeProjectEditorsConfigurationCloseOnDispose(
    private val controller: DockerComposeConfigurationController,
) : DisposableEffectResult {
    override fun dispose() = controller.close()
}
