/*
 * Forces a refresh of Application Center data by calling the repository's forceRefresh; a success
 * carries only Unit.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Forces a refresh of Application Center data. */
class RefreshApplicationCenterUseCase(
    private val repository: ApplicationCenterRepository,
) {
    suspend operator fun invoke(): AppResult<Unit> = repository.forceRefresh()
}
