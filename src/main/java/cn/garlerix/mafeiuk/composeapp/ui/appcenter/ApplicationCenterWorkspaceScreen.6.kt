package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_catalog_count
import melnoto.composeapp.generated.resources.appcenter_workspace_cancel_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_clear_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_select
import melnoto.composeapp.generated.resources.appcenter_workspace_select_all
import melnoto.composeapp.generated.resources.appcenter_workspace_selected_count
import melnoto.composeapp.generated.resources.appcenter_workspace_update_all

@Composable
private fun ApplicationCenterWorkspaceSelectionHeader(
    state: ApplicationCenterWorkspaceUiState,
    workspace: ApplicationCenterWorkspace,
    onEnterSelection: () -> Unit,
    onExitSelection: () -> Unit,
    onSelectAll: () -> Unit,
    onUpdateAll: () -> Unit,
) {
    // Ids of the items that can be selected in this workspace.
    val actionableIds = state.items.filter { it.isSelectableForWorkspaceUi(workspace) }.mapTo(LinkedHashSet()) { it.item.id }
    // The minimum height matches the actions' height, so the row keeps its height when no actions
    // are shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the count take the remaining width, which pushes the actions to the end.
        Text(
            text = if (state.selectionMode) {
                // Counts every selected id, including ids that are no longer selectable.
                stringResource(Res.string.appcenter_workspace_selected_count, state.selectedItemIds.size)
            } else {
                stringResource(Res.string.appcenter_catalog_count, state.totalApps)
            },
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp,
        )
        // In selection mode the actions stay visible even when nothing is selectable, so the user
        // can always leave the mode.
        if (state.selectionMode) {
            // Shows "clear" only when the selection is exactly the selectable set and that set is
            // non-empty. One missing or extra id shows "select all". Both labels call onSelectAll,
            // so that callback decides what the toggle does.
            WorkspaceHeaderAction(
                label = stringResource(if (state.selectedItemIds == actionableIds && actionableIds.isNotEmpty()) Res.string.appcenter_workspace_clear_selection else Res.string.appcenter_workspace_select_all),
                onClick = onSelectAll,
            )
            WorkspaceHeaderAction(
                label = stringResource(Res.string.appcenter_workspace_cancel_selection),
                onClick = onExitSelection,
            )
        } else if (actionableIds.isNotEmpty()) {
            // "Update all" is offered only in the action center, and only when at least one item
            // is selectable.
            if (workspace == ApplicationCenterWorkspace.ACTION_CENTER) {
                WorkspaceHeaderAction(
                    label = stringResource(Res.string.appcenter_workspace_update_all),
                    onClick = onUpdateAll,
                )
            }
            WorkspaceHeaderAction(
                label = stringResource(Res.string.appcenter_workspace_select),
                onClick = onEnterSelection,
            )
        }
    }
}

@Composable
private fun WorkspaceHeaderAction(label: String, onClick: () -> Unit) {
    // Padding comes after clickable so the padded area also takes taps. It has no end padding,
    // leaving the row's own padding at the edge.
    Text(
        text = label,
        modifier = Modifier
            .heightIn(min = 44.dp)
            .clip(CircleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, bottom = 12.dp),
        color = UnraidTheme.colors.brandPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
        maxLines = 1,
    )
}
