package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController

/**
 * Asks the file manager controller to begin creating a text file.
 */
internal class AndroidNativeNavigationAppFileManagerRequestCreateTextFile(
    private val controller: FileManagerPageController
) : () -> Unit {
    override fun invoke() {
        controller.requestCreateTextFile()
    }
}
