package cn.garlerix.mafeiuk.composeapp.ui.plugins

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import com.talmeza.shared.domain.plugins.PluginPageDestination
import com.talmeza.shared.domain.plugins.PluginSettingValue
import com.talmeza.shared.domain.plugins.PluginSettingsField
import com.talmeza.shared.domain.plugins.PluginSettingsFieldKind
import com.talmeza.shared.domain.plugins.PluginSettingsResolution
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.plugin_retry
import melnoto.composeapp.generated.resources.plugin_settings_discard_action
import melnoto.composeapp.generated.resources.plugin_settings_discard_body
import melnoto.composeapp.generated.resources.plugin_settings_discard_title
import melnoto.composeapp.generated.resources.plugin_settings_keep_editing
import melnoto.composeapp.generated.resources.plugin_settings_load_failed_title
import melnoto.composeapp.generated.resources.plugin_settings_restart_body
import melnoto.composeapp.generated.resources.plugin_settings_restart_title
import melnoto.composeapp.generated.resources.plugin_settings_save_action
import melnoto.composeapp.generated.resources.plugin_settings_save_failed_title
import melnoto.composeapp.generated.resources.plugin_settings_saved_body
import melnoto.composeapp.generated.resources.plugin_settings_saved_title
import melnoto.composeapp.generated.resources.plugin_settings_unsupported_body
import melnoto.composeapp.generated.resources.plugin_settings_unsupported_title
import melnoto.composeapp.generated.resources.plugin_settings_validation_invalid
import melnoto.composeapp.generated.resources.plugin_settings_validation_maximum
import melnoto.composeapp.generated.resources.plugin_settings_validation_minimum
import melnoto.composeapp.generated.resources.plugin_settings_validation_number
import melnoto.composeapp.generated.resources.plugin_settings_validation_required
import org.jetbrains.compose.resources.stringResource

/**
 * A plugin's native settings form: one row per field, the save outcome, and the plugin's own page
 * when the settings cannot be edited natively.
 */
@Composable
internal fun PluginSettingsScreen(
    uiState: PluginSettingsUiState,
    destination: PluginPageDestination,
    onLoadSettings: () -> Unit,
    onFieldChange: (String, PluginSettingValue) -> Unit,
    onOpenPluginPage: (PluginPageDestination) -> Unit,
    onSubmit: () -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit,
    contentTopPadding: Dp,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = contentTopPadding + 12.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (uiState.discardConfirmationVisible) {
            item {
                PluginScreenCard {
                    Text(stringResource(Res.string.plugin_settings_discard_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(stringResource(Res.string.plugin_settings_discard_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onReset) { Text(stringResource(Res.string.plugin_settings_keep_editing)) }
                        TextButton(onClick = onBack) { Text(stringResource(Res.string.plugin_settings_discard_action)) }
                    }
                }
            }
        }
        when {
            uiState.loading -> item(content = pluginSettingsSkeletonItem)
            uiState.loadError != null -> item {
                PluginErrorCard(
                    title = stringResource(Res.string.plugin_settings_load_failed_title),
                    error = uiState.loadError,
                    onRetry = onLoadSettings,
                )
            }
            uiState.resolution is PluginSettingsResolution.Unsupported -> item {
                PluginScreenCard {
                    Text(stringResource(Res.string.plugin_settings_unsupported_title), color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(stringResource(Res.string.plugin_settings_unsupported_body), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
                    destination.actionLabel()?.let { label ->
                        TextButton(onClick = { onOpenPluginPage(destination) }) { Text(label) }
                    }
                }
            }
            else -> uiState.document?.let { document ->
                items(document.sections, key = { it.id }) { section ->
                    PluginScreenCard {
                        section.title?.let { Text(it, color = UnraidTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold) }
                        section.description?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 12.sp) }
                        section.fields.forEach { field ->
                            PluginSettingsFieldRow(
                                field = field,
                                value = uiState.draft[field.key] ?: field.initialValue,
                                error = uiState.validationErrors[field.key],
                                enabled = !uiState.saving,
                                onChange = { value -> onFieldChange(field.key, value) },
                            )
                        }
                    }
                }
                item(content = pluginSettingsSaveScopeNoteItem)
                item {
                    TextButton(enabled = uiState.canSave, onClick = onSubmit) {
                        Text(stringResource(Res.string.plugin_settings_save_action))
                    }
                }
            }
        }
        uiState.saveError?.let { error ->
            item { PluginErrorCard(title = stringResource(Res.string.plugin_settings_save_failed_title), error = error, onRetry = onSubmit) }
        }
        if (uiState.saveCompleted) {
            item {
                PluginScreenCard {
                    Text(
                        stringResource(if (uiState.restartRequired) Res.string.plugin_settings_restart_title else Res.string.plugin_settings_saved_title),
                        color = UnraidTheme.colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        stringResource(if (uiState.restartRequired) Res.string.plugin_settings_restart_body else Res.string.plugin_settings_saved_body),
                        color = UnraidTheme.colors.textSecondary,
                        fontSize = 13.sp,
                    )
                    uiState.warnings.forEach { Text(it, color = UnraidTheme.colors.statusWarning, fontSize = 12.sp) }
                }
            }
        }
    }
}

@Composable
private fun PluginSettingsFieldRow(
    field: PluginSettingsField,
    value: PluginSettingValue,
    error: PluginSettingsValidationError?,
    enabled: Boolean,
    onChange: (PluginSettingValue) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        when (field.kind) {
            PluginSettingsFieldKind.BOOLEAN -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(field.title, modifier = Modifier.weight(1f), color = UnraidTheme.colors.textPrimary)
                Switch(
                    checked = (value as? PluginSettingValue.BooleanValue)?.value == true,
                    enabled = enabled,
                    onCheckedChange = { onChange(PluginSettingValue.BooleanValue(it)) },
                )
            }
            PluginSettingsFieldKind.SELECT -> {
                Text(field.title, color = UnraidTheme.colors.textPrimary)
                field.options.forEach { option ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled) { onChange(option.value) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = option.value == value, enabled = enabled, onClick = { onChange(option.value) })
                        Text(option.title, color = UnraidTheme.colors.textSecondary)
                    }
                }
            }
            PluginSettingsFieldKind.TEXT,
            PluginSettingsFieldKind.PASSWORD,
            PluginSettingsFieldKind.INTEGER,
            PluginSettingsFieldKind.NUMBER -> {
                val numeric = field.kind == PluginSettingsFieldKind.INTEGER || field.kind == PluginSettingsFieldKind.NUMBER
                OutlinedTextField(
                    value = when (value) {
                        is PluginSettingValue.TextValue -> value.value
                        is PluginSettingValue.NumberValue -> value.value
                        is PluginSettingValue.BooleanValue -> value.value.toString()
                        PluginSettingValue.NullValue -> ""
                    },
                    onValueChange = { text ->
                        onChange(if (numeric) PluginSettingValue.NumberValue(text) else PluginSettingValue.TextValue(text))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    singleLine = true,
                    label = { Text(field.title) },
                    isError = error != null,
                    visualTransformation = if (field.kind == PluginSettingsFieldKind.PASSWORD) {
                        PasswordVisualTransformation()
                    } else {
                        VisualTransformation.None
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = if (numeric) KeyboardType.Decimal else KeyboardType.Text,
                    ),
                )
            }
        }
        field.description?.let { Text(it, color = UnraidTheme.colors.textTertiary, fontSize = 11.sp) }
        error?.let {
            Text(
                stringResource(
                    when (it) {
                        PluginSettingsValidationError.REQUIRED -> Res.string.plugin_settings_validation_required
                        PluginSettingsValidationError.INVALID_NUMBER -> Res.string.plugin_settings_validation_number
                        PluginSettingsValidationError.BELOW_MINIMUM -> Res.string.plugin_settings_validation_minimum
                        PluginSettingsValidationError.ABOVE_MAXIMUM -> Res.string.plugin_settings_validation_maximum
                        PluginSettingsValidationError.INVALID_OPTION,
                        PluginSettingsValidationError.TYPE_MISMATCH -> Res.string.plugin_settings_validation_invalid
                    },
                ),
                color = UnraidTheme.colors.statusCritical,
                fontSize = 11.sp,
            )
        }
    }
}
