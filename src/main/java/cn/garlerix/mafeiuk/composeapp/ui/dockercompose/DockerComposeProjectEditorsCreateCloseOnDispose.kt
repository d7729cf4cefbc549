package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.runtime.DisposableEffectResult

/**
 * Closes the create controller when the effect leaves composition.
 */
internal class DockerComposeProjectEditorsCreateCloseOnDispose(
    private val controller: DockerComposeCreateController,
) : DisposableEffectResult {
    override fun dispose() = controller.close()
}
