/*
 * Exposes bottom navigation settings by returning the repository's settings flow unchanged, so
 * callers observe it through this use case.
 */
package com.talmeza.shared.domain.navigation.usecase

import com.talmeza.shared.domain.navigation.BottomNavigationSettings
import com.talmeza.shared.domain.navigation.BottomNavigationSettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveBottomNavigationSettingsUseCase(
    private val repository: BottomNavigationSettingsRepository,
) {
    operator fun invoke(): Flow<BottomNavigationSettings> = repository.settings
}
