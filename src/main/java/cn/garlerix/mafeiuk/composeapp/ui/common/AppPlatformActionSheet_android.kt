/*
 * Shows an action sheet through the overlay host found in the composition, or falls back to a
 * modal bottom sheet with the caller's content when no host is provided.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

@Composable
fun AppPlatformActionSheet(
    title: String,
    items: List<AppActionSheetItem>,
    onDismissRequest: () -> Unit,
    fallbackContent: @Composable ColumnScope.() -> Unit,
) {
    val overlayHost = LocalAndroidLiquidOverlayHost.current
    if (overlayHost == null) {
        AppModalBottomSheet(
            onDismissRequest = onDismissRequest,
            content = fallbackContent,
        )
        return
    }

    // Stable identity of this sheet, used by the overlay host to clear only its own entry.
    val owner = remember { Any() }
    val entry = AndroidLiquidActionSheetEntry(
        owner = owner,
        title = title,
        items = items,
        onDismiss = onDismissRequest,
    )
    // Runs after each committed recomposition, so a new title, new items or a new callback replace
    // the host's entry.
    SideEffect {
        overlayHost.showActionSheet(entry)
    }
    // Keyed on host and owner, so the entry is cleared only when the sheet leaves the composition
    // or the host changes.
    DisposableEffect(overlayHost, owner) {
        onDispose {
            overlayHost.clearActionSheet(owner)
        }
    }
}
