/*
 * Wraps TailscaleRepository.setAdvertiseExitNode as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleAdvertiseExitNodeUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(enabled); true and false both go straight to the
     * repository, and its AppResult is returned unchanged.
     */
    suspend operator fun invoke(enabled: Boolean): AppResult<TailscaleActionResult> = repository.setAdvertiseExitNode(enabled)
}
