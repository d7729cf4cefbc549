/*
 * Holds one option for a single-choice sheet, identified by id; subtitle defaults to empty and
 * icon to null.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import org.jetbrains.compose.resources.DrawableResource

data class AppSingleChoiceSheetItem(
    val id: String,
    val text: String,
    val subtitle: String = "",
    val icon: DrawableResource? = null,
)
