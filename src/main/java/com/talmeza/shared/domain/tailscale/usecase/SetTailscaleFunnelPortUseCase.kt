/*
 * Wraps TailscaleRepository.setFunnelPort as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleFunnelPortUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(port); a null port is forwarded as null, and the
     * repository's AppResult comes back unchanged.
     */
    suspend operator fun invoke(port: Int?): AppResult<TailscaleActionResult> = repository.setFunnelPort(port)
}
