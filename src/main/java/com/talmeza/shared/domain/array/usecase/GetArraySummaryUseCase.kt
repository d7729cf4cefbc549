/*
 * Returns the array summary by calling the repository with no arguments and handing back its
 * AppResult as it comes.
 */
package com.talmeza.shared.domain.array.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayRepository
import com.talmeza.shared.domain.array.ArraySummary

class GetArraySummaryUseCase(
    private val arrayRepository: ArrayRepository,
) {
    suspend operator fun invoke(): AppResult<ArraySummary> {
        return arrayRepository.getArraySummary()
    }
}
