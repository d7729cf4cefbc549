package com.talmeza.shared.domain.dashboard

/**
 * Plugin inventory entry with its API and CLI module flags.
 */
data class DashboardPluginSummary(
    val name: String,
    val version: String,
    val hasApiModule: Boolean,
    val hasCliModule: Boolean,
)
