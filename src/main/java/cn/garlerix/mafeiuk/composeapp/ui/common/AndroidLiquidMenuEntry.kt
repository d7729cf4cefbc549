/*
 * Holds one menu overlay request: items, anchor bounds, optional preview, width limits, a dismiss
 * callback and an owner.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.ui.unit.Dp

data class AndroidLiquidMenuEntry(
    val owner: Any,
    val entries: List<AppActionMenuEntry>,
    val anchorBounds: AppActionMenuAnchorBounds,
    val preview: AppActionMenuPreview?,
    val minWidth: Dp,
    val maxWidth: Dp,
    val onDismiss: () -> Unit,
)
