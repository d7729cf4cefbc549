/*
 * Hands out the home shortcut settings flow straight from the repository, with no mapping or
 * default value added here.
 */
package com.talmeza.shared.domain.navigation.usecase

import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveHomeShortcutSettingsUseCase(
    private val repository: HomeShortcutSettingsRepository,
) {
    operator fun invoke(): Flow<HomeShortcutSettings> = repository.settings
}
