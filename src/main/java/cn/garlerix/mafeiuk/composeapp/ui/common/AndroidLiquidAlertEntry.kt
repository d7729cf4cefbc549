/*
 * Immutable alert description: its texts, confirm styling and enablement, whether confirming also
 * dismisses, and confirm and dismiss callbacks, tagged with an owner.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.ui.graphics.Color

data class AndroidLiquidAlertEntry(
    val owner: Any,
    val title: String,
    val message: String,
    val confirmLabel: String,
    val dismissLabel: String?,
    val confirmEnabled: Boolean,
    val isDestructive: Boolean,
    val confirmColor: Color,
    val dismissOnConfirm: Boolean,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
)
