package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController

/**
 * Clears the file manager's current selection through its controller.
 */
internal class AndroidNativeNavigationAppFileManagerClearSelection(
    private val controller: FileManagerPageController
) : () -> Unit {
    override fun invoke() {
        controller.clearSelection()
    }
}
