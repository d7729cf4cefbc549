package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController

/**
 * Asks the file manager controller to begin creating a directory.
 */
internal class AndroidNativeNavigationAppFileManagerRequestCreateDirectory(
    private val controller: FileManagerPageController
) : () -> Unit {
    override fun invoke() {
        controller.requestCreateDirectory()
    }
}
