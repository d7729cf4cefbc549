/*
 * Wraps TailscaleRepository.setExitNode as a single-action use case that holds only the
 * repository.
 */
package com.talmeza.shared.domain.tailscale.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.tailscale.TailscaleActionResult
import com.talmeza.shared.domain.tailscale.TailscaleRepository

class SetTailscaleExitNodeUseCase(
    private val repository: TailscaleRepository,
) {
    /**
     * The operator lets callers write useCase(node); the node string is forwarded unchecked, and
     * the repository's AppResult comes back unchanged.
     */
    suspend operator fun invoke(node: String): AppResult<TailscaleActionResult> = repository.setExitNode(node)
}
