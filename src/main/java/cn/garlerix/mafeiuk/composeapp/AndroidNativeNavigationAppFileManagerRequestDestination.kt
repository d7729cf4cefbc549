package cn.garlerix.mafeiuk.composeapp

import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerDestinationAction
import cn.garlerix.mafeiuk.composeapp.ui.filemanager.FileManagerPageController
import com.talmeza.shared.domain.filemanager.FileManagerEntry

/**
 * Passes the destination action and its entries to the controller together, so the action always
 * applies to exactly this list.
 */
internal class AndroidNativeNavigationAppFileManagerRequestDestination(
    private val controller: FileManagerPageController
) : (FileManagerDestinationAction, List<FileManagerEntry>) -> Unit {
    override fun invoke(
        action: FileManagerDestinationAction,
        entries: List<FileManagerEntry>
    ) {
        controller.requestDestination(action, entries)
    }
}
