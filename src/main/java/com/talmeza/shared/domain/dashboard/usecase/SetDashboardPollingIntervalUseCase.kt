/*
 * Stores the auto refresh interval in milliseconds through the settings repository; the value is
 * passed on without any range check here.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository

class SetDashboardPollingIntervalUseCase(
    private val dashboardSettingsRepository: DashboardSettingsRepository
) {
    suspend operator fun invoke(intervalMillis: Long) {
        dashboardSettingsRepository.setAutoRefreshIntervalMillis(intervalMillis)
    }
}
