/*
 * Shows simple message dialogs. AppOperationResultDialog chooses a failure or success title and
 * passes the text to AppMessageDialog, which forwards it unchanged to AppPlatformAlertDialog.
 * ComposeAlertDialog draws a Compose-rendered version inside AppDialogSurface: an optional title,
 * the message, a divider and a full-width confirm button. Every entry point takes a single
 * onDismiss callback and no separate confirm action.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme
import org.jetbrains.compose.resources.stringResource
import melnoto.composeapp.generated.resources.Res
import melnoto.composeapp.generated.resources.common_action_ok
import melnoto.composeapp.generated.resources.common_operation_failed_title
import melnoto.composeapp.generated.resources.common_operation_success_title

@Composable
fun AppMessageDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onDismiss: () -> Unit
) {
    // Delegates to the platform-specific dialog implementation
    AppPlatformAlertDialog(
        title = title,
        message = message,
        confirmLabel = confirmLabel,
        onDismiss = onDismiss
    )
}

@Composable
fun AppOperationResultDialog(
    errorMessage: String? = null,
    successMessage: String? = null,
    onDismiss: () -> Unit
) {
    // Error takes priority: if both messages are set, the error text is shown with the failed
    // title. If both are null, the function returns before drawing anything, so callers can leave
    // it in the tree with no state.
    val message = errorMessage ?: successMessage ?: return
    AppMessageDialog(
        title = stringResource(
            if (errorMessage != null) Res.string.common_operation_failed_title
            else Res.string.common_operation_success_title
        ),
        message = message,
        confirmLabel = stringResource(Res.string.common_action_ok),
        onDismiss = onDismiss
    )
}

@Composable
fun ComposeAlertDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onDismiss: () -> Unit
) {
    val colors = UnraidTheme.colors
    // The same onDismiss is given to the surface and to the confirm button below.
    AppDialogSurface(onDismiss = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(start = 22.dp, top = 22.dp, end = 22.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A blank title such as "" or "  " draws no heading. The message padding below
                // then also drops from 10dp to 0dp, so the message starts right at the inner 22dp
                // top padding.
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                Text(
                    text = message,
                    modifier = Modifier.padding(top = if (title.isBlank()) 0.dp else 10.dp),
                    color = colors.textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Separates the text block from the action row, using the card border colour at 82%
            // opacity.
            HorizontalDivider(color = colors.cardBorder.copy(alpha = 0.82f))
            // The confirm button only calls onDismiss, so confirming and dismissing have the same
            // effect for callers.
            AppTextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 7.dp)
            ) {
                Text(text = confirmLabel)
            }
        }
    }
}
