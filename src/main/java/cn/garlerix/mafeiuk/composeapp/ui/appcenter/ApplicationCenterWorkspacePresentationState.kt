/*
 * Holds two Compose-observable flags, whether the filter is pinned and whether batch removal was
 * requested; writing either one makes its readers recompose.
 */
package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class ApplicationCenterWorkspacePresentationState(
    filterPinned: Boolean = false,
) {
    var filterPinned by mutableStateOf(filterPinned)
    var batchRemovalRequested by mutableStateOf(false)
}
