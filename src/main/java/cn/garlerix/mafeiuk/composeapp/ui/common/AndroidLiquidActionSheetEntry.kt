/*
 * Immutable action sheet description: owner, title, items and a dismiss callback.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

data class AndroidLiquidActionSheetEntry(
    val owner: Any,
    val title: String,
    val items: List<AppActionSheetItem>,
    val onDismiss: () -> Unit,
)
