package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController

/**
 * Asks the file manager controller to begin creating a directory.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x3x3x3x1x1(
    private val controller: FileManagerPageController
) : () -> Unit {
    override fun invoke() {
        controller.requestCreateDirectory()
    }
}
