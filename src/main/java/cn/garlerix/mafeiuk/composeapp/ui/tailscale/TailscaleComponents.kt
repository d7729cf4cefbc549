package cn.garlerix.mafeiuk.composeapp.ui.tailscale

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.garlerix.mafeiuk.composeapp.ui.common.AppCardShape
import cn.garlerix.mafeiuk.composeapp.ui.common.AppModalBottomSheet
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/** Color of the group a peer row belongs to; null draws the row without one. */
internal val LocalTailscaleGroupColor = compositionLocalOf<Color?>(defaultFactory = TailscaleComponentsNoGroupColor)

@Composable
fun TailscaleDivider() {
    HorizontalDivider(color = UnraidTheme.colors.cardBorder)
}

/** A card holding rows, without a title. */
@Composable
fun TailscaleGroup(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(UnraidTheme.colors.card, AppCardShape)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        content = content,
    )
}

/** A titled card holding rows. */
@Composable
fun TailscaleSection(title: StringResource, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(title),
            color = UnraidTheme.colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 4.dp),
        )
        TailscaleGroup(content)
    }
}

@Composable
fun TailscaleValueRow(label: StringResource, value: String, color: Color? = null) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp).padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(label), color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Text(value, color = color ?: UnraidTheme.colors.textSecondary, fontSize = 14.sp)
    }
}

/**
 * A row with a switch. Callers name the title as title, label or labelRes, and the callback as
 * onCheckedChange or onToggle; an unknown (null) value shows as off and disabled.
 */
@Composable
fun TailscaleSettingRow(
    title: StringResource? = null,
    checked: Boolean?,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    label: StringResource? = null,
    labelRes: StringResource? = null,
    helpText: StringResource? = null,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    val text = title ?: label ?: labelRes
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text?.let { stringResource(it) }.orEmpty(), color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
            Switch(
                checked = checked == true,
                onCheckedChange = { value -> (onCheckedChange ?: onToggle)?.invoke(value) },
                enabled = enabled && checked != null,
            )
        }
        helpText?.let {
            Text(stringResource(it), color = UnraidTheme.colors.textTertiary, fontSize = 12.sp, modifier = Modifier.padding(bottom = 8.dp))
        }
    }
}

/** A switch row for a live Tailscale option; an unknown (null) value shows as off. */
@Composable
fun TailscaleSwitchRow(
    title: StringResource,
    checked: Boolean?,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    TailscaleSettingRow(title, checked, enabled, onCheckedChange)
}

/** A row showing a value; with onToggle it switches, with onClick it opens an editor. */
@Composable
fun TailscaleSettingsRow(
    label: StringResource,
    value: String,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    onClick: () -> Unit,
    last: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(label), color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Text(value, color = UnraidTheme.colors.textSecondary, fontSize = 14.sp)
    }
    if (!last) TailscaleDivider()
}

/** A row that opens something; the title may be passed as title, label or labelRes. */
@Composable
fun TailscaleNavigationRow(
    title: StringResource? = null,
    value: String? = null,
    enabled: Boolean = true,
    destructive: Boolean = false,
    label: StringResource? = null,
    labelRes: StringResource? = null,
    valueText: String? = null,
    onClick: () -> Unit,
) {
    val text = title ?: label ?: labelRes
    val shownValue = value ?: valueText
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text?.let { stringResource(it) }.orEmpty(),
            color = when {
                !enabled -> UnraidTheme.colors.textTertiary
                destructive -> UnraidTheme.colors.statusCritical
                else -> UnraidTheme.colors.textPrimary
            },
            fontSize = 15.sp,
            modifier = Modifier.weight(1f),
        )
        shownValue?.let { Text(it, color = UnraidTheme.colors.textSecondary, fontSize = 14.sp) }
        Text("›", color = UnraidTheme.colors.textTertiary, fontSize = 18.sp)
    }
}

/** A plain row of items, such as a route and its remove button. */
@Composable
fun TailscaleListRow(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

/** A value that is copied to the clipboard on tap; displayValue may shorten what is shown. */
@Composable
fun TailscaleCopyField(labelRes: StringResource, value: String, displayValue: String = value, monospace: Boolean = true) {
    val clipboard = LocalClipboardManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { clipboard.setText(AnnotatedString(value)) }
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(labelRes), color = UnraidTheme.colors.textSecondary, fontSize = 13.sp)
        Text(displayValue, color = UnraidTheme.colors.textPrimary, fontSize = 14.sp, fontFamily = if (monospace) FontFamily.Monospace else null)
    }
}

@Composable
fun TailscaleSheet(
    title: String,
    onDismiss: () -> Unit,
    actions: (@Composable ColumnScope.() -> Unit)? = null,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    AppModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(title, color = UnraidTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            content()
            actions?.invoke(this)
            footer?.invoke(this)
        }
    }
}

@Composable
fun TailscaleSheetRadioRow(title: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = UnraidTheme.colors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        RadioButton(selected = selected, onClick = onClick, enabled = enabled)
    }
}

@Composable
fun TailscaleIconButton(
    icon: DrawableResource,
    description: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, enabled = enabled, modifier = modifier) {
        Icon(painterResource(icon), contentDescription = description, modifier = Modifier.size(20.dp))
    }
}

@Composable
fun TailscaleGlyph(icon: DrawableResource, modifier: Modifier = Modifier, tint: Color = UnraidTheme.colors.textSecondary) {
    Icon(painterResource(icon), contentDescription = null, modifier = modifier, tint = tint)
}

@Composable
fun TailscaleDraftField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    singleLine: Boolean = true,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        singleLine = singleLine,
    )
}

@Composable
fun TailscaleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    enabled: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        placeholder = { Text(placeholder) },
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
