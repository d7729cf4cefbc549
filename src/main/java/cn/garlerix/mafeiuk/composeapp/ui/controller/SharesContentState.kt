/*
 * Value state for a shares summary: the data, a loading flag, an error, and the last update time
 * and refresh duration in the millisecond fields.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.shares.SharesSummary

data class SharesContentState(
    val summary: SharesSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
)
