/*
 * Loads the discover sections through the repository and passes along a limit on items per
 * section.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterDiscover
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Loads the discover sections, limited per section. */
class LoadApplicationCenterDiscoverUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * maxPerSection defaults to 4 and is forwarded unchecked, so zero or negative values reach the
     * repository as given.
     */
    suspend operator fun invoke(maxPerSection: Int = 4): AppResult<ApplicationCenterDiscover> =
        repository.loadDiscover(maxPerSection)
}
