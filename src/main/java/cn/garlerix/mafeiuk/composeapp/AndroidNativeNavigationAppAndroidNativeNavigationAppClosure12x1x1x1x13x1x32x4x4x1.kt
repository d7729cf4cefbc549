package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import com.talmeza.shared.domain.filemanager.FileManagerEntry

/**
 * Forwards the chosen entries to the controller's permissions request; the list is not filtered
 * here.
 */
internal class AndroidNativeNavigationAppAndroidNativeNavigationAppClosure12x1x1x1x13x1x32x4x4x1(
    private val controller: FileManagerPageController
) : (List<FileManagerEntry>) -> Unit {
    override fun invoke(entries: List<FileManagerEntry>) {
        controller.requestPermissions(entries)
    }
}
