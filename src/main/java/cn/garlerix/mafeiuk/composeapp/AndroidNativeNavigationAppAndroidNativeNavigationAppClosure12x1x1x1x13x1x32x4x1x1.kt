package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController

/**
 * Clears the file manager's current selection through its controller.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x4x1x1(
    private val controller: FileManagerPageController
) : () -> Unit {
    override fun invoke() {
        controller.clearSelection()
    }
}
