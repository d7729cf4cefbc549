/*
 * Removes previous workspace records, choosing the single-item or the bulk repository call by list
 * size.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository
import com.talmeza.shared.domain.appcenter.ApplicationCenterWorkspaceItem

/** Removes the given previous records. */
class RemoveApplicationCenterPreviousRecordsUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * Example: an empty list succeeds with no repository call, one item goes to
     * removePreviousRecord, and two or more go to removePreviousRecords.
     */
    suspend operator fun invoke(items: List<ApplicationCenterWorkspaceItem>): AppResult<Unit> =
        when (items.size) {
            0 -> AppResult.Success(Unit)
            1 -> repository.removePreviousRecord(items.single())
            else -> repository.removePreviousRecords(items)
        }
}
