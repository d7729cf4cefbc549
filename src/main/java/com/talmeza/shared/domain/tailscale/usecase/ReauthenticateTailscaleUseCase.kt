/*
 * Wraps TailscaleRepository.reauthenticate as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class ReauthenticateTailscaleUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(); the repository's AppResult of
     * TailscaleActionResult is returned exactly as produced.
     */
    suspend operator fun invoke(): AppResult<TailscaleActionResult> = repository.reauthenticate()
}
