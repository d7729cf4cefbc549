/*
 * Exposes the auto-approve setting as a Flow and lets callers change it.
 */
package com.talmeza.shared.auth.repository

import kotlinx.coroutines.flow.Flow

interface AuthorizationAutomationSettingsRepository {
    val isAutoApproveEnabled: Flow<Boolean>
    suspend fun setAutoApproveEnabled(enabled: Boolean)
}
