/*
 * Holds the server, polling settings, visible cards, screen activity and authorization state
 * together as one immutable snapshot.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dashboard.DashboardCard
import com.talmeza.shared.domain.dashboard.DashboardPollingSettings

/**
 * Data-class equality compares all eight fields, so any single change yields an unequal target.
 */
internal data class DashboardPollingTarget(
    val activeServerId: String?,
    val pollingSettings: DashboardPollingSettings,
    val visibleCards: Set<DashboardCard>,
    val isScreenActive: Boolean,
    val authorizationReady: Boolean,
    val authorizationExpired: Boolean,
    val authorizationError: AppError?,
    val webGuiCardsResolved: Boolean,
)
