package cn.garlerix.mafeiuk.composeapp.ui.docker

import androidx.compose.runtime.DisposableEffectResult

class DockerCreateControllerCloseOnDispose(
    private val controller: DockerCreateController
) : DisposableEffectResult {
    /**
     * Closes the controller when the composition leaves, so its work does not outlive the screen
     * that remembered it.
     */
    override fun dispose() {
        controller.close()
    }
}
