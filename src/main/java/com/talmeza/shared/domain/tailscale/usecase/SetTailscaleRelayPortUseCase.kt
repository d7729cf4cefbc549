/*
 * Wraps TailscaleRepository.setRelayPort as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleRelayPortUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(port); null and non-null ports are forwarded as
     * given, and the result is returned unchanged.
     */
    suspend operator fun invoke(port: Int?): AppResult<TailscaleActionResult> = repository.setRelayPort(port)
}
