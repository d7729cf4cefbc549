/*
 * Defaults to unresolved with no model; resolved can be true while model stays null.
 */
package com.talmeza.shared.data.repository

internal data class DashboardCaseModelProbe(
    val resolved: Boolean = false,
    val model: String? = null,
)
