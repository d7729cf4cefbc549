package cn.garlerix.mafeiuk.composeapp.ui.appcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.appcenter.ApplicationCenterActionReason
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspace
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceAction
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.appcenter_detail_unpin
import melnoto.composeapp.generated.resources.appcenter_item_install
import melnoto.composeapp.generated.resources.appcenter_workspace_more_actions
import melnoto.composeapp.generated.resources.appcenter_workspace_open_details
import melnoto.composeapp.generated.resources.appcenter_workspace_reinstall
import melnoto.composeapp.generated.resources.appcenter_workspace_remove_record
import melnoto.composeapp.generated.resources.appcenter_workspace_update
import melnoto.composeapp.generated.resources.ic_docker_more
import melnoto.composeapp.generated.resources.ic_file_action_trash
import melnoto.composeapp.generated.resources.ic_home_info
import melnoto.composeapp.generated.resources.ic_home_refresh

// One row of a workspace list: icon, texts, optional primary action and an overflow menu.
// Corners are rounded only on the first and last rows of the group.
@Composable
private fun ApplicationCenterWorkspaceRow(
    workspaceItem: ApplicationCenterWorkspaceItem,
    index: Int,
    count: Int,
    selectionMode: Boolean,
    selected: Boolean,
    mutationLoading: Boolean,
    onOpenDetail: (String) -> Unit,
    onInstallAction: ((ApplicationCenterWorkspaceItem) -> Unit)?,
    onOpenManagement: (ApplicationCenterItem) -> Unit,
    onToggleSelection: (String) -> Unit,
    onRemoveRecord: (String) -> Unit,
    onUnpin: (String) -> Unit,
) {
    val item = workspaceItem.item
    val first = index == 0
    // With count 1 the single row is both first and last, so all four corners are rounded.
    val last = index == count - 1
    val radius = 14.dp
    // The same shape clips the background and the click ripple, so both follow the rounded
    // corners.
    val shape = RoundedCornerShape(
        topStart = if (first) radius else 0.dp,
        topEnd = if (first) radius else 0.dp,
        bottomEnd = if (last) radius else 0.dp,
        bottomStart = if (last) radius else 0.dp,
    )
    // Keyed on item.id so an open menu closes when this row slot is reused for a different item,
    // rather than carrying its expanded state over.
    var menuExpanded by remember(item.id) { mutableStateOf(false) }
    // Whether an install callback exists is passed in so the computed primary action can take it
    // into account.
    val primaryAction = workspaceItem.primaryAction(installEnabled = onInstallAction != null)
    Box(
        modifier = Modifier.fillMaxWidth().clip(shape).background(UnraidTheme.colors.card)
            .clickable(role = Role.Button) {
                // In selection mode the whole row toggles selection instead of opening the detail
                // screen.
                if (selectionMode) onToggleSelection(item.id) else onOpenDetail(item.id)
            },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 82.dp).padding(
                start = 14.dp,
                top = 10.dp,
                end = 8.dp,
                bottom = 10.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selectionMode) {
                ApplicationCenterSelectionIndicator(selected = selected)
                Spacer(Modifier.width(12.dp))
            }
            ApplicationCenterItemIcon(item = item, size = 52.dp)
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = item.name,
                    color = UnraidTheme.colors.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Blank parts are dropped so no stray " · " appears. If both are blank, the line
                // renders empty.
                Text(
                    text = listOf(item.author, item.type.displayLabel())
                        .filter { it.isNotBlank() }
                        .joinToString(" · "),
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The status line appears only when there is an action reason or at least one
                // status, so plain rows stay two lines tall.
                if (workspaceItem.actionReason != ApplicationCenterActionReason.NONE || item.statuses.isNotEmpty()) {
                    ApplicationCenterItemStatusLine(item)
                }
            }
            // Selection mode hides the primary action and the overflow menu, so a tap on the row
            // can only toggle selection.
            if (!selectionMode) {
                primaryAction?.let {
                    Spacer(Modifier.width(6.dp))
                    ApplicationCenterCompactAction(
                        label = stringResource(it.labelResource()),
                        onClick = {
                            when (it) {
                                // MANAGE hands over the whole item rather than its id.
                                ApplicationCenterWorkspacePrimaryAction.MANAGE -> onOpenManagement(item)
                                // INSTALL and UPDATE share the install callback. The safe call
                                // makes the tap do nothing when no callback was supplied.
                                ApplicationCenterWorkspacePrimaryAction.INSTALL,
                                ApplicationCenterWorkspacePrimaryAction.UPDATE,
                                -> onInstallAction?.invoke(workspaceItem)
                            }
                        },
                    )
                }
                Spacer(Modifier.width(2.dp))
                AppActionMenuAnchor {
                    // The overflow button is disabled while a mutation is loading, so the menu
                    // cannot be opened during one.
                    Box(
                        modifier = Modifier.size(42.dp).clip(CircleShape).clickable(
                            enabled = !mutationLoading,
                            role = Role.Button,
                        ) { menuExpanded = true },
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_docker_more),
                            contentDescription = stringResource(Res.string.appcenter_workspace_more_actions),
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(UnraidTheme.colors.textSecondary),
                        )
                    }
                    AppActionMenu(
                        expanded = menuExpanded,
                        onDismiss = { menuExpanded = false },
                        entries = buildList {
                            // Details is always the first menu entry, so the menu is never empty.
                            add(AppActionMenuEntry.Action(
                                key = "details",
                                title = stringResource(Res.string.appcenter_workspace_open_details),
                                leadingIcon = Res.drawable.ic_home_info,
                                onClick = { menuExpanded = false; onOpenDetail(item.id) },
                            ))
                            // The install entry needs both a callback and an install action on the
                            // item. Its label follows the workspace: PREVIOUS reads as reinstall,
                            // ACTION_CENTER as update, and any other workspace as install.
                            if (onInstallAction != null && workspaceItem.hasInstallAction()) {
                                val installLabel = when (workspaceItem.workspace) {
                                    ApplicationCenterWorkspace.PREVIOUS -> stringResource(Res.string.appcenter_workspace_reinstall)
                                    ApplicationCenterWorkspace.ACTION_CENTER -> stringResource(Res.string.appcenter_workspace_update)
                                    else -> stringResource(Res.string.appcenter_item_install)
                                }
                                add(AppActionMenuEntry.Action(
                                    key = "install",
                                    title = installLabel,
                                    leadingIcon = Res.drawable.ic_home_refresh,
                                    onClick = { menuExpanded = false; onInstallAction.invoke(workspaceItem) },
                                ))
                            }
                            // A divider sets the destructive remove entry apart from the entries
                            // above it. This is shown only when the workspace allows
                            // REMOVE_RECORD.
                            if (ApplicationCenterWorkspaceAction.REMOVE_RECORD in workspaceItem.selectableActions) {
                                add(AppActionMenuEntry.Divider)
                                add(AppActionMenuEntry.Action(
                                    key = "remove-record",
                                    title = stringResource(Res.string.appcenter_workspace_remove_record),
                                    leadingIcon = Res.drawable.ic_file_action_trash,
                                    destructive = true,
                                    onClick = { menuExpanded = false; onRemoveRecord(item.id) },
                                ))
                            }
                            // Unpin is offered only in the PINNED workspace. If remove-record is
                            // also present, each gets its own divider.
                            if (workspaceItem.workspace == ApplicationCenterWorkspace.PINNED) {
                                add(AppActionMenuEntry.Divider)
                                add(AppActionMenuEntry.Action(
                                    key = "unpin",
                                    title = stringResource(Res.string.appcenter_detail_unpin),
                                    onClick = { menuExpanded = false; onUnpin(item.id) },
                                ))
                            }
                        },
                    )
                }
            }
        }
        // No divider under the last row. Its start inset lines it up with the text column: 78dp is
        // 14 start padding + 52 icon + 12 spacer, and selection mode adds 34dp for the indicator
        // and its spacer.
        if (!last) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(start = if (selectionMode) 112.dp else 78.dp),
                thickness = 0.5.dp,
                color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
            )
        }
    }
}
