/*
 * Declares the dashboard data source: a summary fetch that requests every card by default, plus
 * case-model lookup and update per profile.
 */
package com.talmeza.shared.domain.dashboard

import com.talmeza.shared.common.model.AppResult

interface DashboardRepository {
    suspend fun getDashboardSummary(
        cards: Set<DashboardCard> = DashboardCard.entries.toSet(),
    ): AppResult<DashboardSummary>

    suspend fun getCaseModelCatalog(profileId: String): AppResult<DashboardCaseModelCatalog>

    suspend fun setCaseModel(
        profileId: String,
        update: DashboardCaseModelUpdate,
    ): AppResult<Unit>
}
