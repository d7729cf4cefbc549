/*
 * Wraps TailscaleRepository.setFeature as a single-action use case, so one class covers every
 * TailscaleFeature toggle.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleFeature
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleFeatureUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(feature, enabled); both arguments go to the
     * repository in the same order, and its AppResult is returned unchanged.
     */
    suspend operator fun invoke(
        feature: TailscaleFeature,
        enabled: Boolean,
    ): AppResult<TailscaleActionResult> = repository.setFeature(feature, enabled)
}
