package cn.garlerix.mafeiuk.composeapp.ui.dockercompose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProfileSelection
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectAction
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_compose_action_cancel
import melnoto.composeapp.generated.resources.docker_compose_action_confirm
import melnoto.composeapp.generated.resources.docker_compose_action_confirm_message
import melnoto.composeapp.generated.resources.docker_compose_command_output_close
import melnoto.composeapp.generated.resources.docker_compose_command_output_empty
import melnoto.composeapp.generated.resources.docker_compose_command_output_error
import melnoto.composeapp.generated.resources.docker_compose_command_output_loading
import melnoto.composeapp.generated.resources.docker_compose_command_output_title
import melnoto.composeapp.generated.resources.docker_compose_profiles_affected
import melnoto.composeapp.generated.resources.docker_compose_profiles_all
import melnoto.composeapp.generated.resources.docker_compose_profiles_default
import melnoto.composeapp.generated.resources.docker_compose_profiles_remove_orphans
import melnoto.composeapp.generated.resources.docker_compose_profiles_remove_orphans_detail
import melnoto.composeapp.generated.resources.docker_compose_profiles_scope_error
import melnoto.composeapp.generated.resources.docker_compose_profiles_scope_loading
import melnoto.composeapp.generated.resources.docker_compose_profiles_title

/**
 * Confirms a pending project action: the profile scope to run it with, the services it affects
 * and, for down, whether orphans are removed. Nothing is shown without a pending action.
 */
@Composable
fun DockerComposeProjectActionDialog(
    pending: DockerComposeProjectActionUiState?,
    onProfilesSelected: (DockerComposeProfileSelection) -> Unit,
    onRemoveOrphansSelected: (Boolean) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (pending == null) return
    val colors = UnraidTheme.colors
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text("${pending.action.label()} · ${pending.projectName}") },
        confirmButton = {
            AppPrimaryButton(onClick = onConfirm, enabled = pending.canConfirm) {
                Text(stringResource(Res.string.docker_compose_action_confirm))
            }
        },
        dismissButton = {
            AppSecondaryButton(onClick = onDismiss) { Text(stringResource(Res.string.docker_compose_action_cancel)) }
        },
    ) {
        Column(
            modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(Res.string.docker_compose_action_confirm_message), color = colors.textSecondary)
            if (pending.action != DockerComposeProjectAction.LOGS || pending.availableProfiles.isNotEmpty()) {
                Text(stringResource(Res.string.docker_compose_profiles_title), color = colors.textPrimary)
                ProfileOption(
                    label = stringResource(Res.string.docker_compose_profiles_default),
                    selected = pending.requestedProfiles == DockerComposeProfileSelection.Default,
                    onClick = { onProfilesSelected(DockerComposeProfileSelection.Default) },
                )
                if (pending.availableProfiles.isNotEmpty()) {
                    ProfileOption(
                        label = stringResource(Res.string.docker_compose_profiles_all),
                        selected = pending.requestedProfiles == DockerComposeProfileSelection.All,
                        onClick = { onProfilesSelected(DockerComposeProfileSelection.All) },
                    )
                    pending.availableProfiles.forEach { profile ->
                        val named = (pending.requestedProfiles as? DockerComposeProfileSelection.Named)?.profiles.orEmpty()
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = profile in named,
                                onCheckedChange = { checked ->
                                    val next = if (checked) named + profile else named - profile
                                    onProfilesSelected(
                                        if (next.isEmpty()) DockerComposeProfileSelection.Default
                                        else DockerComposeProfileSelection.Named(next),
                                    )
                                },
                            )
                            Text(profile, color = colors.textPrimary)
                        }
                    }
                }
            }
            if (pending.action == DockerComposeProjectAction.STOP_AND_REMOVE) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = pending.removeOrphans, onCheckedChange = onRemoveOrphansSelected)
                    Column {
                        Text(stringResource(Res.string.docker_compose_profiles_remove_orphans), color = colors.textPrimary)
                        Text(
                            stringResource(Res.string.docker_compose_profiles_remove_orphans_detail),
                            color = colors.textTertiary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            when {
                pending.loadingScope || pending.confirming -> {
                    Text(stringResource(Res.string.docker_compose_profiles_scope_loading), color = colors.textSecondary)
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                }
                pending.scopeError != null -> Text(
                    "${stringResource(Res.string.docker_compose_profiles_scope_error)} ${pending.scopeError.resolveAuthErrorMessage()}",
                    color = colors.statusCritical,
                )
                pending.affectedServices.isNotEmpty() -> Text(
                    "${stringResource(Res.string.docker_compose_profiles_affected)}: ${pending.affectedServices.joinToString(", ")}",
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
private fun ProfileOption(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, color = UnraidTheme.colors.textPrimary)
    }
}

/**
 * Output of the last command run on a project, shown while it loads, once loaded, or when it
 * failed to load. Nothing is shown when no output was requested.
 */
@Composable
fun DockerComposeCommandOutputDialog(
    uiState: DockerComposeUiState,
    onDismiss: () -> Unit,
) {
    val output = uiState.commandOutput
    val loading = uiState.loadingCommandOutputProjectId != null
    val error = uiState.commandOutputError
    if (output == null && !loading && error == null) return
    val colors = UnraidTheme.colors
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.docker_compose_command_output_title)) },
        confirmButton = {
            AppPrimaryButton(onClick = onDismiss) { Text(stringResource(Res.string.docker_compose_command_output_close)) }
        },
    ) {
        when {
            loading -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(Res.string.docker_compose_command_output_loading), color = colors.textSecondary)
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
            }
            error != null -> Text(
                "${stringResource(Res.string.docker_compose_command_output_error)} ${error.resolveAuthErrorMessage()}",
                color = colors.statusCritical,
            )
            output?.log.isNullOrBlank() -> Text(stringResource(Res.string.docker_compose_command_output_empty), color = colors.textSecondary)
            else -> Text(
                text = output!!.log!!,
                modifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState()),
                color = colors.textPrimary,
                fontFamily = FontFamily.Monospace,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
