/*
 * Identity, online state and optional version of one dashboard service.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardServiceSummary(
    val id: String,
    val name: String,
    val online: Boolean,
    val version: String?,
)
