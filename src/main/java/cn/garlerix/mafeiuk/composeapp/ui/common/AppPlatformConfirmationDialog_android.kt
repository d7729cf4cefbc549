/*
 * Forwards a two-button confirmation dialog to the Android native alert, passing every argument
 * through unchanged, so the caller sets the labels, enabled state, destructive styling, colour and
 * whether confirming also dismisses.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppPlatformConfirmationDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String,
    confirmEnabled: Boolean,
    isDestructive: Boolean,
    confirmColor: Color,
    dismissOnConfirm: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AndroidNativeAlertDialog(
        title = title,
        message = message,
        confirmLabel = confirmLabel,
        dismissLabel = dismissLabel,
        confirmEnabled = confirmEnabled,
        isDestructive = isDestructive,
        confirmColor = confirmColor,
        dismissOnConfirm = dismissOnConfirm,
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    )
}
