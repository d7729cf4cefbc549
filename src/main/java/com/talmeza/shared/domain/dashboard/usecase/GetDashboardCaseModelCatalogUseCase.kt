/*
 * Fetches the case model catalog for one profile by passing the profile id straight to the
 * dashboard repository and returning its AppResult unchanged.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardCaseModelCatalog
import com.talmeza.shared.domain.dashboard.DashboardRepository

class GetDashboardCaseModelCatalogUseCase(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(profileId: String): AppResult<DashboardCaseModelCatalog> =
        dashboardRepository.getCaseModelCatalog(profileId)
}
