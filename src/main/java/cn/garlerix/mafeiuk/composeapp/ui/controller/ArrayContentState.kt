/*
 * Holds one immutable snapshot of the array screen's UI state: the summary, parity history,
 * selected disk details and parity check action, each with its own loading flag and error.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArraySummary
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.array.ParityHistoryEntry

/**
 * Each field defaults to an empty or idle value, so ArrayContentState() means nothing is loaded
 * and there is no error; as a data class, new states come from copy with only the changed fields.
 */
data class ArrayContentState(
    val summary: ArraySummary? = null,
    val isLoading: Boolean = false,
    val error: AppError? = null,
    val lastUpdatedAtMillis: Long? = null,
    val lastRefreshDurationMillis: Long? = null,
    val parityHistory: List<ParityHistoryEntry> = emptyList(),
    val parityHistoryLoading: Boolean = false,
    val parityHistoryError: AppError? = null,
    val selectedDiskId: String? = null,
    val diskDetails: ArrayDiskDetails? = null,
    val diskDetailsLoading: Boolean = false,
    val diskDetailsError: AppError? = null,
    val diskSerialVisible: Boolean = false,
    val parityActionInProgress: Boolean = false,
    val parityActionTarget: ParityCheckAction? = null,
    val parityActionError: AppError? = null,
    val parityActionSuccess: ParityCheckAction? = null,
)
