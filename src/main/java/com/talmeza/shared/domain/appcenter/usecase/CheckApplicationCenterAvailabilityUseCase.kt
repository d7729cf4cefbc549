/*
 * Delegates the Application Center availability check straight to the repository and returns its
 * result unchanged.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterAvailability
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Checks Application Center availability. */
class CheckApplicationCenterAvailabilityUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * forceRefresh defaults to false, so a plain call passes false through to checkAvailability.
     */
    suspend operator fun invoke(forceRefresh: Boolean = false): AppResult<ApplicationCenterAvailability> =
        repository.checkAvailability(forceRefresh)
}
