package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.plugins.PluginInstallRequest
import com.talmeza.shared.domain.plugins.PluginInstallUrlError
import com.talmeza.shared.domain.plugins.PluginInstallUrlValidation
import com.talmeza.shared.domain.plugins.PluginTaskKind
import com.talmeza.shared.domain.plugins.validatePluginInstallUrl
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_cancel
import melnoto.composeapp.generated.resources.plugin_force_install_body
import melnoto.composeapp.generated.resources.plugin_force_install_title
import melnoto.composeapp.generated.resources.plugin_install_action
import melnoto.composeapp.generated.resources.plugin_install_source_label
import melnoto.composeapp.generated.resources.plugin_install_source_warning
import melnoto.composeapp.generated.resources.plugin_install_url_help
import melnoto.composeapp.generated.resources.plugin_install_url_label
import melnoto.composeapp.generated.resources.plugin_install_url_placeholder
import melnoto.composeapp.generated.resources.plugin_task_start_failed
import melnoto.composeapp.generated.resources.plugin_url_error_absolute
import melnoto.composeapp.generated.resources.plugin_url_error_characters
import melnoto.composeapp.generated.resources.plugin_url_error_credentials
import melnoto.composeapp.generated.resources.plugin_url_error_empty
import melnoto.composeapp.generated.resources.plugin_url_error_fragment
import melnoto.composeapp.generated.resources.plugin_url_error_host
import melnoto.composeapp.generated.resources.plugin_url_error_plg
import melnoto.composeapp.generated.resources.plugin_url_error_scheme
import melnoto.composeapp.generated.resources.plugin_view_log
import melnoto.composeapp.generated.resources.plugin_webgui_connect_action
import melnoto.composeapp.generated.resources.plugin_webgui_required_body
import org.jetbrains.compose.resources.stringResource

/**
 * Install a plugin from a .plg URL. The URL is validated as it is typed; the install itself runs
 * as a plugin task whose live progress the operation modal shows.
 */
@Composable
internal fun PluginInstallScreen(
    uiState: PluginManagementUiState,
    operationError: AppError?,
    onOpenInstallTicket: (String) -> Unit,
    onPreviewInstall: (String) -> Unit,
    onInstall: (PluginInstallRequest) -> Unit,
    onAuthorizeInstall: () -> Unit,
    onLogoutAuthorization: () -> Unit,
    contentTopPadding: Dp,
) {
    var url by remember { mutableStateOf(uiState.installUrl) }
    var forced by remember { mutableStateOf(uiState.forceInstall) }
    val validation = validatePluginInstallUrl(url)
    val activeTask = uiState.activeTask
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, top = contentTopPadding + 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PluginScreenCard {
            Text(stringResource(Res.string.plugin_install_url_label), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
            OutlinedTextField(
                value = url,
                onValueChange = { value ->
                    url = value
                    onPreviewInstall(value)
                },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                placeholder = { Text(stringResource(Res.string.plugin_install_url_placeholder)) },
            )
            when (validation) {
                is PluginInstallUrlValidation.Valid -> Text(
                    text = stringResource(Res.string.plugin_install_source_label) + ": " + validation.url.sourceHost,
                    color = UnraidTheme.colors.textSecondary,
                    fontSize = 12.sp,
                )
                is PluginInstallUrlValidation.Invalid -> if (url.isNotEmpty()) {
                    Text(pluginInstallUrlErrorLabel(validation.error), color = UnraidTheme.colors.statusCritical, fontSize = 12.sp)
                } else {
                    Text(stringResource(Res.string.plugin_install_url_help), color = UnraidTheme.colors.textTertiary, fontSize = 12.sp)
                }
            }
            Text(stringResource(Res.string.plugin_install_source_warning), color = UnraidTheme.colors.textTertiary, fontSize = 11.sp)
        }
        PluginScreenCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(stringResource(Res.string.plugin_force_install_title), color = UnraidTheme.colors.textPrimary)
                    Text(stringResource(Res.string.plugin_force_install_body), color = UnraidTheme.colors.textSecondary, fontSize = 12.sp)
                }
                Switch(checked = forced, onCheckedChange = { forced = it })
            }
        }
        if (uiState.webGuiAvailability == PluginWebGuiAvailability.API_AUTHORIZATION_REQUIRED) {
            PluginScreenCard {
                Text(stringResource(Res.string.plugin_webgui_required_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onAuthorizeInstall) { Text(stringResource(Res.string.plugin_webgui_connect_action)) }
                    TextButton(onClick = onLogoutAuthorization) { Text(stringResource(Res.string.plugin_cancel)) }
                }
            }
        }
        operationError?.let { error ->
            PluginErrorCard(
                title = stringResource(Res.string.plugin_task_start_failed),
                error = error,
                onRetry = onAuthorizeInstall.takeIf { uiState.webGuiAvailability != PluginWebGuiAvailability.READY },
            )
        }
        activeTask?.takeIf { it.kind == PluginTaskKind.INSTALL }?.let { task ->
            PluginScreenCard {
                Text(pluginTaskTitle(task), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(pluginTaskStatusLabel(task.status), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                TextButton(onClick = { onOpenInstallTicket(task.taskId) }) { Text(stringResource(Res.string.plugin_view_log)) }
            }
        }
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = validation is PluginInstallUrlValidation.Valid && activeTask == null,
            onClick = {
                (validation as? PluginInstallUrlValidation.Valid)?.let { valid ->
                    onInstall(PluginInstallRequest(url = valid.url, forced = forced))
                }
            },
        ) {
            Text(stringResource(Res.string.plugin_install_action))
        }
    }
}

@Composable
private fun pluginInstallUrlErrorLabel(error: PluginInstallUrlError): String = stringResource(
    when (error) {
        PluginInstallUrlError.EMPTY -> Res.string.plugin_url_error_empty
        PluginInstallUrlError.ABSOLUTE_HTTP_URL_REQUIRED -> Res.string.plugin_url_error_absolute
        PluginInstallUrlError.UNSUPPORTED_SCHEME -> Res.string.plugin_url_error_scheme
        PluginInstallUrlError.HOST_REQUIRED -> Res.string.plugin_url_error_host
        PluginInstallUrlError.CREDENTIALS_NOT_ALLOWED -> Res.string.plugin_url_error_credentials
        PluginInstallUrlError.INVALID_CHARACTERS -> Res.string.plugin_url_error_characters
        PluginInstallUrlError.PLG_PATH_REQUIRED -> Res.string.plugin_url_error_plg
        PluginInstallUrlError.FRAGMENT_NOT_ALLOWED -> Res.string.plugin_url_error_fragment
    },
)
