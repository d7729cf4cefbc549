/*
 * Loads the detail for one Application Center item by handing the whole item to the repository's
 * loadDetail and returning that result unchanged.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterDetail
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Loads the detail of an item. */
class LoadApplicationCenterDetailUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * The full item is passed, not an identifier.
     */
    suspend operator fun invoke(
        item: ApplicationCenterItem,
    ): AppResult<ApplicationCenterDetail> = repository.loadDetail(item)
}
