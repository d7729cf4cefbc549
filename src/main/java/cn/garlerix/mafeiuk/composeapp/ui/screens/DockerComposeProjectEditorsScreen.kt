package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppFormDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppOperationResultDialog
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationController
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeConfigurationTab
import cn.garlerix.mafeiuk.composeapp.ui.dockercompose.DockerComposeCreateController
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.dockercompose.DockerComposeProjectSourceMode
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_cancel
import melnoto.composeapp.generated.resources.docker_compose_configuration_delete
import melnoto.composeapp.generated.resources.docker_compose_configuration_delete_body
import melnoto.composeapp.generated.resources.docker_compose_configuration_delete_failed
import melnoto.composeapp.generated.resources.docker_compose_configuration_delete_title
import melnoto.composeapp.generated.resources.docker_compose_configuration_discard
import melnoto.composeapp.generated.resources.docker_compose_configuration_discard_body
import melnoto.composeapp.generated.resources.docker_compose_configuration_discard_title
import melnoto.composeapp.generated.resources.docker_compose_configuration_load_failed
import melnoto.composeapp.generated.resources.docker_compose_configuration_save
import melnoto.composeapp.generated.resources.docker_compose_configuration_save_failed
import melnoto.composeapp.generated.resources.docker_compose_configuration_saved
import melnoto.composeapp.generated.resources.docker_compose_create_action
import melnoto.composeapp.generated.resources.docker_compose_create_description
import melnoto.composeapp.generated.resources.docker_compose_create_existing_directory
import melnoto.composeapp.generated.resources.docker_compose_create_existing_directory_path
import melnoto.composeapp.generated.resources.docker_compose_create_existing_yaml
import melnoto.composeapp.generated.resources.docker_compose_create_existing_yaml_path
import melnoto.composeapp.generated.resources.docker_compose_create_failed
import melnoto.composeapp.generated.resources.docker_compose_create_invalid_source
import melnoto.composeapp.generated.resources.docker_compose_create_name
import melnoto.composeapp.generated.resources.docker_compose_create_new_default
import melnoto.composeapp.generated.resources.docker_compose_create_source
import melnoto.composeapp.generated.resources.docker_compose_default_profile
import melnoto.composeapp.generated.resources.docker_compose_editor_env
import melnoto.composeapp.generated.resources.docker_compose_editor_override
import melnoto.composeapp.generated.resources.docker_compose_editor_settings
import melnoto.composeapp.generated.resources.docker_compose_editor_yaml
import melnoto.composeapp.generated.resources.docker_compose_env_path
import melnoto.composeapp.generated.resources.docker_compose_icon_url
import melnoto.composeapp.generated.resources.docker_compose_retry
import melnoto.composeapp.generated.resources.docker_compose_stale_file_body
import melnoto.composeapp.generated.resources.docker_compose_stale_file_reload
import melnoto.composeapp.generated.resources.docker_compose_stale_file_title
import melnoto.composeapp.generated.resources.docker_compose_web_ui_url
import melnoto.composeapp.generated.resources.docker_compose_yaml_invalid
import melnoto.composeapp.generated.resources.docker_compose_yaml_valid

/** Form that creates a Compose stack: name, description and where its compose file comes from. */
@Composable
fun DockerComposeCreateScreen(
    controller: DockerComposeCreateController,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    onProjectCreated: (String) -> Unit,
    onBack: () -> Unit,
) {
    val state by controller.state.collectAsState()
    val colors = UnraidTheme.colors
    BackHandler { if (!controller.requestBack()) onBack() }
    LaunchedEffect(state.createdSettings) {
        state.createdSettings?.let { onProjectCreated(it.projectId) }
    }
    AppScreenLayout(topNavigationPadding = topNavigationPadding, bottomNavigationPadding = bottomContentPadding) {
        item {
            AppCard {
                val draft = state.draft
                ComposeField(stringResource(Res.string.docker_compose_create_name), draft.name) { value -> controller.updateDraft { it.copy(name = value) } }
                ComposeField(stringResource(Res.string.docker_compose_create_description), draft.description) { value -> controller.updateDraft { it.copy(description = value) } }
                Text(stringResource(Res.string.docker_compose_create_source), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                DockerComposeProjectSourceMode.entries.forEach { mode ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { controller.updateDraft { it.copy(sourceMode = mode) } },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = draft.sourceMode == mode, onClick = { controller.updateDraft { it.copy(sourceMode = mode) } })
                        Text(
                            when (mode) {
                                DockerComposeProjectSourceMode.NEW_DEFAULT -> stringResource(Res.string.docker_compose_create_new_default)
                                DockerComposeProjectSourceMode.EXISTING_DIRECTORY -> stringResource(Res.string.docker_compose_create_existing_directory)
                                else -> stringResource(Res.string.docker_compose_create_existing_yaml)
                            },
                            color = colors.textPrimary,
                        )
                    }
                }
                if (draft.sourceMode == DockerComposeProjectSourceMode.EXISTING_DIRECTORY) {
                    ComposeField(stringResource(Res.string.docker_compose_create_existing_directory_path), draft.existingDirectoryPath) { value ->
                        controller.updateDraft { it.copy(existingDirectoryPath = value) }
                    }
                } else if (draft.sourceMode != DockerComposeProjectSourceMode.NEW_DEFAULT) {
                    ComposeField(stringResource(Res.string.docker_compose_create_existing_yaml_path), draft.existingYamlPath) { value ->
                        controller.updateDraft { it.copy(existingYamlPath = value) }
                    }
                }
                if (state.invalidDraft) {
                    Text(stringResource(Res.string.docker_compose_create_invalid_source), color = colors.statusCritical)
                }
                if (state.creating) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                AppPrimaryButton(onClick = controller::create, enabled = state.canCreate) {
                    Text(stringResource(Res.string.docker_compose_create_action))
                }
            }
        }
    }
    state.createError?.let { error ->
        AppOperationResultDialog(
            errorMessage = "${stringResource(Res.string.docker_compose_create_failed)} ${error.resolveAuthErrorMessage()}",
            onDismiss = controller::dismissCreateError,
        )
    }
    if (state.discardConfirmationVisible) {
        DiscardDialog(onDiscard = { controller.dismissDiscardConfirmation(); onBack() }, onDismiss = controller::dismissDiscardConfirmation)
    }
}

/**
 * Edits a stack's configuration: its settings, its compose file, its env file and its override
 * file, and deletes the stack.
 */
@Composable
fun DockerComposeConfigurationScreen(
    controller: DockerComposeConfigurationController,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    onClose: () -> Unit,
    onBack: () -> Unit,
    renderTabs: Boolean = true,
) {
    val state by controller.state.collectAsState()
    val colors = UnraidTheme.colors
    BackHandler { if (!controller.requestBack()) onBack() }
    LaunchedEffect(state.deleted) { if (state.deleted != null) onClose() }
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomContentPadding,
        additionalTopContentPadding = if (renderTabs) 0.dp else 58.dp,
    ) {
        if (renderTabs) {
            item {
                DockerComposeConfigurationTabsOverlay(state.selectedTab, controller::selectTab, Modifier.fillMaxWidth())
            }
        }
        when {
            state.loadingSettings || state.loadingFile -> item { ComposeDetailLoading() }
            state.selectedTab == DockerComposeConfigurationTab.SETTINGS && state.settingsError != null -> item {
                ErrorRetryNotice(
                    message = "${stringResource(Res.string.docker_compose_configuration_load_failed)} ${state.settingsError!!.resolveAuthErrorMessage()}",
                    onRetry = controller::retrySettings,
                )
            }
            state.selectedTab != DockerComposeConfigurationTab.SETTINGS && state.fileError != null -> item {
                ErrorRetryNotice(
                    message = "${stringResource(Res.string.docker_compose_configuration_load_failed)} ${state.fileError!!.resolveAuthErrorMessage()}",
                    onRetry = controller::retrySelectedFile,
                )
            }
            state.selectedTab == DockerComposeConfigurationTab.SETTINGS -> item {
                val draft = state.settingsDraft
                if (draft != null) {
                    AppCard {
                        ComposeField(stringResource(Res.string.docker_compose_create_name), draft.name, enabled = false) {}
                        ComposeField(stringResource(Res.string.docker_compose_create_description), draft.description) { value -> controller.updateSettings { it.copy(description = value) } }
                        ComposeField(stringResource(Res.string.docker_compose_env_path), draft.envPath) { value -> controller.updateSettings { it.copy(envPath = value) } }
                        ComposeField(stringResource(Res.string.docker_compose_default_profile), draft.defaultProfile) { value -> controller.updateSettings { it.copy(defaultProfile = value) } }
                        ComposeField(stringResource(Res.string.docker_compose_icon_url), draft.iconUrl) { value -> controller.updateSettings { it.copy(iconUrl = value) } }
                        ComposeField(stringResource(Res.string.docker_compose_web_ui_url), draft.webUiUrl) { value -> controller.updateSettings { it.copy(webUiUrl = value) } }
                        if (state.settingsSaving) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            AppPrimaryButton(onClick = controller::saveSettings, enabled = state.canSaveSettings) {
                                Text(stringResource(Res.string.docker_compose_configuration_save))
                            }
                            AppSecondaryButton(onClick = controller::requestDelete, enabled = !state.deleting) {
                                Text(stringResource(Res.string.docker_compose_configuration_delete), color = colors.statusCritical)
                            }
                        }
                    }
                }
            }
            else -> item {
                AppCard {
                    state.selectedDocument?.let { Text(it.resolvedPath, color = colors.textTertiary) }
                    OutlinedTextField(
                        value = state.editorContent,
                        onValueChange = controller::updateEditorContent,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 240.dp),
                        textStyle = TextStyle(fontFamily = FontFamily.Monospace),
                        enabled = state.selectedDocument != null && !state.fileSaving,
                    )
                    state.yamlAnalysis?.let { analysis ->
                        Text(
                            stringResource(if (analysis.isValid) Res.string.docker_compose_yaml_valid else Res.string.docker_compose_yaml_invalid),
                            color = if (analysis.isValid) colors.statusNormal else colors.statusCritical,
                        )
                        analysis.diagnostics.forEach { Text(it.toString(), color = colors.textTertiary) }
                    }
                    if (state.fileSaving) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                    AppPrimaryButton(onClick = controller::saveCurrentFile, enabled = state.canSaveFile) {
                        Text(stringResource(Res.string.docker_compose_configuration_save))
                    }
                }
            }
        }
    }
    when {
        state.saveError != null -> AppOperationResultDialog(
            errorMessage = "${stringResource(Res.string.docker_compose_configuration_save_failed)} ${state.saveError!!.resolveAuthErrorMessage()}",
            onDismiss = controller::dismissSaveResult,
        )
        state.settingsSaved || state.fileSaved -> AppOperationResultDialog(
            successMessage = stringResource(Res.string.docker_compose_configuration_saved),
            onDismiss = controller::dismissSaveResult,
        )
        state.deleteError != null -> AppOperationResultDialog(
            errorMessage = "${stringResource(Res.string.docker_compose_configuration_delete_failed)} ${state.deleteError!!.resolveAuthErrorMessage()}",
            onDismiss = controller::dismissDeleteError,
        )
    }
    if (state.stalePath != null) {
        AppFormDialog(
            onDismissRequest = controller::dismissStalePath,
            title = { Text(stringResource(Res.string.docker_compose_stale_file_title)) },
            confirmButton = { AppPrimaryButton(onClick = controller::reloadStaleFile) { Text(stringResource(Res.string.docker_compose_stale_file_reload)) } },
            dismissButton = { AppSecondaryButton(onClick = controller::dismissStalePath) { Text(stringResource(Res.string.common_cancel)) } },
        ) { Text(stringResource(Res.string.docker_compose_stale_file_body), color = colors.textSecondary) }
    }
    if (state.deleteConfirmationVisible) {
        AppFormDialog(
            onDismissRequest = controller::dismissDeleteConfirmation,
            title = { Text(stringResource(Res.string.docker_compose_configuration_delete_title)) },
            confirmButton = { AppPrimaryButton(onClick = controller::delete) { Text(stringResource(Res.string.docker_compose_configuration_delete)) } },
            dismissButton = { AppSecondaryButton(onClick = controller::dismissDeleteConfirmation) { Text(stringResource(Res.string.common_cancel)) } },
        ) { Text(stringResource(Res.string.docker_compose_configuration_delete_body), color = colors.textSecondary) }
    }
    if (state.discardConfirmationVisible) {
        DiscardDialog(
            onDiscard = {
                controller.discardAndLeave()
                onBack()
            },
            onDismiss = controller::dismissDiscardConfirmation,
        )
    }
}

/** Tab strip of the configuration screen: settings, compose file, env file, override file. */
@Composable
fun DockerComposeConfigurationTabsOverlay(
    selectedTab: DockerComposeConfigurationTab,
    onSelectTab: (DockerComposeConfigurationTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = UnraidTheme.colors
    Row(
        modifier = modifier.clip(RoundedCornerShape(20.dp)).background(colors.cardSubtle).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        DockerComposeConfigurationTab.entries.forEach { tab ->
            val selected = tab == selectedTab
            Text(
                text = stringResource(
                    when (tab) {
                        DockerComposeConfigurationTab.SETTINGS -> Res.string.docker_compose_editor_settings
                        DockerComposeConfigurationTab.YAML -> Res.string.docker_compose_editor_yaml
                        DockerComposeConfigurationTab.ENV -> Res.string.docker_compose_editor_env
                        DockerComposeConfigurationTab.OVERRIDE -> Res.string.docker_compose_editor_override
                    },
                ),
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (selected) colors.card else colors.cardSubtle)
                    .clickable { onSelectTab(tab) }
                    .padding(vertical = 8.dp),
                color = if (selected) colors.textPrimary else colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun DiscardDialog(onDiscard: () -> Unit, onDismiss: () -> Unit) {
    AppFormDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(Res.string.docker_compose_configuration_discard_title)) },
        confirmButton = { AppPrimaryButton(onClick = onDiscard) { Text(stringResource(Res.string.docker_compose_configuration_discard)) } },
        dismissButton = { AppSecondaryButton(onClick = onDismiss) { Text(stringResource(Res.string.common_cancel)) } },
    ) { Text(stringResource(Res.string.docker_compose_configuration_discard_body), color = UnraidTheme.colors.textSecondary) }
}

@Composable
private fun ComposeField(label: String, value: String, enabled: Boolean = true, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
    )
}
