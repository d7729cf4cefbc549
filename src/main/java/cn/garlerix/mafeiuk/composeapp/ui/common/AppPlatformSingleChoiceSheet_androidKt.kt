/*
 * On Android, this ignores every choice, label and callback parameter and only renders
 * fallbackContent. The Suppress annotation silences the unused-parameter warnings this causes.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable

@Composable
@Suppress("UNUSED_PARAMETER")
fun AppPlatformSingleChoiceSheet(
    title: String,
    items: List<AppSingleChoiceSheetItem>,
    selectedItemId: String,
    toggleLabel: String,
    toggleChecked: Boolean,
    confirmLabel: String,
    dismissLabel: String,
    onConfirm: (String, Boolean) -> Unit,
    onDismissRequest: () -> Unit,
    fallbackContent: @Composable () -> Unit,
) {
    fallbackContent()
}
