package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUptime
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_check_updates
import melnoto.composeapp.generated.resources.docker_compose_action_project_logs
import melnoto.composeapp.generated.resources.docker_compose_command_output_title
import melnoto.composeapp.generated.resources.docker_compose_partial_row
import melnoto.composeapp.generated.resources.docker_compose_project_operational_summary
import melnoto.composeapp.generated.resources.docker_compose_unknown
import melnoto.composeapp.generated.resources.ic_docker_overflow
import melnoto.composeapp.generated.resources.ic_docker_select_updates
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_shortcut_system_logs
import melnoto.composeapp.generated.resources.ic_home_terminal

private val menuIcon = Res.drawable.ic_docker_overflow

// One Docker Compose project row: icon, name, status, update label, summary and action menu.
@Composable
private fun DockerComposeProjectRow(
    project: DockerComposeProject,
    loadState: DockerComposeProjectLoadState?,
    operationInProgress: Boolean,
    updateCheckInProgress: Boolean,
    serviceOperations: Set<String>,
    onOpenProject: () -> Unit,
    onRequestProjectAction: (DockerComposeProjectAction) -> Unit,
    onOpenProjectLogs: () -> Unit,
    onInspectLastCommandOutput: () -> Unit,
    onServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenServiceLogs: (String, String) -> Unit,
    onOpenServiceConsole: (String, String, String) -> Unit,
    onCheckUpdates: () -> Unit,
) {
    // Keyed on the project id, so the open/closed menu state resets when this row is reused for a
    // different project.
    var menuExpanded by remember(project.id) { mutableStateOf(false) }
    // LOGS is dropped because project logs already have their own fixed "project-logs" entry
    // below; keeping it would list the same action twice.
    val availableActions = availableProjectActions(project.state).filterNot { it == DockerComposeProjectAction.LOGS }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Padding comes after clickable, so the padded area is part of the tap target and the
        // ripple. The whole header and summary open the project.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onOpenProject)
                .padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                DockerComposeEntityIcon(project.iconUrl)
                Spacer(modifier = Modifier.width(12.dp))
                // Weight 1 gives the name column all width left over after the update label, menu
                // button and chevron. Long names then end in an ellipsis on one line instead of
                // pushing those items off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = project.name,
                        color = UnraidTheme.colors.textPrimary,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The 99dp corner radius is larger than half of the 7dp size, so the status
                    // box is drawn as a circle.
                    Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(7.dp)
                                .clip(RoundedCornerShape(99.dp))
                                .background(project.state.statusColor()),
                        )
                        Text(
                            text = project.state.label(),
                            color = UnraidTheme.colors.textSecondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // The spinner shows only while details are loading. A null or non-loading
                        // state shows nothing here.
                        if (loadState == DockerComposeProjectLoadState.Loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(12.dp),
                                color = UnraidTheme.colors.textTertiary,
                                strokeWidth = 1.5.dp,
                            )
                        }
                    }
                }
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = project.updateState.label(),
                        color = project.updateState.labelColor(),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                    )
                    // On a failed load the row still shows the project data it has and adds a
                    // partial-row warning under the update label.
                    if (loadState is DockerComposeProjectLoadState.Failed) {
                        Text(
                            text = stringResource(Res.string.docker_compose_partial_row),
                            color = UnraidTheme.colors.statusWarning,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                AppActionMenuAnchor {
                    AppIconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(44.dp)) {
                        Icon(painter = painterResource(menuIcon), contentDescription = null)
                    }
                    AppActionMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false },
                        entries = buildList {
                            // Disabled while an update check is running, so a second check cannot
                            // start on top of it. Like every entry, it closes the menu before
                            // calling its callback.
                            add(
                                AppActionMenuEntry.Action(
                                    key = "check-updates",
                                    label = stringResource(Res.string.docker_compose_action_check_updates),
                                    icon = Res.drawable.ic_docker_select_updates,
                                    enabled = !updateCheckInProgress,
                                    onClick = { menuExpanded = false; onCheckUpdates() },
                                ),
                            )
                            add(AppActionMenuEntry.Divider)
                            add(
                                AppActionMenuEntry.Action(
                                    key = "project-logs",
                                    label = stringResource(Res.string.docker_compose_action_project_logs),
                                    icon = Res.drawable.ic_home_shortcut_system_logs,
                                    onClick = { menuExpanded = false; onOpenProjectLogs() },
                                ),
                            )
                            add(
                                AppActionMenuEntry.Action(
                                    key = "last-command-output",
                                    label = stringResource(Res.string.docker_compose_command_output_title),
                                    icon = Res.drawable.ic_home_terminal,
                                    onClick = { menuExpanded = false; onInspectLastCommandOutput() },
                                ),
                            )
                            // The second divider is added only when state actions follow, so the
                            // menu never ends with a bare divider.
                            if (availableActions.isNotEmpty()) add(AppActionMenuEntry.Divider)
                            // Every state action is disabled together while any project operation
                            // runs. The logs and command-output entries above stay enabled because
                            // they do not change the project.
                            availableActions.forEach { action ->
                                add(
                                    AppActionMenuEntry.Action(
                                        key = action.name,
                                        label = action.label(),
                                        icon = action.icon(),
                                        destructive = action == DockerComposeProjectAction.STOP_AND_REMOVE,
                                        enabled = !operationInProgress,
                                        onClick = { menuExpanded = false; onRequestProjectAction(action) },
                                    ),
                                )
                            }
                        },
                    )
                }
                Icon(
                    painter = painterResource(Res.drawable.ic_home_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = UnraidTheme.colors.textTertiary,
                )
            }

            // The arguments must stay in the order the format string expects: running count, total
            // count, uptime, health. The "unknown" text is passed as the uptime fallback.
            Text(
                text = stringResource(
                    Res.string.docker_compose_project_operational_summary,
                    project.runningServices,
                    project.totalServices,
                    formatUptime(project.startedAt, stringResource(Res.string.docker_compose_unknown)),
                    project.healthLabel(),
                ),
                color = UnraidTheme.colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Resource rows are inside the clickable column, so tapping them also opens the
            // project.
            DockerComposeResourceRows(project)
        }
    }
}
