/*
 * Declares one suspending call that loads a SharesSummary wrapped in an AppResult.
 */
package com.talmeza.shared.domain.shares

import com.talmeza.shared.common.model.AppResult

interface SharesRepository {
    suspend fun getSharesSummary(): AppResult<SharesSummary>
}
