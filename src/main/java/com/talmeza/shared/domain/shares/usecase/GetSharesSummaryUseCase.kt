/*
 * Exposes the shares summary lookup as an invokable object that makes one repository call and
 * returns its AppResult unchanged.
 */
package com.talmeza.shared.domain.shares.usecase

import com.talmeza.shared.common.model.AppResult
import com.talmeza.shared.domain.shares.SharesRepository
import com.talmeza.shared.domain.shares.SharesSummary

class GetSharesSummaryUseCase(
    private val sharesRepository: SharesRepository
) {
    suspend operator fun invoke(): AppResult<SharesSummary> = sharesRepository.getSharesSummary()
}
