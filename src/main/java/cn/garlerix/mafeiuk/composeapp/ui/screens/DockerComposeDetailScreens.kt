package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCommandOutputDialog
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeProjectActionDialog
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeUiState
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.availableProjectActions
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.availableServiceActions
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.label
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import com.talmeza.shared.domain.dockercompose.DockerComposeServiceAction
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_check_updates
import melnoto.composeapp.generated.resources.docker_compose_action_service_console
import melnoto.composeapp.generated.resources.docker_compose_action_service_logs
import melnoto.composeapp.generated.resources.docker_compose_command_output_title
import melnoto.composeapp.generated.resources.docker_compose_configuration
import melnoto.composeapp.generated.resources.docker_compose_detail_unavailable_body
import melnoto.composeapp.generated.resources.docker_compose_detail_unavailable_title
import melnoto.composeapp.generated.resources.docker_compose_mounts
import melnoto.composeapp.generated.resources.docker_compose_networks
import melnoto.composeapp.generated.resources.docker_compose_ports
import melnoto.composeapp.generated.resources.docker_compose_project_logs
import melnoto.composeapp.generated.resources.docker_compose_services
import melnoto.composeapp.generated.resources.docker_open_web_ui

/** One stack: its state, actions, services and links to its configuration and logs. */
@Composable
fun DockerComposeProjectDetailScreen(
    state: DockerComposeUiState,
    projectId: String,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onOpenService: (String, String) -> Unit,
    onOpenConfiguration: (String) -> Unit,
    onProjectAction: (String, DockerComposeProjectAction, Boolean) -> Unit,
    onSelectProjectActionProfiles: (DockerComposeProfileSelection) -> Unit,
    onSetProjectActionRemoveOrphans: (Boolean) -> Unit,
    onConfirmBatchProjectAction: () -> Unit,
    onDismissProjectAction: () -> Unit,
    onInspectLastActionOutput: (String) -> Unit,
    onDismissLastActionOutput: () -> Unit,
    onOpenProjectLogs: (String) -> Unit,
    onCheckProjectUpdates: (String) -> Unit,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
) {
    val project = state.projects.firstOrNull { it.id == projectId }
    val colors = UnraidTheme.colors
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomContentPadding,
        isLoading = state.refreshing,
        refreshEnabled = !state.initialLoading && !state.refreshing,
        onRefresh = onRefresh,
    ) {
        when {
            project == null && (state.initialLoading || state.refreshing) -> item { ComposeDetailLoading() }
            project == null -> item {
                ComposeDetailStatus(
                    title = stringResource(Res.string.docker_compose_detail_unavailable_title),
                    body = stringResource(Res.string.docker_compose_detail_unavailable_body),
                )
            }
            else -> {
                val busy = projectId in state.projectOperations
                item {
                    AppCard {
                        Text(project.name, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        Text("${project.state.label()} · ${project.runningServices}/${project.totalServices}", color = colors.textSecondary)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            project.state.availableProjectActions().forEach { action ->
                                AppTextButton(onClick = { onProjectAction(projectId, action, false) }, enabled = !busy) { Text(action.label()) }
                            }
                            AppTextButton(onClick = { onCheckProjectUpdates(projectId) }, enabled = projectId !in state.updateChecks) {
                                Text(stringResource(Res.string.docker_compose_action_check_updates))
                            }
                            AppTextButton(onClick = { onOpenProjectLogs(projectId) }) { Text(stringResource(Res.string.docker_compose_project_logs)) }
                            AppTextButton(onClick = { onInspectLastActionOutput(projectId) }) { Text(stringResource(Res.string.docker_compose_command_output_title)) }
                            AppTextButton(onClick = { onOpenConfiguration(projectId) }) { Text(stringResource(Res.string.docker_compose_configuration)) }
                        }
                    }
                }
                item { Text(stringResource(Res.string.docker_compose_services), color = colors.textPrimary, fontWeight = FontWeight.SemiBold) }
                items(project.services, key = { it.id }) { service ->
                    AppCard(modifier = Modifier.clickable { onOpenService(projectId, service.serviceName) }) {
                        Text(service.serviceName, color = colors.textPrimary)
                        Text("${service.state.label()} · ${service.image}", color = colors.textTertiary, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
    DockerComposeProjectActionDialog(
        pending = state.pendingProjectAction?.takeIf { it.projectId == projectId },
        onProfilesSelected = onSelectProjectActionProfiles,
        onRemoveOrphansSelected = onSetProjectActionRemoveOrphans,
        onConfirm = onConfirmBatchProjectAction,
        onDismiss = onDismissProjectAction,
    )
    DockerComposeCommandOutputDialog(uiState = state, onDismiss = onDismissLastActionOutput)
}

/** One service of a stack: state, image, ports, networks, mounts and its actions. */
@Composable
fun DockerComposeServiceDetailScreen(
    state: DockerComposeUiState,
    projectId: String,
    serviceName: String,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onServiceAction: (String, String, DockerComposeServiceAction) -> Unit,
    onOpenServiceLogs: (String, String) -> Unit,
    onOpenServiceConsole: (String, String, String) -> Unit,
    onOpenWebUi: (String) -> Unit,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
) {
    val service = state.projects.firstOrNull { it.id == projectId }?.services?.firstOrNull { it.serviceName == serviceName }
    val colors = UnraidTheme.colors
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomContentPadding,
        isLoading = state.refreshing,
        refreshEnabled = !state.initialLoading && !state.refreshing,
        onRefresh = onRefresh,
    ) {
        when {
            service == null && (state.initialLoading || state.refreshing) -> item { ComposeDetailLoading() }
            service == null -> item {
                ComposeDetailStatus(
                    title = stringResource(Res.string.docker_compose_detail_unavailable_title),
                    body = stringResource(Res.string.docker_compose_detail_unavailable_body),
                )
            }
            else -> {
                item {
                    AppCard {
                        Text(service.serviceName, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                        Text("${service.state.label()} · ${service.image}", color = colors.textSecondary)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            service.state.availableServiceActions().forEach { action ->
                                AppTextButton(onClick = { onServiceAction(projectId, service.id, action) }) { Text(action.label()) }
                            }
                            AppTextButton(onClick = { onOpenServiceLogs(projectId, service.name) }) {
                                Text(stringResource(Res.string.docker_compose_action_service_logs))
                            }
                            AppTextButton(onClick = { onOpenServiceConsole(projectId, service.name, service.shell.orEmpty()) }) {
                                Text(stringResource(Res.string.docker_compose_action_service_console))
                            }
                            if (!service.webUiUrl.isNullOrBlank()) {
                                AppTextButton(onClick = { onOpenWebUi(service.id) }) { Text(stringResource(Res.string.docker_open_web_ui)) }
                            }
                        }
                    }
                }
                item {
                    AppCard {
                        Text(stringResource(Res.string.docker_compose_ports), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                        service.ports.forEach { Text(it.displayValue, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                        Text(stringResource(Res.string.docker_compose_networks), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                        service.networks.forEach { Text(it.name, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                        Text(stringResource(Res.string.docker_compose_mounts), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                        service.mounts.forEach { Text("${it.source}:${it.destination}", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
                    }
                }
            }
        }
    }
}
