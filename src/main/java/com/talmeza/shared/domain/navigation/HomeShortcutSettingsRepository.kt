/*
 * Exposes home shortcut settings as a stream and saves replacements through a suspending setter.
 */
package com.talmeza.shared.domain.navigation

import kotlinx.coroutines.flow.Flow

interface HomeShortcutSettingsRepository {
    val settings: Flow<HomeShortcutSettings>
    suspend fun setSettings(settings: HomeShortcutSettings)
}
