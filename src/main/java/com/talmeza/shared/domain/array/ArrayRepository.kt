/*
 * Declares the suspending array operations: reading summary, parity history and disk details, and
 * changing parity or array state. Each call returns an AppResult.
 */
package com.talmeza.shared.domain.array

import com.talmeza.shared.common.model.AppResult

interface ArrayRepository {
    suspend fun getArraySummary(): AppResult<ArraySummary>
    suspend fun getParityHistory(): AppResult<List<ParityHistoryEntry>>
    suspend fun getArrayDiskDetails(diskId: String): AppResult<ArrayDiskDetails>
    suspend fun controlParityCheck(action: ParityCheckAction): AppResult<Unit>
    /**
     * Unlike controlParityCheck, this returns an ArraySummary rather than Unit.
     */
    suspend fun setArrayState(desiredState: ArrayDesiredState): AppResult<ArraySummary>
}
