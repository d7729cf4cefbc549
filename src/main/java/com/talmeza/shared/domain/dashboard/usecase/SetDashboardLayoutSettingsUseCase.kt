/*
 * Writes new layout settings through the settings repository; invoke returns nothing, so any
 * exception from the repository call reaches the caller.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository

class SetDashboardLayoutSettingsUseCase(
    private val dashboardSettingsRepository: DashboardSettingsRepository
) {
    suspend operator fun invoke(settings: DashboardLayoutSettings) {
        dashboardSettingsRepository.setLayoutSettings(settings)
    }
}
