/*
 * One action sheet row; compared with a menu action, it lacks enabled, selected and quick flags.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import org.jetbrains.compose.resources.DrawableResource

data class AppActionSheetItem(
    val id: String,
    val text: String,
    val icon: DrawableResource? = null,
    val destructive: Boolean = false,
    val onClick: () -> Unit,
)
