package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/**
 * Only PREVIOUS and ACTION_CENTER allow selection; every other workspace, and null, returns false.
 */
internal fun ApplicationCenterWorkspaceItem.isSelectableForWorkspace(
    workspace: ApplicationCenterWorkspace?,
): Boolean =
    when (workspace) {
        // An item qualifies in PREVIOUS when it offers reinstalling or removing its record.
        ApplicationCenterWorkspace.PREVIOUS -> selectableActions.any { action ->
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
                action == ApplicationCenterWorkspaceAction.REMOVE_RECORD
        }
        ApplicationCenterWorkspace.ACTION_CENTER -> selectableActions.contains(
            ApplicationCenterWorkspaceAction.UPDATE,
        )
        else -> false
    }

/**
 * Filtering applies only to the installed and previous workspaces.
 */
internal fun ApplicationCenterWorkspace.supportsFilter(): Boolean =
    this == ApplicationCenterWorkspace.INSTALLED ||
        this == ApplicationCenterWorkspace.PREVIOUS
