/*
 * Exposes the repository's auto-approve setting as a Flow of Booleans, handing back the
 * repository's flow unchanged on each invoke.
 */
package com.talmeza.shared.auth.usecase

import com.talmeza.shared.auth.repository.AuthorizationAutomationSettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveAuthorizationAutomationSettingUseCase(
    private val authorizationAutomationSettingsRepository: AuthorizationAutomationSettingsRepository,
) {
    operator fun invoke(): Flow<Boolean> = authorizationAutomationSettingsRepository.isAutoApproveEnabled
}
