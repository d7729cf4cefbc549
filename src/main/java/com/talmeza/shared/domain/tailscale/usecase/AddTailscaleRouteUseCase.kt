/*
 * Wraps TailscaleRepository.addRoute as a single-action use case that owns no state of its own.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class AddTailscaleRouteUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(cidr); the CIDR string goes to the repository
     * unchecked, and its AppResult comes back unchanged.
     */
    suspend operator fun invoke(cidr: String): AppResult<TailscaleActionResult> = repository.addRoute(cidr)
}
