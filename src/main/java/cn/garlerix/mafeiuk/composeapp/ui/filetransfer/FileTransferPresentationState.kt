/*
 * Compose-observable screen state holding the chosen transfer direction, whether the direction
 * tabs are pinned and whether history is hidden. Each write triggers recomposition in readers.
 */
package cn.garlerix.mafeiuk.composeapp.ui.filetransfer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talmeza.shared.domain.filetransfer.FileTransferDirection

class FileTransferPresentationState(initialDirection: FileTransferDirection) {
    var direction by mutableStateOf(initialDirection)
    var directionTabsPinned by mutableStateOf(false)

    var historyHidden by mutableStateOf(false)

    fun toggleHistoryHidden() {
        historyHidden = !historyHidden
    }
}
