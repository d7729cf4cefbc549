/*
 * Asks the repository to move the array to the desired state and returns the ArraySummary it
 * yields, wrapped in AppResult, with no added handling.
 */
package com.talmeza.shared.domain.array.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayDesiredState
import com.talmeza.shared.domain.array.ArrayRepository
import com.talmeza.shared.domain.array.ArraySummary

class SetArrayStateUseCase(
    private val arrayRepository: ArrayRepository,
) {
    suspend operator fun invoke(desiredState: ArrayDesiredState): AppResult<ArraySummary> {
        return arrayRepository.setArrayState(desiredState)
    }
}
