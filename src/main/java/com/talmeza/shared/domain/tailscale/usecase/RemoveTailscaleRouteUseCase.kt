/*
 * Wraps TailscaleRepository.removeRoute as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class RemoveTailscaleRouteUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(cidr); the CIDR string is forwarded without any
     * check here, and the result comes back unchanged.
     */
    suspend operator fun invoke(cidr: String): AppResult<TailscaleActionResult> = repository.removeRoute(cidr)
}
