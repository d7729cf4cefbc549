package com.talmeza.shared.domain.dashboard

/**
 * One case model the server's stylesheet offers; model is the name sent back when it is chosen.
 */
data class DashboardCaseModelOption(
    val model: String,
)
