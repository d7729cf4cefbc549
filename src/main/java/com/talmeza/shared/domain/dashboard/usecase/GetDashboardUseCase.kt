/*
 * Loads a dashboard summary for a chosen set of cards; both invoke overloads end in the same
 * repository call with no extra logic.
 */
package com.talmeza.shared.domain.dashboard.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardRepository
import com.talmeza.shared.domain.dashboard.DashboardSummary

class GetDashboardUseCase(
    private val dashboardRepository: DashboardRepository
) {
    /**
     * With no argument, every DashboardCard entry is requested, covering the whole dashboard.
     */
    suspend operator fun invoke(
        cards: Set<DashboardCard> = DashboardCard.entries.toSet()
    ): AppResult<DashboardSummary> = dashboardRepository.getDashboardSummary(cards)

    /**
     * Wraps the single card in a one-element set for the repository.
     */
    suspend operator fun invoke(card: DashboardCard): AppResult<DashboardSummary> =
        dashboardRepository.getDashboardSummary(setOf(card))
}
