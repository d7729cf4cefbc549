/*
 * Saves bottom navigation settings by calling sanitized() on them first and passing only that
 * result to the repository's suspend setSettings.
 */
package com.talmeza.shared.domain.navigation.usecase

import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.BottomNavigationSettingsRepository

class SetBottomNavigationSettingsUseCase(
    private val repository: BottomNavigationSettingsRepository,
) {
    suspend operator fun invoke(settings: BottomNavigationSettings) {
        repository.setSettings(settings.sanitized())
    }
}
