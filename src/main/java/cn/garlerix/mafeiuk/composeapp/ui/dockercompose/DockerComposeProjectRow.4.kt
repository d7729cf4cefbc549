package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenu
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuAnchor
import cn.garlerix.mafeiuk.composeapp.ui.common.AppActionMenuEntry
import cn.garlerix.mafeiuk.composeapp.ui.common.AppIconButton
import cn.garlerix.mafeiuk.composeapp.ui.common.formatBytesUsedAndTotal
import cn.garlerix.mafeiuk.composeapp.ui.common.formatUsagePercent
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeService
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceState
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_service_console
import melnoto.composeapp.generated.resources.docker_compose_action_service_logs
import melnoto.composeapp.generated.resources.docker_compose_cpu
import melnoto.composeapp.generated.resources.docker_compose_memory
import melnoto.composeapp.generated.resources.docker_compose_service_summary
import melnoto.composeapp.generated.resources.docker_compose_unknown
import melnoto.composeapp.generated.resources.ic_home_shortcut_system_logs
import melnoto.composeapp.generated.resources.ic_home_terminal

/**
 * Renders one service of a compose project with its state, image, CPU and memory, plus an overflow
 * menu. Every callback receives projectId and service.id so the caller can find the service.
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
// Keyed by project and service id so an open menu does not carry over when this row is reused for
// a different service.
var menuExpanded by remember(service.id, projectId) { mutableStateOf(false) }
val unknownText = stringResource(Res.string.docker_compose_unknown)
val actions = service.state.availableServiceActions()
// A console can only be attached to a running service.
val canOpenConsole = service.state == DockerComposeServiceState.RUNNING
Row(
modifier = Modifier
.fillMaxWidth()
.padding(start = 30.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
verticalAlignment = Alignment.Top
) {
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
// When resources is null, both metrics show the localized unknown text instead of a number.
DockerComposeMetric(
modifier = Modifier.weight(1f),
label = stringResource(Res.string.docker_compose_cpu),
value = formatUsagePercent(
percent = service.resources?.cpuPercent,
unknownText = unknownText
)
)
DockerComposeMetric(
modifier = Modifier.weight(1f),
label = stringResource(Res.string.docker_compose_memory),
value = formatBytesUsedAndTotal(
usedBytes = service.resources?.memoryUsedBytes,
totalBytes = service.resources?.memoryLimitBytes,
unknownText = unknownText
)
)
}
}
// While an operation runs, the spinner replaces the menu button, so this row cannot start a second
// action. The 44dp box matches the button size, so the row does not shift.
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
modifier = Modifier.size(44.dp),
icon = { Icon(imageVector = Icons.Default.MoreVert, contentDescription = null) }
)
AppActionMenu(
expanded = menuExpanded,
onDismissRequest = { menuExpanded = false },
items = buildList {
// The logs entry is always offered, whatever the service state.
add(
AppActionMenuEntry.Action(
key = "service-logs",
label = stringResource(Res.string.docker_compose_action_service_logs),
icon = Res.drawable.ic_home_shortcut_system_logs,
onClick = {
menuExpanded = false
onOpenLogs(projectId, service.id)
}
)
)
if (canOpenConsole) {
add(
AppActionMenuEntry.Action(
key = "service-console",
label = stringResource(Res.string.docker_compose_action_service_console),
icon = Res.drawable.ic_home_terminal,
onClick = {
menuExpanded = false
onOpenConsole(projectId, service.id, service.name)
}
)
)
}
// The divider is added only when state actions follow it, so the menu never ends with a bare
// divider.
if (actions.isNotEmpty()) {
add(AppActionMenuEntry.Divider)
}
// The actions come from the service state, and STOP is the only one marked destructive. Each entry
// closes the menu before calling onAction.
actions.forEach { action ->
add(
AppActionMenuEntry.Action(
key = action.name,
label = action.label(),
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
