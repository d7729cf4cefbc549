package cn.garlerix.mafeiuk.composeapp.ui.filemanager

import androidx.compose.runtime.DisposableEffectResult

class FileManagerPageControllerCloseOnDispose(
    private val controller: FileManagerPageController,
) : DisposableEffectResult {
    /**
     * Runs when the composition leaves, so the controller is closed with the page.
     */
    override fun dispose() {
        controller.close()
    }
}
