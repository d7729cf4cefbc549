/*
 * Probes the Action Center through the repository and returns the Boolean it reports, wrapped in
 * AppResult, unchanged.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Probes the Action Center. */
class ProbeApplicationCenterActionCenterUseCase(
    private val repository: ApplicationCenterRepository,
) {
    suspend operator fun invoke(): AppResult<Boolean> = repository.probeActionCenter()
}
