/*
 * Passes a parity check action straight to the array repository in one suspend call and returns
 * the repository's AppResult unchanged.
 */
package com.talmeza.shared.domain.array.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayRepository
import com.talmeza.shared.domain.array.ParityCheckAction

class ControlParityCheckUseCase(
    private val arrayRepository: ArrayRepository,
) {
    suspend operator fun invoke(action: ParityCheckAction): AppResult<Unit> {
        return arrayRepository.controlParityCheck(action)
    }
}
