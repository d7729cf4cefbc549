/*
 * Keeps the home-shortcut slot layout in a state flow backed by SettingsStorage. The layout is
 * loaded once when the repository is built, and each change is written back before it is
 * published. Slots are stored as one string of shortcut names joined by the separator, with a
 * placeholder for empty slots. On the first load without the migration flag, the file transfers
 * shortcut goes into the first empty slot, and the flag is set so this happens once.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.navigation.HomeShortcut
import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettingsRepository
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HomeShortcutSettingsRepositoryImpl(
    private val settingsStorage: SettingsStorage,
) : HomeShortcutSettingsRepository {
    /**
     * loadSettings runs during construction, so building the repository may already write the
     * migration flag and a migrated layout to storage.
     */
    private val state = MutableStateFlow(loadSettings())

    override val settings: Flow<HomeShortcutSettings> = state.asStateFlow()

    override suspend fun setSettings(settings: HomeShortcutSettings) {
        val sanitized = settings.sanitized()
        // Marking the migration done here keeps a later load from inserting the file transfers
        // shortcut into a layout the user chose.
        settingsStorage.putBoolean(FILE_TRANSFERS_MIGRATED_KEY, true)
        persist(sanitized)
        state.value = sanitized
    }

    private fun loadSettings(): HomeShortcutSettings {
        val stored = settingsStorage.getString(SETTINGS_KEY, default = "")
        if (stored.isBlank()) {
            return HomeShortcutSettings.Default
        }
        // For example "A|_|B" splits into three slots: the middle one is null, and the other two
        // are passed to HomeShortcut.fromStorage.
        val loaded = HomeShortcutSettings(
            slots = stored.split(SLOT_SEPARATOR).map { value ->
                value.takeUnless { it == EMPTY_SLOT }?.let(HomeShortcut::fromStorage)
            },
        ).sanitized()

        if (settingsStorage.getBoolean(FILE_TRANSFERS_MIGRATED_KEY, default = false)) {
            return loaded
        }

        // One-time migration: put the file transfers shortcut into the first empty slot.
        settingsStorage.putBoolean(FILE_TRANSFERS_MIGRATED_KEY, true)
        // Nothing is inserted when the shortcut already has a slot or every slot is filled; the
        // flag is already set above, so this check is not repeated on later loads.
        if (HomeShortcut.FILE_TRANSFERS in loaded.slots || loaded.slots.none { it == null }) {
            return loaded
        }

        val migrated = loaded.slots.toMutableList().also { migratedSlots ->
            migratedSlots[migratedSlots.indexOfFirst { it == null }] = HomeShortcut.FILE_TRANSFERS
        }
        // The migrated layout is persisted at once, so storage matches the state the flow starts
        // with.
        return HomeShortcutSettings(migrated).also(::persist)
    }

    private fun persist(settings: HomeShortcutSettings) {
        settingsStorage.putString(
            key = SETTINGS_KEY,
            value = settings.slots.joinToString(separator = SLOT_SEPARATOR) { shortcut ->
                shortcut?.name ?: EMPTY_SLOT
            },
        )
    }

    private companion object {
        const val SETTINGS_KEY = "home_shortcut_settings"
        const val FILE_TRANSFERS_MIGRATED_KEY = "home_shortcut_file_transfers_migrated"
        const val SLOT_SEPARATOR = "|"
        const val EMPTY_SLOT = "_"
    }
}
