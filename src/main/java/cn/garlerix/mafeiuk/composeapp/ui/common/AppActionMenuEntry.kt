/*
 * Models a menu entry as either a clickable action that carries its own display flags and
 * callback, or a separator.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import org.jetbrains.compose.resources.DrawableResource

sealed interface AppActionMenuEntry {
    data class Action(
        val id: String,
        val text: String,
        val icon: DrawableResource? = null,
        val enabled: Boolean = true,
        val destructive: Boolean = false,
        val selected: Boolean = false,
        val quick: Boolean = false,
        val onClick: () -> Unit,
    ) : AppActionMenuEntry

    /**
     * Singleton with no data, so every divider compares equal.
     */
    data object Divider : AppActionMenuEntry
}
