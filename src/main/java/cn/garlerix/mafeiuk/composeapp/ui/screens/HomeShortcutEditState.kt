/*
 * Keeps an editable draft of home shortcut slots in Compose state; each edit builds a new slot
 * list, passes it through sanitized() and replaces the draft, so readers recompose.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.navigation.isAvailableInCurrentBuild

class HomeShortcutEditState(
    settings: HomeShortcutSettings,
) {
    var draft by mutableStateOf(settings.sanitized())
        private set

    fun remove(shortcut: HomeShortcut) {
        draft = draft.copy(
            draft.slots.map { current -> if (current == shortcut) null else current },
        ).sanitized()
    }

    fun add(shortcut: HomeShortcut) {
        // Shortcuts that are unavailable in this build or already placed are ignored, and when no
        // slot is null the call does nothing.
        if (!shortcut.isAvailableInCurrentBuild() || shortcut in draft.slots) return
        val emptySlot = draft.slots.indexOfFirst { item -> item == null }
        if (emptySlot < 0) return
        val slots = draft.slots.toMutableList()
        slots[emptySlot] = shortcut
        draft = HomeShortcutSettings(slots).sanitized()
    }

    /**
     * Swaps the shortcut with the slot delta places away, whether that slot is null or not: [A,
     * null, B] with move(A, 1) gives [null, A, B] before sanitizing. Returns false when the
     * shortcut is absent or the target index is out of range.
     */
    fun move(shortcut: HomeShortcut, delta: Int): Boolean {
        val fromIndex = draft.slots.indexOf(shortcut)
        val toIndex = fromIndex + delta
        if (fromIndex < 0 || toIndex < 0 || toIndex >= draft.slots.size) return false
        val slots = draft.slots.toMutableList()
        val target = slots[toIndex]
        slots[toIndex] = slots[fromIndex]
        slots[fromIndex] = target
        draft = HomeShortcutSettings(slots).sanitized()
        return true
    }

    fun reset() {
        draft = HomeShortcutSettings.Default
    }

    /**
     * Sanitizes the draft again when it is read.
     */
    fun committedSettings(): HomeShortcutSettings = draft.sanitized()
}
