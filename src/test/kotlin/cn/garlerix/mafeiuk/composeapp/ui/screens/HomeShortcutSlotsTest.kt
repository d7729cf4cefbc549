package cn.garlerix.mafeiuk.composeapp.ui.screens

import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The home holds nine shortcut slots: a shortcut is added only into a slot a removal freed. */
class HomeShortcutSlotsTest {
    @Test
    fun addNeedsAFreeSlot() {
        val edit = HomeShortcutEditState(HomeShortcutSettings.Default)
        // The default set fills all nine slots, so the tenth catalog shortcut (system log) stays off the home.
        assertFalse(HomeShortcut.SYSTEM_LOG in edit.draft.slots)
        edit.add(HomeShortcut.SYSTEM_LOG)
        assertFalse(HomeShortcut.SYSTEM_LOG in edit.committedSettings().slots)
        edit.remove(HomeShortcut.DOCKER)
        edit.add(HomeShortcut.SYSTEM_LOG)
        val slots = edit.committedSettings().slots
        assertEquals(HomeShortcut.SYSTEM_LOG, slots.filterNotNull().last())
        assertFalse(HomeShortcut.DOCKER in slots)
        assertEquals(HomeShortcutSettings.MAX_EDITABLE_SLOTS, slots.size)
    }
}
