/*
 * Loads parity history entries from the repository and returns that AppResult list unchanged, with
 * no sorting, filtering or paging here.
 */
package com.talmeza.shared.domain.array.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayRepository
import com.talmeza.shared.domain.array.ParityHistoryEntry

class GetParityHistoryUseCase(
    private val arrayRepository: ArrayRepository,
) {
    suspend operator fun invoke(): AppResult<List<ParityHistoryEntry>> {
        return arrayRepository.getParityHistory()
    }
}
