/*
 * Changes an item's pinned state by handing the item to the repository's setPinned and returning
 * the Boolean it reports.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Updates the pinned state of an item. */
class SetApplicationCenterPinnedUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * No target state is passed, only the item itself.
     */
    suspend operator fun invoke(item: ApplicationCenterItem): AppResult<Boolean> =
        repository.setPinned(item)
}
