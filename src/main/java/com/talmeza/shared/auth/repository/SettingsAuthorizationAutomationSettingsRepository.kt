/*
 * Backs the auto-approve setting with SettingsStorage and mirrors it in a StateFlow so collectors
 * see changes made through this instance.
 */
package com.talmeza.shared.auth.repository

import com.talmeza.shared.storage.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsAuthorizationAutomationSettingsRepository(
    private val settingsStorage: SettingsStorage
) : AuthorizationAutomationSettingsRepository {
    /**
     * Read once at construction, and true when nothing is stored.
     */
    private val autoApproveEnabledState = MutableStateFlow(
        settingsStorage.getBoolean(AUTO_APPROVE_ENABLED_KEY, true)
    )

    override val isAutoApproveEnabled: Flow<Boolean> = autoApproveEnabledState.asStateFlow()

    override suspend fun setAutoApproveEnabled(enabled: Boolean) {
        // Storage is written before the flow is updated, so collectors see the new value only
        // after it is stored.
        settingsStorage.putBoolean(AUTO_APPROVE_ENABLED_KEY, enabled)
        autoApproveEnabledState.value = enabled
    }

    private companion object {
        const val AUTO_APPROVE_ENABLED_KEY = "auth_auto_approve_enabled"
    }
}
