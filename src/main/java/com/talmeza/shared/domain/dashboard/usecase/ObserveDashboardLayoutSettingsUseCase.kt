/*
 * Gives callers the repository's layout settings Flow directly; invoke does not suspend because it
 * only returns the stream, and collecting it is left to the caller.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings
import com.talmeza.shared.domain.dashboard.DashboardSettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveDashboardLayoutSettingsUseCase(
    private val dashboardSettingsRepository: DashboardSettingsRepository
) {
    operator fun invoke(): Flow<DashboardLayoutSettings> = dashboardSettingsRepository.layoutSettings
}
