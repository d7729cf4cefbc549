/*
 * Immutable dashboard record of a user's name, description and password-protection flag.
 */
package com.talmeza.shared.domain.dashboard

data class DashboardUserSummary(
    val name: String,
    val description: String,
    val passwordProtected: Boolean,
)
