/*
 * Shows a one-button Android alert tinted with the theme's primary brand colour; confirming and
 * dismissing both call onDismiss, so the dialog has a single outcome.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import cn.garlerix.mafeiuk.composeapp.ui.theme.UnraidTheme

@Composable
fun AppPlatformAlertDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
) {
    AndroidNativeAlertDialog(
        title = title,
        message = message,
        confirmLabel = confirmLabel,
        confirmColor = UnraidTheme.colors.brandPrimary,
        onConfirm = onDismiss,
        onDismiss = onDismiss,
    )
}
