/*
 * Exposes bottom-bar settings as a stream and saves replacements through a suspending setter.
 */
package com.talmeza.shared.domain.navigation

import kotlinx.coroutines.flow.Flow

interface BottomNavigationSettingsRepository {
    val settings: Flow<BottomNavigationSettings>
    suspend fun setSettings(settings: BottomNavigationSettings)
}
