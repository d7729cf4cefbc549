package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppPrimaryButton
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.tailscale_invalid_port
import melnoto.composeapp.generated.resources.tailscale_save_settings
import melnoto.composeapp.generated.resources.tailscale_unsaved

// 提交编辑中的字段：端口写入 WireGuard 配置，其余字段写入设置草稿，然后关闭编辑。
private fun applyFieldEdit(
    port: Boolean,
    controller: TailscaleController,
    fieldValue: MutableState<String>,
    editField: MutableState<StringResource?>,
) {
    if (port) {
        controller.editWireguard(fieldValueOf(fieldValue))
    } else {
        // Only loginServer is replaced, and copy keeps every other field already in the draft.
        controller.editSettings { it.copy(loginServer = fieldValueOf(fieldValue)) }
    }
    // Clearing editField ends the edit only after the value has been written.
    setEditField(editField, null)
}

@Composable
private fun ColumnScope.settingsFieldSection(
    field: StringResource,
    port: Boolean,
    editable: Boolean,
    valid: Boolean,
    fieldValue: MutableState<String>,
) {
    TailscaleDraftField(
        label = stringResource(field),
        value = fieldValueOf(fieldValue),
        // 端口只保留数字，最多 5 位
        onValueChange = remember(port) {
            { next: String ->
                val normalized = if (port) next.filter(Char::isDigit).take(5) else next
                setFieldValue(fieldValue, normalized)
                // The explicit Unit makes the lambda return Unit whatever setFieldValue returns.
                Unit
            }
        },
        enabled = editable,
        singleLine = !port,
    )
    // The error shows under the field while the input stays editable, so the user can correct it
    // in place.
    if (!valid) {
        Text(text = stringResource(Res.string.tailscale_invalid_port), color = UnraidTheme.colors.statusCritical)
    }
}

@Composable
fun TailscaleDraftBar(state: TailscaleUiState, onSave: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().background(UnraidTheme.colors.pageBackground).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Weight 1f gives the text the remaining width and keeps the button at the end.
        Text(
            text = stringResource(Res.string.tailscale_unsaved),
            modifier = Modifier.weight(1f),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
        // Saving is allowed only while disconnect actions are permitted, no other action is
        // running, and the draft settings are valid, so an invalid port or an overlapping action
        // cannot be submitted.
        AppPrimaryButton(
            enabled = state.disconnectActionsAllowed && !state.actionInProgress && state.settingsValid,
            onClick = onSave,
        ) {
            Text(text = stringResource(Res.string.tailscale_save_settings))
        }
    }
}
