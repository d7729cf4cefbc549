/*
 * Holds an editable draft of bottom bar settings that Compose observes, and changes it only
 * through add, remove, move and reset, each of which replaces the whole settings object. Every
 * change except reset passes the new list through sanitized(), and committedSettings() sanitizes
 * it once more before returning it.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.navigation.BottomNavigationSettings

internal class BottomNavigationEditorState(settings: BottomNavigationSettings) {
    var draft by mutableStateOf(settings.sanitized())
        private set

    fun add(destination: BottomNavigationDestination) {
        // At most five destinations fit in the bottom bar.
        if (destination == BottomNavigationDestination.HOME ||
            destination in draft.destinations ||
            draft.destinations.size >= 5
        ) {
            return
        }
        draft = BottomNavigationSettings(draft.destinations + destination).sanitized()
    }

    fun remove(destination: BottomNavigationDestination) {
        // HOME can never be removed, just as add never adds it.
        if (destination == BottomNavigationDestination.HOME) return
        draft = BottomNavigationSettings(draft.destinations - destination).sanitized()
    }

    fun move(
        destination: BottomNavigationDestination,
        direction: Int,
    ): Boolean {
        val currentIndex = draft.destinations.indexOf(destination)
        val nextIndex = currentIndex + direction
        // A destination that isn't found (-1) fails here, and so does the first slot, and no
        // target may be slot 0, so the first entry never moves. For example, moving C by -1 turns
        // [A,B,C] into [A,C,B], while moving B by -1 returns false.
        if (currentIndex <= 0 || nextIndex !in 1..draft.destinations.lastIndex) return false

        val nextDestinations = draft.destinations.toMutableList()
        val adjacentDestination = nextDestinations[nextIndex]
        nextDestinations[nextIndex] = destination
        nextDestinations[currentIndex] = adjacentDestination
        draft = BottomNavigationSettings(nextDestinations).sanitized()
        return true
    }

    fun reset() {
        draft = BottomNavigationSettings.Default
    }

    fun committedSettings(): BottomNavigationSettings = draft.sanitized()
}
