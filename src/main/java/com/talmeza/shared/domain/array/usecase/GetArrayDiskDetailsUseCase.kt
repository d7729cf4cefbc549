/*
 * Fetches one array disk's details by forwarding the disk id to the repository; nothing is checked
 * here, so an empty id reaches the repository unchanged.
 */
package com.talmeza.shared.domain.array.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArrayRepository

class GetArrayDiskDetailsUseCase(
    private val arrayRepository: ArrayRepository,
) {
    suspend operator fun invoke(diskId: String): AppResult<ArrayDiskDetails> {
        return arrayRepository.getArrayDiskDetails(diskId)
    }
}
