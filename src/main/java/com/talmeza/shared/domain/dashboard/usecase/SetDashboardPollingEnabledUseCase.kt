/*
 * Switches dashboard auto refresh on or off by passing the flag unchanged to the settings
 * repository.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository

class SetDashboardPollingEnabledUseCase(
    private val dashboardSettingsRepository: DashboardSettingsRepository
) {
    suspend operator fun invoke(enabled: Boolean) {
        dashboardSettingsRepository.setAutoRefreshEnabled(enabled)
    }
}
