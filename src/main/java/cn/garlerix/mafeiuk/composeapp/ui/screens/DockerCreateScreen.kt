package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import cn.garlerix.mafeiuk.composeapp.ui.auth.resolveAuthErrorMessage
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCard
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppSecondaryButton
import cn.garlerix.mafeiuk.composeapp.ui.common.AppTextButton
import cn.garlerix.mafeiuk.composeapp.ui.common.ErrorRetryNotice
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateController
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreatePage
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerCreateState
import cn.garlerix.mafeiuk.composeapp.ui.docker.DockerHostPathPickerPage
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.docker.DockerConfigurationType
import com.talmeza.shared.domain.docker.DockerCreateValidationLevel
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.docker_create_add_configuration
import melnoto.composeapp.generated.resources.docker_create_advanced
import melnoto.composeapp.generated.resources.docker_create_check
import melnoto.composeapp.generated.resources.docker_create_completed_body
import melnoto.composeapp.generated.resources.docker_create_completed_title
import melnoto.composeapp.generated.resources.docker_create_configuration_container_path
import melnoto.composeapp.generated.resources.docker_create_configuration_host_path
import melnoto.composeapp.generated.resources.docker_create_configuration_name
import melnoto.composeapp.generated.resources.docker_create_configuration_value
import melnoto.composeapp.generated.resources.docker_create_configurations
import melnoto.composeapp.generated.resources.docker_create_create_and_start
import melnoto.composeapp.generated.resources.docker_create_creating_title
import melnoto.composeapp.generated.resources.docker_create_delete_configuration
import melnoto.composeapp.generated.resources.docker_create_done
import melnoto.composeapp.generated.resources.docker_create_extra_parameters
import melnoto.composeapp.generated.resources.docker_create_failed_body
import melnoto.composeapp.generated.resources.docker_create_failed_title
import melnoto.composeapp.generated.resources.docker_create_host_path_browse
import melnoto.composeapp.generated.resources.docker_create_image
import melnoto.composeapp.generated.resources.docker_create_load_failed
import melnoto.composeapp.generated.resources.docker_create_loading_environment
import melnoto.composeapp.generated.resources.docker_create_loading_template
import melnoto.composeapp.generated.resources.docker_create_memory_limit
import melnoto.composeapp.generated.resources.docker_create_name
import melnoto.composeapp.generated.resources.docker_create_network
import melnoto.composeapp.generated.resources.docker_create_network_mode
import melnoto.composeapp.generated.resources.docker_create_open_webui
import melnoto.composeapp.generated.resources.docker_create_post_arguments
import melnoto.composeapp.generated.resources.docker_create_privileged
import melnoto.composeapp.generated.resources.docker_create_retry
import melnoto.composeapp.generated.resources.docker_create_return_edit
import melnoto.composeapp.generated.resources.docker_create_select_template
import melnoto.composeapp.generated.resources.docker_create_title
import melnoto.composeapp.generated.resources.docker_create_validation_title
import melnoto.composeapp.generated.resources.docker_create_view_logs
import melnoto.composeapp.generated.resources.docker_create_webui_url
import melnoto.composeapp.generated.resources.docker_edit_check
import melnoto.composeapp.generated.resources.docker_edit_completed_body
import melnoto.composeapp.generated.resources.docker_edit_completed_title
import melnoto.composeapp.generated.resources.docker_edit_failed_body
import melnoto.composeapp.generated.resources.docker_edit_failed_title
import melnoto.composeapp.generated.resources.docker_edit_loading
import melnoto.composeapp.generated.resources.docker_edit_rebuilding_title
import melnoto.composeapp.generated.resources.docker_edit_save_and_rebuild
import melnoto.composeapp.generated.resources.docker_edit_title

/** Title of the create/edit page for the controller's state. */
@Composable
fun dockerCreatePageTitle(state: DockerCreateState): String = stringResource(
    when {
        state.page == DockerCreatePage.CREATING -> if (state.editing) Res.string.docker_edit_rebuilding_title else Res.string.docker_create_creating_title
        state.page == DockerCreatePage.COMPLETED -> if (state.editing) Res.string.docker_edit_completed_title else Res.string.docker_create_completed_title
        state.page == DockerCreatePage.FAILED -> if (state.editing) Res.string.docker_edit_failed_title else Res.string.docker_create_failed_title
        state.page == DockerCreatePage.VALIDATION -> Res.string.docker_create_validation_title
        state.page == DockerCreatePage.CONFIGURATIONS -> Res.string.docker_create_configurations
        state.editing -> Res.string.docker_edit_title
        else -> Res.string.docker_create_title
    },
)

/**
 * Create or edit a container from a template: template choice, the form, its configurations (with
 * the host path picker), the validation check and the creation progress.
 */
@Composable
fun DockerCreateScreen(
    controller: DockerCreateController,
    topNavigationPadding: Dp = 0.dp,
    bottomContentPadding: Dp = 0.dp,
    onClose: () -> Unit,
    onRefreshDockerData: () -> Unit,
    createdContainerReady: Boolean,
    onOpenCreatedWebUi: (String) -> Unit,
    onOpenCreatedLogs: (String) -> Unit,
) {
    val state = controller.state
    BackHandler {
        if (!controller.handleBack()) onClose()
    }
    if (state.page == DockerCreatePage.HOST_PATH_PICKER) {
        DockerHostPathPickerPage(
            state = state.hostPathPicker,
            topNavigationPadding = topNavigationPadding,
            bottomContentPadding = bottomContentPadding,
            onOpenDirectory = controller::navigateHostPath,
            onRetry = controller::retryHostPath,
            onSelectCurrent = controller::selectCurrentHostPath,
        )
        return
    }
    val colors = UnraidTheme.colors
    AppScreenLayout(
        topNavigationPadding = topNavigationPadding,
        bottomNavigationPadding = bottomContentPadding,
    ) {
        state.handoffNotice?.let { notice -> item { Text(notice, color = colors.textSecondary) } }
        val draft = state.draft
        when {
            state.loadingEnvironment || state.loadingTemplate -> item {
                Text(
                    stringResource(
                        when {
                            state.editing -> Res.string.docker_edit_loading
                            state.loadingTemplate -> Res.string.docker_create_loading_template
                            else -> Res.string.docker_create_loading_environment
                        },
                    ),
                    color = colors.textSecondary,
                )
            }
            state.loadError != null && draft == null -> item {
                ErrorRetryNotice(
                    message = "${stringResource(Res.string.docker_create_load_failed)} ${state.loadError.resolveAuthErrorMessage()}",
                    onRetry = if (state.editing) controller::retryExistingContainer else controller::retryEnvironment,
                )
            }
            state.page == DockerCreatePage.TEMPLATE || draft == null -> {
                item { Text(stringResource(Res.string.docker_create_select_template), fontWeight = FontWeight.SemiBold, color = colors.textPrimary) }
                items(state.environment?.templates.orEmpty()) { template ->
                    AppCard(modifier = Modifier.clickable { controller.selectTemplate(template) }) {
                        Text(template.name.ifBlank { template.kind.name }, color = colors.textPrimary)
                        if (template.path.isNotBlank()) {
                            Text(template.path, color = colors.textTertiary, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
            state.page == DockerCreatePage.CREATING -> item {
                AppCard {
                    Text(dockerCreatePageTitle(state), color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    state.progressPercent?.let { percent ->
                        LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                    } ?: LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.brandPrimary)
                    state.progressLines.forEach { line ->
                        Text(line.text, color = colors.textSecondary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
            state.page == DockerCreatePage.COMPLETED -> item {
                AppCard {
                    Text(
                        stringResource(if (state.editing) Res.string.docker_edit_completed_body else Res.string.docker_create_completed_body),
                        color = colors.textSecondary,
                    )
                    val created = state.createdContainer
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (created != null && !created.webUiUrl.isNullOrBlank()) {
                            AppSecondaryButton(onClick = { onOpenCreatedWebUi(created.id) }, enabled = createdContainerReady) {
                                Text(stringResource(Res.string.docker_create_open_webui))
                            }
                        }
                        if (created != null) {
                            AppSecondaryButton(onClick = { onOpenCreatedLogs(created.id) }, enabled = createdContainerReady) {
                                Text(stringResource(Res.string.docker_create_view_logs))
                            }
                        }
                        AppPrimaryButton(onClick = {
                            onRefreshDockerData()
                            onClose()
                        }) { Text(stringResource(Res.string.docker_create_done)) }
                    }
                }
            }
            state.page == DockerCreatePage.FAILED -> item {
                AppCard {
                    Text(
                        stringResource(if (state.editing) Res.string.docker_edit_failed_body else Res.string.docker_create_failed_body),
                        color = colors.textSecondary,
                    )
                    state.createError?.let { Text(it.resolveAuthErrorMessage(), color = colors.statusCritical) }
                    state.progressLines.forEach { line ->
                        Text(line.text, color = colors.textTertiary, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        AppSecondaryButton(onClick = controller::returnToEditor) { Text(stringResource(Res.string.docker_create_return_edit)) }
                        AppPrimaryButton(onClick = controller::retryCreate) { Text(stringResource(Res.string.docker_create_retry)) }
                    }
                }
            }
            state.page == DockerCreatePage.VALIDATION -> item {
                AppCard {
                    state.validation?.items.orEmpty().forEach { validationItem ->
                        Text(
                            listOfNotNull(validationItem.code.name, validationItem.field, validationItem.parameter.ifBlank { null }).joinToString(" · "),
                            color = when (validationItem.level) {
                                DockerCreateValidationLevel.ERROR -> colors.statusCritical
                                else -> colors.textSecondary
                            },
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        AppSecondaryButton(onClick = controller::returnToEditor) { Text(stringResource(Res.string.docker_create_return_edit)) }
                        AppPrimaryButton(onClick = controller::create, enabled = state.validation?.canCreate == true && !state.creating) {
                            Text(stringResource(if (state.editing) Res.string.docker_edit_save_and_rebuild else Res.string.docker_create_create_and_start))
                        }
                    }
                }
            }
            state.page == DockerCreatePage.CONFIGURATION_EDITOR && state.selectedConfiguration != null -> item {
                val configuration = state.selectedConfiguration!!
                AppCard {
                    DockerCreateField(stringResource(Res.string.docker_create_configuration_name), configuration.name) {
                        controller.updateSelectedConfiguration(configuration.copy(name = it))
                    }
                    DockerCreateField(stringResource(Res.string.docker_create_configuration_container_path), configuration.target) {
                        controller.updateSelectedConfiguration(configuration.copy(target = it))
                    }
                    DockerCreateField(
                        stringResource(
                            if (configuration.type == DockerConfigurationType.PATH) Res.string.docker_create_configuration_host_path
                            else Res.string.docker_create_configuration_value,
                        ),
                        configuration.value,
                    ) { controller.updateSelectedConfiguration(configuration.copy(value = it)) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (configuration.type == DockerConfigurationType.PATH) {
                            AppSecondaryButton(onClick = controller::openHostPathPicker) {
                                Text(stringResource(Res.string.docker_create_host_path_browse))
                            }
                        }
                        AppSecondaryButton(onClick = controller::removeSelectedConfiguration) {
                            Text(stringResource(Res.string.docker_create_delete_configuration))
                        }
                        AppPrimaryButton(onClick = controller::returnToEditor) { Text(stringResource(Res.string.docker_create_done)) }
                    }
                }
            }
            else -> {
                item {
                    AppCard {
                        DockerCreateField(stringResource(Res.string.docker_create_name), draft.name) { controller.updateDraft(draft.copy(name = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_image), draft.repository) { controller.updateDraft(draft.copy(repository = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_network_mode), draft.networkMode) { controller.updateDraft(draft.copy(networkMode = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_webui_url), draft.webUiUrl) { controller.updateDraft(draft.copy(webUiUrl = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_extra_parameters), draft.extraParameters) { controller.updateDraft(draft.copy(extraParameters = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_post_arguments), draft.postArguments) { controller.updateDraft(draft.copy(postArguments = it)) }
                        DockerCreateField(stringResource(Res.string.docker_create_memory_limit), draft.memoryLimit) { controller.updateDraft(draft.copy(memoryLimit = it)) }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = draft.privileged, onCheckedChange = { controller.updateDraft(draft.copy(privileged = it)) })
                            Text(stringResource(Res.string.docker_create_privileged), color = colors.textPrimary)
                        }
                    }
                }
                item { Text(stringResource(Res.string.docker_create_configurations), fontWeight = FontWeight.SemiBold, color = colors.textPrimary) }
                items(draft.configurations, key = { it.id }) { configuration ->
                    AppCard(modifier = Modifier.clickable { controller.openConfiguration(configuration.id) }) {
                        Text(configuration.name.ifBlank { configuration.target }, color = colors.textPrimary)
                        Text(
                            "${configuration.target} → ${if (configuration.masked) "••••" else configuration.value}",
                            color = colors.textTertiary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        listOf(
                            DockerConfigurationType.PATH,
                            DockerConfigurationType.PORT,
                            DockerConfigurationType.VARIABLE,
                            DockerConfigurationType.DEVICE,
                        ).forEach { type ->
                            AppTextButton(onClick = { controller.addConfiguration(type) }) {
                                Text("${stringResource(Res.string.docker_create_add_configuration)} ${type.wireValue}")
                            }
                        }
                    }
                }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        AppSecondaryButton(onClick = controller::openNetwork) { Text(stringResource(Res.string.docker_create_network)) }
                        AppSecondaryButton(onClick = controller::openAdvanced) { Text(stringResource(Res.string.docker_create_advanced)) }
                        AppPrimaryButton(onClick = controller::checkConfiguration, enabled = !state.creating) {
                            Text(stringResource(if (state.editing) Res.string.docker_edit_check else Res.string.docker_create_check))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun DockerCreateField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
