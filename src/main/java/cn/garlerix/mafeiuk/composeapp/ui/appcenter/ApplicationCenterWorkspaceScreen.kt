package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction

/**
 * Only filterPinned survives saving; restore rebuilds the whole state from that one Boolean.
 */
private val ApplicationCenterWorkspacePresentationStateSaver =
    Saver<ApplicationCenterWorkspacePresentationState, Boolean>(
        save = { state -> state.filterPinned },
        restore = ::applicationCenterWorkspacePresentationStateRestore,
    )

@Composable
internal fun rememberApplicationCenterWorkspacePresentationState(): ApplicationCenterWorkspacePresentationState =
    rememberSaveable(saver = ApplicationCenterWorkspacePresentationStateSaver) {
        ApplicationCenterWorkspacePresentationState()
    }

/**
 * Pins only when the workspace supports a filter and the first two items (index 0 and 1) have
 * scrolled out of view.
 */
internal fun shouldPinApplicationCenterWorkspaceFilter(
    supportsFilter: Boolean,
    firstVisibleItemIndex: Int,
): Boolean = supportsFilter && firstVisibleItemIndex >= 2

/**
 * Any workspace other than ACTION_CENTER and PREVIOUS gets an empty set.
 */
internal fun ApplicationCenterWorkspace.liquidSelectionActions(): Set<ApplicationCenterWorkspaceAction> = when (this) {
    ApplicationCenterWorkspace.ACTION_CENTER -> setOf(ApplicationCenterWorkspaceAction.UPDATE)
    ApplicationCenterWorkspace.PREVIOUS -> setOf(
        ApplicationCenterWorkspaceAction.REINSTALL,
        ApplicationCenterWorkspaceAction.REMOVE_RECORD,
    )
    else -> emptySet()
}
