/*
 * Writes home shortcut settings through the repository, storing the sanitized() result rather than
 * the settings the caller passed in.
 */
package com.talmeza.shared.domain.navigation.usecase

import com.talmeza.shared.domain.navigation.HomeShortcutSettings
import com.talmeza.shared.domain.navigation.HomeShortcutSettingsRepository

class SetHomeShortcutSettingsUseCase(
    private val repository: HomeShortcutSettingsRepository,
) {
    suspend operator fun invoke(settings: HomeShortcutSettings) {
        repository.setSettings(settings.sanitized())
    }
}
