/*
 * Exposes TailscaleRepository.loadOverview as a single-action use case.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleOverview
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class LoadTailscaleOverviewUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(); it adds no caching or mapping, so every call
     * reaches the repository.
     */
    suspend operator fun invoke(): AppResult<TailscaleOverview> = repository.loadOverview()
}
