/*
 * Saves a case model change for one profile by forwarding the profile id and update to the
 * dashboard repository, returning its AppResult<Unit> so failures reach the caller as a value.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardCaseModelUpdate
import com.talmeza.shared.domain.dashboard.DashboardRepository

class SetDashboardCaseModelUseCase(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(
        profileId: String,
        update: DashboardCaseModelUpdate
    ): AppResult<Unit> = dashboardRepository.setCaseModel(profileId, update)
}
