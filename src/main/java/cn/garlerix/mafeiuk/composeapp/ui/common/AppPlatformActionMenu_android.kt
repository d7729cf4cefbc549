/*
 * Shows an action menu through the Android liquid overlay host, or falls back to
 * ComposeAppActionMenu when no host is provided. With a host, the menu is tagged with a stable
 * owner object. Each committed recomposition then either shows the menu or clears it by that
 * owner, and the menu is also cleared when this call leaves composition.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp

@Composable
internal fun PlatformAppActionMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    entries: List<AppActionMenuEntry>,
    anchorBounds: AppActionMenuAnchorBounds,
    preview: AppActionMenuPreview?,
    minWidth: Dp,
    maxWidth: Dp,
) {
    val overlayHost = LocalAndroidLiquidOverlayHost.current
    // Without a host, the early return means none of the overlay effects below are registered.
    if (overlayHost == null) {
        ComposeAppActionMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            entries = entries,
            minWidth = minWidth,
            maxWidth = maxWidth,
        )
        return
    }

    // The remembered identity stays the same across recompositions, so showMenu and clearMenu
    // target the same menu.
    val owner = remember { Any() }
    // Rebuilt on every recomposition so the host receives the current entries, bounds and dismiss
    // callback.
    val menuEntry =
        AndroidLiquidMenuEntry(
            owner = owner,
            entries = entries,
            anchorBounds = anchorBounds,
            preview = preview,
            minWidth = minWidth,
            maxWidth = maxWidth,
            onDismiss = onDismissRequest,
        )

    // Runs only after a recomposition succeeds, so the host's menu follows committed expanded
    // values.
    SideEffect {
        if (expanded) {
            overlayHost.showMenu(menuEntry)
        } else {
            overlayHost.clearMenu(owner)
        }
    }

    DisposableEffect(overlayHost, owner) {
        // Also runs when the host or owner changes, so the old host drops this menu.
        onDispose { overlayHost.clearMenu(owner) }
    }
}
