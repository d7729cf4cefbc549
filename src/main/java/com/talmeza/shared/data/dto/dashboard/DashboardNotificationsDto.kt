package com.talmeza.shared.data.dto.dashboard

import kotlinx.serialization.Serializable

/**
 * notifications { overview { unread { total } } }
 */
@Serializable
data class DashboardNotificationsDto(
    val overview: DashboardNotificationsOverviewDto? = null,
)

@Serializable
data class DashboardNotificationsOverviewDto(
    val unread: DashboardNotificationsCountDto? = null,
)

@Serializable
data class DashboardNotificationsCountDto(
    val total: Int? = null,
)
