package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.runtime.Composable
import com.talmeza.shared.domain.appcenter.ApplicationCenterItemStatus
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_item_install
import melnoto.composeapp.generated.resources.appcenter_item_open
import melnoto.composeapp.generated.resources.appcenter_my_action_center_description
import melnoto.composeapp.generated.resources.appcenter_my_installed_description
import melnoto.composeapp.generated.resources.appcenter_my_pinned_description
import melnoto.composeapp.generated.resources.appcenter_my_previous_description
import melnoto.composeapp.generated.resources.appcenter_my_repositories_description
import melnoto.composeapp.generated.resources.appcenter_workspace_action_center_title
import melnoto.composeapp.generated.resources.appcenter_workspace_browse_apps
import melnoto.composeapp.generated.resources.appcenter_workspace_choose_repository
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_action_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_action_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_favourite_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_favourite_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_installed_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_installed_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_pinned_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_pinned_title
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_previous_body
import melnoto.composeapp.generated.resources.appcenter_workspace_empty_previous_title
import melnoto.composeapp.generated.resources.appcenter_workspace_favourite_title
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_all
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_docker
import melnoto.composeapp.generated.resources.appcenter_workspace_filter_plugins
import melnoto.composeapp.generated.resources.appcenter_workspace_installed_title
import melnoto.composeapp.generated.resources.appcenter_workspace_pinned_title
import melnoto.composeapp.generated.resources.appcenter_workspace_previous_title
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall
import melnoto.composeapp.generated.resources.appcenter_workspace_update

/**
 * Action center and previous have no empty-state button (action = null); the other workspaces
 * offer a way to go and find apps or a repository.
 */
private fun ApplicationCenterWorkspace.emptyPresentation(): ApplicationCenterWorkspaceEmptyPresentation =
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_action_title,
            body = Res.string.appcenter_workspace_empty_action_body,
            action = null,
        )
        ApplicationCenterWorkspace.PREVIOUS -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_previous_title,
            body = Res.string.appcenter_workspace_empty_previous_body,
            action = null,
        )
        ApplicationCenterWorkspace.INSTALLED -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_installed_title,
            body = Res.string.appcenter_workspace_empty_installed_body,
            action = Res.string.appcenter_workspace_browse_apps,
        )
        ApplicationCenterWorkspace.PINNED -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_pinned_title,
            body = Res.string.appcenter_workspace_empty_pinned_body,
            action = Res.string.appcenter_workspace_browse_apps,
        )
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> ApplicationCenterWorkspaceEmptyPresentation(
            title = Res.string.appcenter_workspace_empty_favourite_title,
            body = Res.string.appcenter_workspace_empty_favourite_body,
            action = Res.string.appcenter_workspace_choose_repository,
        )
    }

/**
 * Returns the resource rather than the text so it can be called outside composition; the caller
 * resolves it with stringResource.
 */
private fun ApplicationCenterWorkspaceFilter.labelResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspaceFilter.ALL -> Res.string.appcenter_workspace_filter_all
        ApplicationCenterWorkspaceFilter.DOCKER -> Res.string.appcenter_workspace_filter_docker
        ApplicationCenterWorkspaceFilter.PLUGIN -> Res.string.appcenter_workspace_filter_plugins
    }

private fun ApplicationCenterWorkspace.descriptionResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> Res.string.appcenter_my_action_center_description
        ApplicationCenterWorkspace.PREVIOUS -> Res.string.appcenter_my_previous_description
        ApplicationCenterWorkspace.INSTALLED -> Res.string.appcenter_my_installed_description
        ApplicationCenterWorkspace.PINNED -> Res.string.appcenter_my_pinned_description
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> Res.string.appcenter_my_repositories_description
    }

/**
 * Order matters here: update wins over reinstall, and both win over opening management, so an
 * installed item with an update shows Update. With installEnabled false, an installed item still
 * gets OPEN_MANAGEMENT, and anything else gets null, meaning no primary button.
 */
fun ApplicationCenterWorkspaceItem.primaryAction(installEnabled: Boolean): ApplicationCenterWorkspacePrimaryAction? =
    when {
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.UPDATE) -> {
            ApplicationCenterWorkspacePrimaryAction.UPDATE
        }
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.REINSTALL) -> {
            ApplicationCenterWorkspacePrimaryAction.REINSTALL
        }
        // This branch ignores installEnabled and reads the item's statuses rather than
        // selectableActions, so it applies whether or not install actions are allowed.
        item.statuses.contains(ApplicationCenterItemStatus.INSTALLED) -> {
            ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT
        }
        // INSTALL is reached only for items without the INSTALLED status, so an installed item
        // never shows Install here.
        installEnabled && selectableActions.contains(ApplicationCenterWorkspaceAction.INSTALL) -> {
            ApplicationCenterWorkspacePrimaryAction.INSTALL
        }
        else -> null
    }

/**
 * The label follows the same four actions that primaryAction can return; a null action has no
 * label.
 */
private fun ApplicationCenterWorkspacePrimaryAction.labelResource(): StringResource =
    when (this) {
        ApplicationCenterWorkspacePrimaryAction.OPEN_MANAGEMENT -> Res.string.appcenter_item_open
        ApplicationCenterWorkspacePrimaryAction.REINSTALL -> Res.string.appcenter_workspace_reinstall
        ApplicationCenterWorkspacePrimaryAction.UPDATE -> Res.string.appcenter_workspace_update
        ApplicationCenterWorkspacePrimaryAction.INSTALL -> Res.string.appcenter_item_install
    }

// Only the action center and previous workspaces allow selecting items.
private fun ApplicationCenterWorkspaceItem.isSelectableForWorkspaceUi(
    workspace: ApplicationCenterWorkspace,
): Boolean = when (workspace) {
    // In the action center only items that can be updated are selectable; reinstall or install
    // alone does not qualify.
    ApplicationCenterWorkspace.ACTION_CENTER -> selectableActions.contains(ApplicationCenterWorkspaceAction.UPDATE)
    ApplicationCenterWorkspace.PREVIOUS -> {
        // Previous items are selectable if they can be reinstalled or have their record removed;
        // an empty action set gives false.
        selectableActions.any { action ->
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
                action == ApplicationCenterWorkspaceAction.REMOVE_RECORD
        }
    }
    else -> false
}

/**
 * REMOVE_RECORD is left out, so a previous item that can only have its record removed counts as
 * having no install action.
 */
private fun ApplicationCenterWorkspaceItem.hasInstallAction(): Boolean =
    selectableActions.any { action ->
        action == ApplicationCenterWorkspaceAction.INSTALL ||
            action == ApplicationCenterWorkspaceAction.REINSTALL ||
            action == ApplicationCenterWorkspaceAction.UPDATE
    }

/**
 * Unlike the other helpers this resolves the text itself, so it can only be called from a
 * composable.
 */
@Composable
fun ApplicationCenterWorkspace.displayTitle(): String = stringResource(
    when (this) {
        ApplicationCenterWorkspace.ACTION_CENTER -> Res.string.appcenter_workspace_action_center_title
        ApplicationCenterWorkspace.PREVIOUS -> Res.string.appcenter_workspace_previous_title
        ApplicationCenterWorkspace.INSTALLED -> Res.string.appcenter_workspace_installed_title
        ApplicationCenterWorkspace.PINNED -> Res.string.appcenter_workspace_pinned_title
        ApplicationCenterWorkspace.FAVOURITE_REPOSITORY -> Res.string.appcenter_workspace_favourite_title
    },
)
