package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import com.talmeza.shared.domain.filemanager.FileManagerEntry

/**
 * Forwards the entries chosen for deletion to the controller; an empty list is passed along
 * unchanged.
 */
internal class AndroidNativeNavigationAppFileManagerRequestDelete(
    private val controller: FileManagerPageController
) : (List<FileManagerEntry>) -> Unit {
    override fun invoke(entries: List<FileManagerEntry>) {
        controller.requestDelete(entries)
    }
}
