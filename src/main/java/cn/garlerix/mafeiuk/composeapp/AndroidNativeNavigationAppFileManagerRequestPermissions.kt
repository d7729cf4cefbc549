package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import com.talmeza.shared.domain.filemanager.FileManagerEntry

/**
 * Forwards the chosen entries to the controller's permissions request; the list is not filtered
 * here.
 */
internal class AndroidNativeNavigationAppFileManagerRequestPermissions(
    private val controller: FileManagerPageController
) : (List<FileManagerEntry>) -> Unit {
    override fun invoke(entries: List<FileManagerEntry>) {
        controller.requestPermissions(entries)
    }
}
