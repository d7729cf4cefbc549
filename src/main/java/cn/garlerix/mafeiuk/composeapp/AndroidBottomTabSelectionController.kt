/*
 * Tracks which bottom tab is confirmed, which tab a handled switch is still waiting on, and which
 * tab the UI shows as requested. syncSelected confirms a selection and clears any pending switch.
 */
package cn.garlerix.mafeiuk.composeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

internal class AndroidBottomTabSelectionController(
    initialSelectedIndex: Int,
) {
    private var selectedIndex = initialSelectedIndex
    private var pendingIndex: Int? = null

    var requestedIndex by mutableIntStateOf(initialSelectedIndex)
        private set

    fun syncSelected(index: Int) {
        selectedIndex = index
        requestedIndex = index
        pendingIndex = null
    }

    fun request(
        index: Int,
        allowReselection: Boolean,
        onSelectionRequested: (Int) -> Boolean,
    ): Boolean {
        requestedIndex = index
        val isRepeatedPendingRequest = pendingIndex == index
        val isSameAsCurrent = index == selectedIndex
        val allowed = when {
            isRepeatedPendingRequest -> false
            !isSameAsCurrent -> true
            else -> allowReselection
        }
        if (!allowed) {
            return false
        }
        // Example: with 0 selected, a handled request(2) leaves 2 pending, so tapping 2 again
        // returns false until syncSelected(2). Reselecting 0 leaves nothing pending, so repeated
        // reselections are not blocked.
        pendingIndex = index.takeUnless { it == selectedIndex }
        val handled = onSelectionRequested(index)
        if (!handled) {
            // A refused request moves the highlight back to the confirmed tab.
            requestedIndex = selectedIndex
            pendingIndex = null
        }
        return handled
    }
}
