/*
 * Returns the repository's polling settings Flow unchanged, adding no mapping, filtering or
 * default, so every emitted value comes from the settings repository.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.domain.dashboard.DashboardPollingSettings
import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveDashboardPollingSettingsUseCase(
    private val dashboardSettingsRepository: DashboardSettingsRepository
) {
    operator fun invoke(): Flow<DashboardPollingSettings> = dashboardSettingsRepository.pollingSettings
}
