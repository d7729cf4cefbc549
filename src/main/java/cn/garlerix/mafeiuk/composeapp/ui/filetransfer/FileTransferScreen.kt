package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.talmeza.shared.domain.filetransfer.FileTransferDirection

// Saves the selected direction by name; an unknown name restores as UPLOAD.
private val FileTransferPresentationStateSaver = Saver<FileTransferPresentationState, String>(
    save = { it.direction.name },
    restore = { stored ->
        FileTransferDirection.entries.find { it.name == stored }
            ?.let { FileTransferPresentationState(direction = it) }
            ?: FileTransferPresentationState(direction = FileTransferDirection.UPLOAD)
    }
)

@Composable
internal fun rememberFileTransferPresentationState(): FileTransferPresentationState {
    // The direction is restored through the saver when state is recreated, and a first composition
    // starts on UPLOAD.
    return rememberSaveable(
        saver = FileTransferPresentationStateSaver
    ) {
        FileTransferPresentationState(direction = FileTransferDirection.UPLOAD)
    }
}

/**
 * Pins once the item at index 0 has scrolled out of view; index 0 or a negative index keeps the
 * tabs unpinned.
 */
internal fun shouldPinFileTransferDirectionTabs(
    firstVisibleItemIndex: Int
): Boolean = firstVisibleItemIndex >= 1
