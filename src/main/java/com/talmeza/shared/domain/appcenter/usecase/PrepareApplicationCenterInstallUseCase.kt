/*
 * Asks the repository to prepare an install handoff for a catalog item and returns its AppResult
 * as is; no support checks run at this layer.
 */
package com.talmeza.shared.domain.appcenter.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.appcenter.ApplicationCenterInstallHandoff
import com.talmeza.shared.domain.appcenter.ApplicationCenterItem
import com.talmeza.shared.domain.appcenter.ApplicationCenterRepository

/** Prepares the install handoff for the selected item. */
class PrepareApplicationCenterInstallUseCase(
    private val repository: ApplicationCenterRepository,
) {
    /**
     * Unlike the workspace reinstall path, this call suspends and leaves the whole decision to the
     * repository.
     */
    suspend operator fun invoke(
        item: ApplicationCenterItem,
    ): AppResult<ApplicationCenterInstallHandoff> = repository.prepareInstall(item)
}
