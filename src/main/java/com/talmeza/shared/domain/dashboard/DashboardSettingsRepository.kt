/*
 * Exposes dashboard polling settings as a flow with suspend setters. Layout defaults to a single
 * fixed value and a setter that does nothing unless overridden.
 */
package com.talmeza.shared.domain.dashboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface DashboardSettingsRepository {
    val pollingSettings: Flow<DashboardPollingSettings>

    val layoutSettings: Flow<DashboardLayoutSettings>
        get() = flowOf(DashboardLayoutSettings.default)

    suspend fun setAutoRefreshEnabled(enabled: Boolean)

    suspend fun setAutoRefreshIntervalMillis(intervalMillis: Long)

    suspend fun setLayoutSettings(settings: DashboardLayoutSettings) {
    }
}
