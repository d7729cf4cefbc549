package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import cn.garlerix.mafeiuk.composeapp.ui.common.AppLiquidFloatingBarSurface
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSoftButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceFilter
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_workspace_exit_selection
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall_selected
import melnoto.composeapp.generated.resources.appcenter_workspace_select_all
import melnoto.composeapp.generated.resources.appcenter_workspace_selected_count
import melnoto.composeapp.generated.resources.appcenter_workspace_update_selected
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_home_refresh

// Floating overlays of the workspace: the filter bar shown while pinned, and the selection bar
// with its batch actions.
@Composable
internal fun ApplicationCenterWorkspaceLiquidOverlays(
    state: ApplicationCenterWorkspaceUiState,
    workspace: ApplicationCenterWorkspace,
    presentationState: ApplicationCenterWorkspacePresentationState,
    onSelectFilter: (ApplicationCenterWorkspaceFilter) -> Unit,
    onSelectAll: () -> Unit,
    onExitSelection: () -> Unit,
    onReinstallSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    onUpdateSelected: (List<ApplicationCenterWorkspaceItem>) -> Unit,
    filterModifier: Modifier,
    selectionModifier: Modifier,
) {
    // The filter overlay is composed only for workspaces that support filtering. Even then it
    // shows only while the filter is pinned.
    if (workspace.supportsFilter()) {
        androidx.compose.animation.AnimatedVisibility(
            visible = presentationState.filterPinned,
            modifier = filterModifier,
            enter = fadeIn(animationSpec = tween(160)),
            exit = fadeOut(animationSpec = tween(140)),
        ) {
            // Filtering is blocked during a mutation and while selecting, so the visible items
            // cannot change under an active selection.
            ApplicationCenterWorkspaceFilterControl(
                filter = state.filter,
                enabled = !state.mutationLoading && !state.selectionMode,
                onSelectFilter = onSelectFilter,
                modifier = Modifier.widthIn(max = 360.dp),
                compact = true,
            )
        }
    }
    // Only selected ids that match a current item count here, so the action counts can be lower
    // than the header count. For example, 3 selected ids with 1 missing from state.items gives 2
    // items to act on.
    val selectedItems = state.items.filter { it.item.id in state.selectedItemIds }
    // Each action checks its own selectableActions, so one item can appear in several of these
    // lists.
    val reinstallItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REINSTALL in it.selectableActions
    }
    val updateItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.UPDATE in it.selectableActions
    }
    val removableItems = selectedItems.filter {
        ApplicationCenterWorkspaceAction.REMOVE_RECORD in it.selectableActions
    }
    val selectionActions = workspace.liquidSelectionActions()
    // Selection mode alone does not show the bar. The workspace must also offer at least one
    // liquid selection action.
    androidx.compose.animation.AnimatedVisibility(
        visible = state.selectionMode && selectionActions.isNotEmpty(),
        modifier = selectionModifier,
        enter = fadeIn(animationSpec = tween(200)) +
                slideInVertically(animationSpec = tween(200)) { it / 4 },
        exit = fadeOut(animationSpec = tween(180)) +
                slideOutVertically(animationSpec = tween(180)) { it / 5 },
    ) {
        AppLiquidFloatingBarSurface(modifier = Modifier.widthIn(max = 360.dp)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Both rows share the fixed 296dp width so they line up inside the 360dp maximum
                // of the surface.
                Row(
                    modifier = Modifier.width(296.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The header counts raw selectedItemIds, not selectedItems, so it can include
                    // ids that have no matching row.
                    Text(
                        text = stringResource(
                            Res.string.appcenter_workspace_selected_count,
                            state.selectedItemIds.size,
                        ),
                        modifier = Modifier.weight(1f),
                        color = UnraidTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                    )
                    // Select-all and exit stay enabled in selection mode and are blocked only
                    // while a mutation is loading.
                    AppTextButton(
                        onClick = onSelectAll,
                        enabled = !state.mutationLoading,
                    ) {
                        Text(text = stringResource(Res.string.appcenter_workspace_select_all))
                    }
                    AppTextButton(
                        onClick = onExitSelection,
                        enabled = !state.mutationLoading,
                    ) {
                        Text(text = stringResource(Res.string.appcenter_workspace_exit_selection))
                    }
                }
                // The batch buttons are packed to the end with 8dp gaps, so one or two buttons sit
                // flush right.
                Row(
                    modifier = Modifier.width(296.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                ) {
                    // A button appears only when the workspace allows the action and at least one
                    // selected item supports it. With zero eligible items it is hidden, not
                    // disabled.
                    if (ApplicationCenterWorkspaceAction.UPDATE in selectionActions &&
                        updateItems.isNotEmpty()
                    ) {
                        // The filtered list is rebuilt on every recomposition. remember compares
                        // keys with equals, so the lambda is reused while the list contents stay
                        // the same.
                        AppSoftButton(
                            onClick = remember(onUpdateSelected, updateItems, onExitSelection) {
                                {
                                    // This list was captured when the lambda was remembered, so
                                    // the callback gets it before selection mode is left.
                                    onUpdateSelected(updateItems)
                                    onExitSelection()
                                }
                            },
                            enabled = !state.mutationLoading,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            // The icon has no description because the text next to it labels the
                            // button.
                            Image(
                                painter = painterResource(Res.drawable.ic_home_refresh),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.brandPrimary),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_update_selected,
                                    updateItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                    // Same gating as update: workspace support plus at least one eligible selected
                    // item.
                    if (ApplicationCenterWorkspaceAction.REINSTALL in selectionActions &&
                        reinstallItems.isNotEmpty()
                    ) {
                        AppSoftButton(
                            onClick = remember(onReinstallSelected, reinstallItems, onExitSelection) {
                                {
                                    // The reinstall list is handed over before onExitSelection
                                    // runs, matching the update button.
                                    onReinstallSelected(reinstallItems)
                                    onExitSelection()
                                }
                            },
                            enabled = !state.mutationLoading,
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            // Reinstall reuses the refresh icon from update; only the text tells
                            // them apart.
                            Image(
                                painter = painterResource(Res.drawable.ic_home_refresh),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.brandPrimary),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_reinstall_selected,
                                    reinstallItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                    if (ApplicationCenterWorkspaceAction.REMOVE_RECORD in selectionActions &&
                        removableItems.isNotEmpty()
                    ) {
                        // Removal only raises batchRemovalRequested on presentationState. It
                        // starts no removal itself and does not leave selection mode. The key is
                        // presentationState alone because the lambda captures no item list.
                        AppSoftButton(
                            onClick = remember(presentationState) {
                                { presentationState.batchRemovalRequested = true }
                            },
                            enabled = !state.mutationLoading,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = UnraidTheme.colors.statusCritical.copy(alpha = 0.12f),
                                contentColor = UnraidTheme.colors.statusCritical,
                                disabledContainerColor = UnraidTheme.colors.cardSubtle,
                                disabledContentColor = UnraidTheme.colors.textTertiary,
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                        ) {
                            // The trash icon and the button colours both use statusCritical,
                            // marking this as the destructive action.
                            Image(
                                painter = painterResource(Res.drawable.ic_file_action_trash),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = ColorFilter.tint(UnraidTheme.colors.statusCritical),
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = stringResource(
                                    Res.string.appcenter_workspace_remove_selected,
                                    removableItems.size,
                                ),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}
