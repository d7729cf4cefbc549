/*
 * Pairs the current case model, which may be null, with the offered options.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardCaseModelCatalog(
    val currentModel: String?,
    val options: List<DashboardCaseModelOption>,
)
