/*
 * Immutable state for a case model editor. The defaults describe a hidden editor with no profile,
 * no options, no loading or saving in progress, and no error.
 */
package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.common.model.AppError
import com.talmeza.shared.domain.dashboard.DashboardCaseModelOption

data class DashboardCaseModelEditorUiState(
    val profileId: String? = null,
    val visible: Boolean = false,
    val currentModel: String? = null,
    val options: List<DashboardCaseModelOption> = emptyList(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val savingModel: String? = null,
    val error: AppError? = null,
)
