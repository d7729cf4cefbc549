/*
 * Holds one immutable snapshot of an array screen's state: the server's summary, its parity
 * history, one selected disk's details and a parity check action, each with its own loading and
 * error fields, so one part can load or fail while the others keep their values.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.array.ArrayDiskDetails
import com.talmeza.shared.domain.array.ArraySummary
import com.talmeza.shared.domain.array.ParityCheckAction
import com.talmeza.shared.domain.array.ParityHistoryEntry
import com.talmeza.shared.domain.server.ServerProfile

/**
 * Every field has a default, so ArrayUiState() is the empty starting state; as a data class it
 * changes through copy, and equality compares all fields.
 */
data class ArrayUiState(
    val activeServer: ServerProfile? = null,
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
    val parityActionSuccess: ParityCheckAction? = null
)
