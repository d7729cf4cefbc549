package cn.garlerix.mafeiuk.composeapp.ui.server

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ValidationError
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.server_error_local_url_invalid
import melnoto.composeapp.generated.resources.server_error_local_url_required
import melnoto.composeapp.generated.resources.server_error_name_required
import melnoto.composeapp.generated.resources.server_error_remote_url_invalid
import melnoto.composeapp.generated.resources.server_error_remote_url_required_for_mode

/** A grouped card holding connection rows and fields. */
@Composable
internal fun ConnectionGroup(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = UnraidTheme.colors.card,
    ) {
        Column(modifier = Modifier.fillMaxWidth(), content = content)
    }
}

@Composable
internal fun ConnectionSeparator() {
    HorizontalDivider(
        modifier = Modifier.padding(start = 16.dp),
        color = UnraidTheme.colors.cardBorder,
    )
}

/** Secondary explanatory text between groups. */
@Composable
internal fun ConnectionNote(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        color = UnraidTheme.colors.textSecondary,
    )
}

/** One row of a connection group: a label, an optional description and value, and an optional chevron. */
@Composable
internal fun ConnectionRow(
    label: String,
    description: String? = null,
    value: String? = null,
    trailingChevron: Boolean = false,
    enabled: Boolean = true,
    destructive: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val colors = UnraidTheme.colors
    val rowModifier = if (onClick != null) {
        Modifier.clickable(enabled = enabled, onClick = onClick)
    } else {
        Modifier
    }
    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge,
                color = when {
                    !enabled -> colors.textTertiary
                    destructive -> colors.statusCritical
                    else -> colors.textPrimary
                },
            )
            description?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = colors.textSecondary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        value?.let {
            Text(text = it, style = MaterialTheme.typography.bodyMedium, color = colors.textSecondary)
        }
        if (trailingChevron) {
            Text(text = "\u203A", style = MaterialTheme.typography.titleMedium, color = colors.textTertiary)
        }
    }
}

/** A labelled text field inside a connection group. */
@Composable
internal fun ConnectionField(
    label: String,
    value: String,
    placeholder: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    password: Boolean = false,
) {
    val colors = UnraidTheme.colors
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            cursorColor = colors.brandPrimary,
        ),
    )
}

/** The message of a server form validation error; nothing when there is none. */
@Composable
internal fun ValidationMessage(error: ValidationError?) {
    val message = when (error) {
        null -> return
        ValidationError.LocalUrlRequired -> stringResource(Res.string.server_error_local_url_required)
        ValidationError.NameRequired -> stringResource(Res.string.server_error_name_required)
        ValidationError.LocalUrlInvalid -> stringResource(Res.string.server_error_local_url_invalid)
        ValidationError.RemoteUrlInvalid -> stringResource(Res.string.server_error_remote_url_invalid)
        ValidationError.RemoteUrlRequiredForMode -> stringResource(Res.string.server_error_remote_url_required_for_mode)
    }
    Text(
        text = message,
        style = MaterialTheme.typography.bodySmall,
        color = UnraidTheme.colors.statusCritical,
    )
}
