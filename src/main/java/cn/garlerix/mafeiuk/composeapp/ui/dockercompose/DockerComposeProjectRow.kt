/*
 * Renders a card that lists Docker Compose projects. Each project is a tappable row showing its
 * status, update state, an operational summary, resource metrics and an overflow action menu.
 * DockerComposeProjectList holds no state of its own: it takes the projects, a map of per-project
 * load states and sets of ids with operations or update checks in flight, turns them into per-row
 * flags, and binds each row's callbacks to that row's project id before passing them up to the
 * caller. Each row keeps only its own menu-expanded flag. Extension functions at the end map
 * project, service, update and action enums to string resources, theme colors and drawables. Small
 * helpers draw icons and metrics and format I/O pairs with a shared unknown fallback text.
 */
package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProject
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_check_all_updates
import melnoto.composeapp.generated.resources.ic_docker_select_updates
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUptime
import melnoto.composeapp.generated.resources.docker_compose_action_check_updates
import melnoto.composeapp.generated.resources.docker_compose_action_project_logs
import melnoto.composeapp.generated.resources.docker_compose_command_output_title
import melnoto.composeapp.generated.resources.docker_compose_partial_row
import melnoto.composeapp.generated.resources.docker_compose_project_operational_summary
import melnoto.composeapp.generated.resources.docker_compose_unknown
import melnoto.composeapp.generated.resources.ic_docker_overflow
import melnoto.composeapp.generated.resources.ic_home_chevron_right
import melnoto.composeapp.generated.resources.ic_home_shortcut_system_logs
import melnoto.composeapp.generated.resources.ic_home_terminal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytesUsedAndTotal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUsagePercent
import melnoto.composeapp.generated.resources.docker_compose_cpu
import melnoto.composeapp.generated.resources.docker_compose_disk_io
import melnoto.composeapp.generated.resources.docker_compose_memory
import melnoto.composeapp.generated.resources.docker_compose_network_io
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import com.talmeza.shared.domain.dockercompose.DockerComposeService
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import melnoto.composeapp.generated.resources.docker_compose_action_service_console
import melnoto.composeapp.generated.resources.docker_compose_action_service_logs
import melnoto.composeapp.generated.resources.docker_compose_service_summary
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import melnoto.composeapp.generated.resources.ic_home_box
import androidx.compose.ui.graphics.Color
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytes
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectState
import melnoto.composeapp.generated.resources.docker_compose_io_value
import melnoto.composeapp.generated.resources.docker_compose_state_busy
import melnoto.composeapp.generated.resources.docker_compose_state_partial
import melnoto.composeapp.generated.resources.docker_compose_state_paused
import melnoto.composeapp.generated.resources.docker_compose_state_started
import melnoto.composeapp.generated.resources.docker_compose_state_stopped
import melnoto.composeapp.generated.resources.docker_compose_state_unknown
import com.talmeza.shared.domain.dockercompose.DockerComposeHealthState
import com.talmeza.shared.domain.dockercompose.DockerComposeUpdateState
import org.jetbrains.compose.resources.DrawableResource
import melnoto.composeapp.generated.resources.docker_compose_action_down
import melnoto.composeapp.generated.resources.docker_compose_action_pull
import melnoto.composeapp.generated.resources.docker_compose_action_recreate
import melnoto.composeapp.generated.resources.docker_compose_action_start
import melnoto.composeapp.generated.resources.docker_compose_action_stop
import melnoto.composeapp.generated.resources.docker_compose_action_update
import melnoto.composeapp.generated.resources.docker_compose_health_healthy
import melnoto.composeapp.generated.resources.docker_compose_health_starting
import melnoto.composeapp.generated.resources.docker_compose_health_unhealthy
import melnoto.composeapp.generated.resources.docker_compose_service_pause
import melnoto.composeapp.generated.resources.docker_compose_service_restart
import melnoto.composeapp.generated.resources.docker_compose_service_start
import melnoto.composeapp.generated.resources.docker_compose_service_stop
import melnoto.composeapp.generated.resources.docker_compose_service_unpause
import melnoto.composeapp.generated.resources.docker_compose_update_available
import melnoto.composeapp.generated.resources.docker_compose_update_checking
import melnoto.composeapp.generated.resources.docker_compose_update_current
import melnoto.composeapp.generated.resources.docker_compose_update_unknown
import melnoto.composeapp.generated.resources.docker_logs_action
import melnoto.composeapp.generated.resources.ic_array_start
import melnoto.composeapp.generated.resources.ic_array_stop
import melnoto.composeapp.generated.resources.ic_docker_pause
import melnoto.composeapp.generated.resources.ic_docker_resume
import melnoto.composeapp.generated.resources.ic_home_refresh

/**
 * Stateless list card. A header button checks all projects for updates, and one
 * DockerComposeProjectRow is drawn per project. Callers pass ids in projectOperations,
 * serviceOperations and updateChecks to mark work in flight, and projectLoads keyed by project id.
 * Per-project callbacks receive the id of the row that raised them, so callers never need to find
 * which project was tapped.
 */
@Composable
fun DockerComposeProjectList(
    projects: List<DockerComposeProject>,
    projectLoads: Map<String, DockerComposeProjectLoadState>,
    projectOperations: Set<String>,
    serviceOperations: Set<String>,
    updateChecks: Set<String>,
    checkingAllUpdates: Boolean,
    onProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenProjectLogs: (String) -> Unit,
    onOpenServiceLogs: (String, String) -> Unit,
    onOpenServiceConsole: (String, String, String) -> Unit,
    onCheckProjectUpdates: (String) -> Unit,
    onCheckAllUpdates: () -> Unit,
    onInspectLastCommandOutput: (String) -> Unit,
    onOpenProject: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The card clips to a 14dp rounded shape before drawing the background, so rows and dividers
    // inside never paint past the rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(UnraidTheme.colors.card),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 6.dp, top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button is disabled while a check-all is running and also while any project
            // operation is in flight. For example, projectOperations = {"web"} disables it even
            // though no update check is active.
            AppTextButton(
                onClick = onCheckAllUpdates,
                enabled = !checkingAllUpdates && projectOperations.isEmpty(),
            ) {
                // While a check-all runs, a 15dp spinner takes the place of the 17dp icon, and the
                // 6dp spacer and label stay in place.
                if (checkingAllUpdates) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(15.dp),
                        color = UnraidTheme.colors.textTertiary,
                        strokeWidth = 1.5.dp,
                    )
                } else {
                    Icon(
                        painterResource(Res.drawable.ic_docker_select_updates),
                        null,
                        modifier = Modifier.size(17.dp),
                    )
                }
                Spacer(Modifier.width(6.dp))
                Text(stringResource(Res.string.docker_compose_check_all_updates))
            }
        }
        // The same faint 0.5dp divider, at 72% border alpha, separates the header from the first
        // row and also separates the rows below.
        HorizontalDivider(
            color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
            thickness = 0.5.dp,
        )
        // Rows are emitted by position with no explicit key. Per-row remembered state therefore
        // follows the slot, which is why the row keys its remember on project.id.
        projects.forEachIndexed { index, project ->
            val projectOperation = projectOperations.contains(project.id)
            // A running check-all marks every row as checking. This disables each row's own
            // check-updates menu entry until the bulk check ends, whether or not that project is
            // in updateChecks.
            val projectCheckingUpdate = checkingAllUpdates || updateChecks.contains(project.id)
            // A project missing from projectLoads gets a null loadState, which shows neither the
            // loading spinner nor the partial-row warning. Project actions requested from this
            // list always pass false as the third argument of onProjectAction.
            DockerComposeProjectRow(
                project = project,
                loadState = projectLoads[project.id],
                operationInProgress = projectOperation,
                updateCheckInProgress = projectCheckingUpdate,
                serviceOperations = serviceOperations,
                onOpenProject = { onOpenProject(project.id) },
                onRequestProjectAction = { onProjectAction(project.id, it, false) },
                onOpenProjectLogs = { onOpenProjectLogs(project.id) },
                onInspectLastCommandOutput = { onInspectLastCommandOutput(project.id) },
                onServiceAction = onServiceAction,
                onOpenServiceLogs = onOpenServiceLogs,
                onOpenServiceConsole = onOpenServiceConsole,
                onCheckUpdates = { onCheckProjectUpdates(project.id) },
            )
            // Dividers go only between rows, never after the last one. With three projects,
            // indices 0 and 1 get a divider and index 2 does not. The 66dp start inset equals the
            // row's 16dp padding plus the 38dp icon plus the 12dp spacer, so each divider starts
            // where the text column starts.
            if (index != projects.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(start = 66.dp, end = 16.dp),
                    color = UnraidTheme.colors.cardBorder.copy(alpha = 0.72f),
                    thickness = 0.5.dp,
                )
            }
        }
    }
}

/**
 * Drawable shared by every project row's overflow button.
 */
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
    // Keyed on project.id, so when a different project lands in this list slot the menu starts
    // closed instead of inheriting the previous project's open state.
    var menuExpanded by remember(project.id) { mutableStateOf(false) }
    // LOGS is removed from the state-derived actions because project logs already appear as a
    // fixed menu entry. Without this, the entry would show twice.
    val availableActions = project.state.availableProjectActions().filterNot { it == DockerComposeProjectAction.LOGS }
    Column(modifier = Modifier.fillMaxWidth()) {
        // The whole upper area opens the project when tapped. The overflow button inside it
        // handles its own click and opens the menu instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onOpenProject)
                .padding(start = 16.dp, top = 14.dp, end = 8.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Uses the default 38dp icon size. The 66dp divider inset in the list depends on
                // that size.
                DockerComposeEntityIcon(project.iconUrl)
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Long project names are cut to one ellipsized line so the status dot and
                    // label below stay aligned.
                    Text(
                        text = project.name,
                        color = UnraidTheme.colors.textPrimary,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A 99dp corner radius is larger than half of 7dp, so the clip turns the
                        // square into a solid circle tinted by the project state.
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
                        // Loading is compared by equality, so it is a single value. A spinner
                        // appears next to the state label only while this project's details are
                        // loading.
                        if (loadState == DockerComposeProjectLoadState.Loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(12.dp),
                                color = UnraidTheme.colors.textTertiary,
                                strokeWidth = 1.5.dp,
                            )
                        }
                    }
                }
                // Right-hand column: the update-state label, plus a warning line underneath when
                // loading failed.
                Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = project.updateState.label(),
                        color = project.updateState.labelColor(),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                    )
                    // Failed is matched with is, so it is a type whose instances may carry data.
                    // Any failed load shows the partial-row warning, while the rest of the row
                    // still renders from the project data already at hand.
                    if (loadState is DockerComposeProjectLoadState.Failed) {
                        Text(
                            text = stringResource(Res.string.docker_compose_partial_row),
                            color = UnraidTheme.colors.statusWarning,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                AppActionMenuAnchor {
                    // Opening only flips the row's own flag. AppActionMenu reads it through
                    // expanded and resets it through onDismissRequest or any entry click.
                    AppIconButton(onClick = { menuExpanded = true }, modifier = Modifier.size(44.dp)) {
                        Icon(painter = painterResource(menuIcon), contentDescription = null)
                    }
                    AppActionMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false },
                        entries = buildList {
                            // Disabled while this project's own update check or a check-all is
                            // running, so a second check for the same project cannot be queued
                            // from the menu.
                            add(
                                AppActionMenuEntry.Action(
                                    id = "check-updates",
                                    text = stringResource(Res.string.docker_compose_action_check_updates),
                                    icon = Res.drawable.ic_docker_select_updates,
                                    enabled = !updateCheckInProgress,
                                    onClick = { menuExpanded = false; onCheckUpdates() },
                                ),
                            )
                            add(AppActionMenuEntry.Divider)
                            // Project logs and last command output have no enabled flag, so they
                            // stay available even while an operation or update check is running.
                            add(
                                AppActionMenuEntry.Action(
                                    id = "project-logs",
                                    text = stringResource(Res.string.docker_compose_action_project_logs),
                                    icon = Res.drawable.ic_home_shortcut_system_logs,
                                    onClick = { menuExpanded = false; onOpenProjectLogs() },
                                ),
                            )
                            add(
                                AppActionMenuEntry.Action(
                                    id = "last-command-output",
                                    text = stringResource(Res.string.docker_compose_command_output_title),
                                    icon = Res.drawable.ic_home_terminal,
                                    onClick = { menuExpanded = false; onInspectLastCommandOutput() },
                                ),
                            )
                            // The divider before the state actions is added only when at least one
                            // action exists, so the menu never ends with a bare divider.
                            if (availableActions.isNotEmpty()) add(AppActionMenuEntry.Divider)
                            // Entry ids come from the enum name and stay unique next to the fixed
                            // string ids. STOP_AND_REMOVE is the one entry marked destructive.
                            // While this project has an operation in flight, every state action is
                            // disabled, so a second action cannot be requested.
                            availableActions.forEach { action ->
                                add(
                                    AppActionMenuEntry.Action(
                                        id = action.name,
                                        text = action.label(),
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
                // A decorative chevron with no content description. The tap target is the
                // surrounding clickable column.
                Icon(
                    painter = painterResource(Res.drawable.ic_home_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = UnraidTheme.colors.textTertiary,
                )
            }

            // Fills the summary template with the running and total service counts, the uptime
            // from startedAt (shown as unknown text when it cannot be formatted), and the health
            // label computed below. Two lines are allowed before ellipsizing.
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
            // Resource metrics sit inside the clickable area, so tapping them also opens the
            // project.
            DockerComposeResourceRows(project)
        }
    }
}

// Resource usage rows of a docker compose project: CPU and memory in the first row,
// network and disk I/O in the second.
@Composable
private fun DockerComposeResourceRows(project: DockerComposeProject) {
    // One unknown text is shared by all four metrics, so a missing resources object shows the same
    // placeholder in every cell.
    val fallback = (stringResource(Res.string.docker_compose_unknown))
    Column(
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start,    ) {
        // Each metric takes weight 1f, so CPU and memory each get half the row width after the
        // 18dp gap. The second row uses the same split, so the columns line up.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With resources null, the safe call gives null and formatUsagePercent receives the
            // fallback to show instead of a number.
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_cpu)),
                value = formatUsagePercent(project.resources?.cpuPercent, fallback),
                modifier = Modifier.weight(1f),
            )
            // Used and limit bytes are passed separately. The helper decides how to render when
            // only one of them is present.
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_memory)),
                value = formatBytesUsedAndTotal(
                    project.resources?.memoryUsedBytes,
                    project.resources?.memoryLimitBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Network input and output are combined into one cell through formatIoPair. Disk read
            // and write below use the same helper.
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_network_io)),
                value = formatIoPair(
                    project.resources?.networkInputBytes,
                    project.resources?.networkOutputBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
            DockerComposeMetric(
                label = (stringResource(Res.string.docker_compose_disk_io)),
                value = formatIoPair(
                    project.resources?.diskReadBytes,
                    project.resources?.diskWriteBytes,
                    fallback,
                ),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Service-level row with a name, a state-and-image summary, CPU and memory metrics, and either a
 * per-service action menu or a spinner. It is indented to 30dp and uses a 34dp icon so it reads as
 * nested under a 16dp-padded project row. Callbacks receive projectId together with the service's
 * id or name.
 */
@Composable
private fun DockerComposeServiceRow(
projectId: String,
service: DockerComposeService,
operationInProgress: Boolean,
onAction: (String, String, DockerComposeServiceAction) -> Unit,
onOpenLogs: (String, String) -> Unit,
onOpenConsole: (String, String, String) -> Unit
) {
val colors = UnraidTheme.colors
// Keyed on both ids, so the open flag resets when this slot shows another service or the same
// service id under another project.
var menuExpanded by remember(service.id, projectId) { mutableStateOf(false) }
val unknownText = stringResource(Res.string.docker_compose_unknown)
// Actions come from the service state. An empty list means the menu holds only logs, and console
// when running.
val actions = service.state.availableServiceActions()
// A console can only be attached to a running service.
val canOpenConsole = service.state == DockerComposeServiceState.RUNNING
Row(
modifier = Modifier
.fillMaxWidth()
.padding(start = 30.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
verticalAlignment = Alignment.Top
) {
// A 34dp icon, smaller than the 38dp project icon, so services look subordinate.
DockerComposeEntityIcon(iconUrl = service.iconUrl, size = 34)
Spacer(Modifier.width(12.dp))
Column(
modifier = Modifier.weight(1f),
verticalArrangement = Arrangement.spacedBy(7.dp)
) {
Text(
text = service.name,
style = MaterialTheme.typography.bodyMedium,
fontWeight = FontWeight.SemiBold,
color = colors.textPrimary,
maxLines = 1,
overflow = TextOverflow.Ellipsis
)
// The summary pairs the localized state label with the image name on one ellipsized line.
Text(
text = stringResource(
Res.string.docker_compose_service_summary,
service.state.label(),
service.image
),
style = MaterialTheme.typography.bodySmall,
color = colors.textSecondary,
maxLines = 1,
overflow = TextOverflow.Ellipsis
)
Row(
modifier = Modifier.fillMaxWidth(),
verticalAlignment = Alignment.Top,
horizontalArrangement = Arrangement.spacedBy(14.dp)
) {
// Weighted CPU and memory cells split the width evenly around the 14dp gap. Both fall back to the
// unknown text when resources is null.
DockerComposeMetric(
modifier = Modifier.weight(1f),
label = stringResource(Res.string.docker_compose_cpu),
value = formatUsagePercent(
percentValue = service.resources?.cpuPercent,
fallback = unknownText
)
)
DockerComposeMetric(
modifier = Modifier.weight(1f),
label = stringResource(Res.string.docker_compose_memory),
value = formatBytesUsedAndTotal(
usedBytes = service.resources?.memoryUsedBytes,
totalBytes = service.resources?.memoryLimitBytes,
fallback = unknownText
)
)
}
}
// While this service has an operation in flight, a spinner takes the place of the whole menu in
// the same 44dp box, so the layout does not shift and no further actions can be requested.
if (operationInProgress) {
Box(
modifier = Modifier.size(44.dp),
contentAlignment = Alignment.Center
) {
CircularProgressIndicator(
modifier = Modifier.size(17.dp),
color = colors.brandPrimary,
strokeWidth = 1.7.dp
)
}
} else {
AppActionMenuAnchor {
AppIconButton(
onClick = { menuExpanded = true },
modifier = Modifier.size(44.dp)
) { Icon(imageVector = Icons.Default.MoreVert, contentDescription = null) }
AppActionMenu(
expanded = menuExpanded,
onDismissRequest = { menuExpanded = false },
entries = buildList {
// Logs are always offered, whatever the service state.
add(
AppActionMenuEntry.Action(
id = "service-logs",
text = stringResource(Res.string.docker_compose_action_service_logs),
icon = Res.drawable.ic_home_shortcut_system_logs,
onClick = {
menuExpanded = false
onOpenLogs(projectId, service.name)
}
)
)
// The shell is passed with orEmpty, so a service without a configured shell sends an empty string
// instead of null.
if (canOpenConsole) {
add(
AppActionMenuEntry.Action(
id = "service-console",
text = stringResource(Res.string.docker_compose_action_service_console),
icon = Res.drawable.ic_home_terminal,
onClick = {
menuExpanded = false
onOpenConsole(projectId, service.name, service.shell.orEmpty())
}
)
)
}
if (actions.isNotEmpty()) {
add(AppActionMenuEntry.Divider)
}
// STOP is the one service action marked destructive. Actions are sent with service.id, while logs
// and console above use service.name.
actions.forEach { action ->
add(
AppActionMenuEntry.Action(
id = action.name,
text = action.label(),
icon = action.icon(),
destructive = action == DockerComposeServiceAction.STOP,
onClick = {
menuExpanded = false
onAction(projectId, service.id, action)
}
)
)
}
}
)
}
}
}
}

/**
 * Draws a square icon of the given size in dp. The built-in box drawable is used when there is no
 * URL or until the remote image has loaded.
 */
@Composable
private fun DockerComposeEntityIcon(
    iconUrl: String?,
    size: Int = 38,
) {
    val drawable = painterResource(Res.drawable.ic_home_box)
    // A null or blank URL returns right after drawing the placeholder, so no image request is
    // made.
    if (iconUrl.isNullOrBlank()) {
        Icon(
            drawable,
            contentDescription = null,
            modifier = Modifier.size(size.dp),
            tint = UnraidTheme.colors.textSecondary,
        )
        return
    }
    // Keyed on iconUrl, so a changed URL shows the placeholder again until the new image succeeds.
    var loaded by remember(iconUrl) { mutableStateOf(false) }
    Box(
        modifier = Modifier.size(size.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 真实图标下载完成前用内置占位方框兜底，避免渲染透明空白。
        if (!loaded) {
            Icon(
                drawable,
                contentDescription = null,
                modifier = Modifier.size(size.dp),
                tint = UnraidTheme.colors.textSecondary,
            )
        }
        // The image is drawn over the placeholder in the same box. Once onSuccess sets loaded, the
        // placeholder is removed. onError leaves loaded false, so a broken URL keeps showing the
        // box icon.
        AsyncImage(
            model = iconUrl,
            contentDescription = null,
            modifier = Modifier.size(size.dp),
            contentScale = ContentScale.Fit,
            onSuccess = { loaded = true },
            onError = { loaded = false },
        )
    }
}

/**
 * Label and value in one row. Only the value ellipsizes, so a long value is cut before the label
 * is.
 */
@Composable
private fun DockerComposeMetric(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall,
            color = UnraidTheme.colors.textTertiary,
            maxLines = 1,
        )
        Text(
            text = value,
            style = MaterialTheme.typography.labelMedium,
            color = UnraidTheme.colors.textPrimary,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// Formats an input/output byte pair; a missing side shows the fallback text.
@Composable
private fun formatIoPair(input: Long?, output: Long?, fallback: String): String {
    // When both sides are null, the bare fallback is shown instead of a pair of fallbacks. When
    // only one side is missing, the fallback fills just that side; for example, input 1024 and
    // output null become the template filled with formatBytes(1024) and the unknown text.
    if (input == null && output == null) return fallback
    return stringResource(
        Res.string.docker_compose_io_value,
        input?.let { formatBytes(it) } ?: fallback,
        output?.let { formatBytes(it) } ?: fallback,
    )
}

/**
 * Maps every project state to its localized label. The when covers all six states, so adding a
 * state without a string stops compilation.
 */
@Composable
internal fun DockerComposeProjectState.label(): String =
    stringResource(
        when (this) {
            DockerComposeProjectState.STARTED -> Res.string.docker_compose_state_started
            DockerComposeProjectState.STOPPED -> Res.string.docker_compose_state_stopped
            DockerComposeProjectState.PARTIAL -> Res.string.docker_compose_state_partial
            DockerComposeProjectState.PAUSED -> Res.string.docker_compose_state_paused
            DockerComposeProjectState.BUSY -> Res.string.docker_compose_state_busy
            DockerComposeProjectState.UNKNOWN -> Res.string.docker_compose_state_unknown
        },
    )

@Composable
internal fun DockerComposeServiceState.label(): String =
    stringResource(
        when (this) {
            // Services have no separate strings: RUNNING reuses the started label and RESTARTING
            // reuses the busy label.
            DockerComposeServiceState.RUNNING -> Res.string.docker_compose_state_started
            DockerComposeServiceState.STOPPED -> Res.string.docker_compose_state_stopped
            DockerComposeServiceState.PAUSED -> Res.string.docker_compose_state_paused
            DockerComposeServiceState.RESTARTING -> Res.string.docker_compose_state_busy
            DockerComposeServiceState.UNKNOWN -> Res.string.docker_compose_state_unknown
        },
    )

/**
 * The status dot color groups states: started is normal, partial and paused warn, busy is
 * informational, and stopped and unknown share the neutral color.
 */
@Composable
private fun DockerComposeProjectState.statusColor(): Color =
    when (this) {
        DockerComposeProjectState.STARTED -> UnraidTheme.colors.statusNormal
        DockerComposeProjectState.PARTIAL, DockerComposeProjectState.PAUSED -> UnraidTheme.colors.statusWarning
        DockerComposeProjectState.BUSY -> UnraidTheme.colors.statusInfo
        DockerComposeProjectState.STOPPED, DockerComposeProjectState.UNKNOWN -> UnraidTheme.colors.statusNeutral
    }

/**
 * Update-state text shown on the right of each project row.
 */
@Composable
private fun DockerComposeUpdateState.label(): String =
    stringResource(
        when (this) {
            DockerComposeUpdateState.UPDATE_AVAILABLE -> Res.string.docker_compose_update_available
            DockerComposeUpdateState.UP_TO_DATE -> Res.string.docker_compose_update_current
            DockerComposeUpdateState.CHECKING -> Res.string.docker_compose_update_checking
            DockerComposeUpdateState.UNKNOWN -> Res.string.docker_compose_update_unknown
        },
    )

/**
 * Only an available update gets the warning color. Checking is a step brighter than up-to-date and
 * unknown, which share the tertiary color.
 */
@Composable
private fun DockerComposeUpdateState.labelColor(): Color =
    when (this) {
        DockerComposeUpdateState.UPDATE_AVAILABLE -> UnraidTheme.colors.statusWarning
        DockerComposeUpdateState.CHECKING -> UnraidTheme.colors.textSecondary
        DockerComposeUpdateState.UP_TO_DATE,
        DockerComposeUpdateState.UNKNOWN,
        -> UnraidTheme.colors.textTertiary
    }

/**
 * Reduces service health to one label, in order of precedence: any unhealthy count wins, then any
 * starting count, otherwise healthy out of checked. For example, four services with NONE, HEALTHY,
 * HEALTHY and STARTING count three checked and zero unhealthy, so the result is the starting label
 * with 1.
 */
@Composable
private fun DockerComposeProject.healthLabel(): String {
    // Only services that report a health check are counted
    val containersWithHealthCheck =
        services.filter { service ->
            service.health != DockerComposeHealthState.NONE &&
                service.health != DockerComposeHealthState.UNKNOWN
        }
    // No service reports a usable health state, which includes a project with no services at all,
    // so the label falls back to the unknown text.
    if (containersWithHealthCheck.isEmpty()) {
        return stringResource(Res.string.docker_compose_unknown)
    }

    val unhealthy =
        containersWithHealthCheck.count { it.health == DockerComposeHealthState.UNHEALTHY }
    if (unhealthy > 0) {
        return stringResource(Res.string.docker_compose_health_unhealthy, unhealthy)
    }

    val starting =
        containersWithHealthCheck.count { it.health == DockerComposeHealthState.STARTING }
    if (starting > 0) {
        return stringResource(Res.string.docker_compose_health_starting, starting)
    }

    // The denominator is the number of checked services, not all services. Services with NONE or
    // UNKNOWN health never lower the healthy ratio.
    val healthy = containersWithHealthCheck.count { it.health == DockerComposeHealthState.HEALTHY }
    return stringResource(
        Res.string.docker_compose_health_healthy,
        healthy,
        containersWithHealthCheck.size,
    )
}

/**
 * Menu label for each project action. STOP_AND_REMOVE uses the down string, and LOGS uses the
 * generic logs string.
 */
@Composable
internal fun DockerComposeProjectAction.label(): String =
    stringResource(
        when (this) {
            DockerComposeProjectAction.START -> Res.string.docker_compose_action_start
            DockerComposeProjectAction.STOP -> Res.string.docker_compose_action_stop
            DockerComposeProjectAction.STOP_AND_REMOVE -> Res.string.docker_compose_action_down
            DockerComposeProjectAction.RECREATE -> Res.string.docker_compose_action_recreate
            DockerComposeProjectAction.PULL -> Res.string.docker_compose_action_pull
            DockerComposeProjectAction.UPDATE_AND_REBUILD -> Res.string.docker_compose_action_update
            DockerComposeProjectAction.LOGS -> Res.string.docker_logs_action
        },
    )

/**
 * Stop-type actions share the stop icon, and the three refresh-type actions share the refresh
 * icon. LOGS uses the terminal icon.
 */
private fun DockerComposeProjectAction.icon(): DrawableResource =
    when (this) {
        DockerComposeProjectAction.START -> Res.drawable.ic_array_start
        DockerComposeProjectAction.STOP,
        DockerComposeProjectAction.STOP_AND_REMOVE,
        -> Res.drawable.ic_array_stop
        DockerComposeProjectAction.RECREATE,
        DockerComposeProjectAction.PULL,
        DockerComposeProjectAction.UPDATE_AND_REBUILD,
        -> Res.drawable.ic_home_refresh
        DockerComposeProjectAction.LOGS -> Res.drawable.ic_home_terminal
    }

/**
 * Localized menu label for each service action. All five actions map to dedicated service strings.
 */
@Composable
internal fun DockerComposeServiceAction.label(): String =
    stringResource(
        when (this) {
            DockerComposeServiceAction.START -> Res.string.docker_compose_service_start
            DockerComposeServiceAction.STOP -> Res.string.docker_compose_service_stop
            DockerComposeServiceAction.RESTART -> Res.string.docker_compose_service_restart
            DockerComposeServiceAction.PAUSE -> Res.string.docker_compose_service_pause
            DockerComposeServiceAction.UNPAUSE -> Res.string.docker_compose_service_unpause
        },
    )

/**
 * Pause and unpause get dedicated docker icons, while start, stop and restart reuse the project
 * action drawables.
 */
private fun DockerComposeServiceAction.icon(): DrawableResource =
    when (this) {
        DockerComposeServiceAction.START -> Res.drawable.ic_array_start
        DockerComposeServiceAction.STOP -> Res.drawable.ic_array_stop
        DockerComposeServiceAction.RESTART -> Res.drawable.ic_home_refresh
        DockerComposeServiceAction.PAUSE -> Res.drawable.ic_docker_pause
        DockerComposeServiceAction.UNPAUSE -> Res.drawable.ic_docker_resume
    }
