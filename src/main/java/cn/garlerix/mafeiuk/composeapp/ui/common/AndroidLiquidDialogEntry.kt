/*
 * Dialog description whose width, dismiss rules, callback and content are State values, so changes
 * can be read through the same entry.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

class AndroidLiquidDialogEntry(
    val owner: Any,
    val maxWidth: State<Dp>,
    val dismissOnBackPress: State<Boolean>,
    val dismissOnClickOutside: State<Boolean>,
    val onDismissRequest: State<() -> Unit>,
    val content: State<@Composable () -> Unit>,
)
