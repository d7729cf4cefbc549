/*
 * Wraps the power repository in an invokable object, so callers request an action by calling the
 * use case like a function.
 */
package com.talmeza.shared.domain.serverpower.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.serverpower.ServerPowerAction
import com.talmeza.shared.domain.serverpower.ServerPowerRepository

class RequestServerPowerActionUseCase(
    private val serverPowerRepository: ServerPowerRepository,
) {
    suspend operator fun invoke(
        profileId: String,
        action: ServerPowerAction,
    ): AppResult<Unit> {
        // Passes both arguments through unchanged and returns the repository's result as is, so
        // failures reach the caller without retry or remapping.
        return serverPowerRepository.requestAction(
            profileId = profileId,
            action = action,
        )
    }
}
