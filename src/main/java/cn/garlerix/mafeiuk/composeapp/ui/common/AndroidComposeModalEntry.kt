/*
 * Holds one modal's content and callbacks, plus the flags the registry reads to decide which side
 * closes it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class AndroidComposeModalEntry(
    val id: Long,
    private val dismissOnBackPress: State<Boolean>,
    private val onDismissRequest: State<() -> Unit>,
    val content: @Composable () -> Unit,
) {
    var ownerAttached: Boolean = true
    var routeAttached: Boolean = false
    var closeRequested: Boolean = false

    fun handleBack() {
        if (dismissOnBackPress.value) {
            onDismissRequest.value.invoke()
        }
    }

    fun notifyRouteDismissed() {
        // Skips the callback once the owner has left, and sets closeRequested so the registry does
        // not pop the route again.
        if (ownerAttached) {
            closeRequested = true
            onDismissRequest.value.invoke()
        }
    }
}
