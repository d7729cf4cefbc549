/*
 * Stores whether authorization requests are auto-approved by passing the flag straight to the
 * settings repository, with no checks or changes.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.repository.AuthorizationAutomationSettingsRepository

class SetAuthorizationAutomationSettingUseCase(
    private val authorizationAutomationSettingsRepository: AuthorizationAutomationSettingsRepository,
) {
    suspend operator fun invoke(enabled: Boolean) {
        authorizationAutomationSettingsRepository.setAutoApproveEnabled(enabled)
    }
}
