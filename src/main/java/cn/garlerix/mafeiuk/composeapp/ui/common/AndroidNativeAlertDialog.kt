/*
 * Shows a confirmation dialog in one of two ways: through an overlay host supplied by a
 * composition local, or as a framework AlertDialog. When a host is present, every recomposition
 * sends it a new entry tagged with a remembered owner object, and the host is told to clear that
 * owner when the composable leaves. Otherwise a framework dialog is built once per set of texts
 * and shown from a DisposableEffect, and it calls the latest lambdas through rememberUpdatedState.
 * The builder's callbacks pass through a one-shot guard, so only the first of confirm, cancel or
 * dismiss runs.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * 统一 Android 确认框入口。存在 liquid overlay 宿主时交由宿主展示，否则使用 framework AlertDialog。
 */
@Composable
fun AndroidNativeAlertDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String? = null,
    confirmEnabled: Boolean = true,
    isDestructive: Boolean = false,
    confirmColor: Color,
    dismissOnConfirm: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // A null host selects the framework dialog path.
    val overlayHost = LocalAndroidLiquidOverlayHost.current

    if (overlayHost == null) {
        AndroidSystemAlertDialog(
            title = title,
            message = message,
            confirmLabel = confirmLabel,
            dismissLabel = dismissLabel,
            confirmEnabled = confirmEnabled,
            isDestructive = isDestructive,
            dismissOnConfirm = dismissOnConfirm,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    } else {
        // This object keeps the same identity across recompositions, so the host can match
        // showAlert and clearAlert calls to this call site.
        val owner = remember { Any() }
        val entry = AndroidLiquidAlertEntry(
            owner = owner,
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
        // SideEffect runs after every successful recomposition, so the host always holds the entry
        // with the current texts and callbacks.
        SideEffect { overlayHost.showAlert(entry) }
        DisposableEffect(overlayHost, owner) {
            // Runs when the composable leaves or when the host or owner changes, removing only
            // this owner's alert.
            onDispose { overlayHost.clearAlert(owner) }
        }
    }
}

@Composable
private fun AndroidSystemAlertDialog(
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String?,
    confirmEnabled: Boolean,
    isDestructive: Boolean,
    dismissOnConfirm: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The dialog outlives recompositions, so its callbacks read the newest lambdas through state
    // instead of keeping the first ones.
    val currentOnConfirm = rememberUpdatedState(onConfirm)
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    // The dialog is rebuilt only when the context or one of these keys changes; confirmEnabled is
    // applied by the effect instead.
    val dialog = remember(context, title, message, confirmLabel, dismissLabel, isDestructive) {
        createAndroidNativeAlertDialog(
            context = context,
            title = title,
            message = message,
            confirmLabel = confirmLabel,
            dismissLabel = dismissLabel,
            onConfirm = { currentOnConfirm.value() },
            onDismiss = { currentOnDismiss.value() },
        )
    }

    // Because confirmEnabled is also a key, toggling it disposes the earlier effect result and
    // runs this block again.
    DisposableEffect(dialog, confirmEnabled) {
        dialog.setOnShowListener {
            // Buttons can be looked up only after the dialog is shown, so the styling happens in
            // the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = confirmEnabled
            if (!dismissOnConfirm) {
                // Replacing the click listener bypasses the builder's handler, so the dialog stays
                // open and the one-shot guard is skipped; confirm can then fire more than once.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                    if (confirmEnabled) currentOnConfirm.value()
                }
            }
            if (isDestructive) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                    context.getColor(android.R.color.holo_red_light),
                )
            }
        }
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = confirmEnabled

        // The result of this call becomes the effect's disposal handler.
        AndroidNativeAlertDialogDismissOnDispose(dialog)
    }
}

private fun createAndroidNativeAlertDialog(
    context: Context,
    title: String,
    message: String,
    confirmLabel: String,
    dismissLabel: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
): AlertDialog {
    // 确认、取消、关闭回调只触发其中第一个
    var completed = false
    // Example: tapping confirm runs onConfirm, and the dismiss callback that follows finds
    // completed already true, so onDismiss is skipped.
    fun complete(action: () -> Unit) {
        if (completed) return
        completed = true
        action()
    }

    // A blank title becomes null, so no title is shown.
    val builder = AlertDialog.Builder(context)
        .setTitle(title.takeIf { it.isNotBlank() })
        .setMessage(message)
        .setPositiveButton(confirmLabel) { _, _ -> complete(onConfirm) }
        .apply {
            // Without a dismiss label there is no negative button, but back presses and outside
            // taps still reach onDismiss through the cancel listener.
            if (dismissLabel != null) {
                setNegativeButton(dismissLabel) { _, _ -> complete(onDismiss) }
            }
        }

    return builder
        .setOnCancelListener { complete(onDismiss) }
        .setOnDismissListener { complete(onDismiss) }
        .create()
}
