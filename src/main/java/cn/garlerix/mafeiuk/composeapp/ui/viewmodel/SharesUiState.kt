/*
 * Holds the shares state for one active server: its summary, a loading flag, any error, and
 * refresh timing in milliseconds, which stays null until set.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.server.ServerProfile
import com.talmeza.shared.domain.shares.SharesSummary

data class SharesUiState(
    val activeServer: ServerProfile? = null,
    val summary: SharesSummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null
)
