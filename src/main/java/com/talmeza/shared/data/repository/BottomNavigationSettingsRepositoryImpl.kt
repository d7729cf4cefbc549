/*
 * Holds the bottom-navigation destinations in a state flow backed by settings storage, where they
 * are saved as a comma-joined string of destination names. The flow is seeded once at construction
 * by reading the stored string and sanitizing it. setSettings sanitizes, writes to storage, and
 * only then publishes, so collectors see values that are already saved.
 */
package com.talmeza.shared.data.repository

import com.talmeza.shared.domain.navigation.BottomNavigationDestination
import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.BottomNavigationSettingsRepository
import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BottomNavigationSettingsRepositoryImpl(
    private val settingsStorage: SettingsStorage,
) : BottomNavigationSettingsRepository {
    private val settingsState = MutableStateFlow(loadSettings())

    override val settings: Flow<BottomNavigationSettings> = settingsState.asStateFlow()

    override suspend fun setSettings(settings: BottomNavigationSettings) {
        val sanitized = settings.sanitized()
        settingsStorage.putString(
            key = DESTINATIONS_KEY,
            value = sanitized.destinations.joinToString(",") { it.name },
        )
        settingsState.value = sanitized
    }

    private companion object {
        const val DESTINATIONS_KEY = "bottom_navigation_destinations"
    }

    private fun loadSettings(): BottomNavigationSettings {
        // An empty default means nothing has been saved yet, and mapNotNull drops any entry that
        // fromStorage cannot map.
        val serialized = settingsStorage.getString(DESTINATIONS_KEY, "")
        val destinations =
            serialized
                .split(',')
                .mapNotNull(BottomNavigationDestination::fromStorage)
        return BottomNavigationSettings(
            if (serialized.isBlank()) {
                BottomNavigationSettings.Default.destinations
            } else {
                destinations
            },
        ).sanitized()
    }
}
