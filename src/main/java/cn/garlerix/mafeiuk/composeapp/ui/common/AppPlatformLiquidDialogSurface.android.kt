/*
 * Shows a dialog through the overlay host from LocalAndroidLiquidOverlayHost, or through
 * AppDialogSurface when no host is provided. With a host, one entry per composition holds State
 * wrappers of the latest arguments. The entry is handed to the host after each composition and
 * cleared by its owner token on disposal.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

@Composable
fun AppPlatformLiquidDialogSurface(
    onDismissRequest: () -> Unit,
    maxWidth: Dp,
    dismissOnBackPress: Boolean,
    dismissOnClickOutside: Boolean,
    content: @Composable () -> Unit,
) {
    val overlayHost = LocalAndroidLiquidOverlayHost.current
    if (overlayHost == null) {
        AppDialogSurface(
            onDismiss = onDismissRequest,
            maxWidth = maxWidth,
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            content = content,
        )
        return
    }

    // A fresh identity object per composition; clearDialog is told which dialog to remove by this
    // token, not by the entry.
    val owner = remember { Any() }
    val latestOnDismissRequest = rememberUpdatedState(onDismissRequest)
    val latestMaxWidth = rememberUpdatedState(maxWidth)
    val latestDismissOnBackPress = rememberUpdatedState(dismissOnBackPress)
    val latestDismissOnClickOutside = rememberUpdatedState(dismissOnClickOutside)
    val latestContent = rememberUpdatedState(content)
    // Built once, and because it holds State objects rather than plain values, new arguments reach
    // the host without creating a new entry.
    val entry = remember(owner) {
        AndroidLiquidDialogEntry(
            owner = owner,
            maxWidth = latestMaxWidth,
            dismissOnBackPress = latestDismissOnBackPress,
            dismissOnClickOutside = latestDismissOnClickOutside,
            onDismissRequest = latestOnDismissRequest,
            content = latestContent,
        )
    }
    // Runs after every successful composition, so showDialog is called again with the same entry
    // each time.
    SideEffect {
        overlayHost.showDialog(entry)
    }
    // Keyed on the host as well, so if a different host is provided, the old one clears this
    // owner.
    DisposableEffect(overlayHost, owner) {
        onDispose {
            overlayHost.clearDialog(owner)
        }
    }
}
