/*
 * Wraps TailscaleRepository.setAutoUpdate as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleAutoUpdateUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(enabled); the flag is forwarded as given, and the
     * repository's AppResult is returned without mapping.
     */
    suspend operator fun invoke(enabled: Boolean): AppResult<TailscaleActionResult> = repository.setAutoUpdate(enabled)
}
