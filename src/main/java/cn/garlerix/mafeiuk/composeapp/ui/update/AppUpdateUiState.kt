/*
 * Holds the app update screen's state as one immutable value, changed by copying.
 */
package cn.garlerix.mafeiuk.composeapp.ui.update

/**
 * Only the current version fields lack defaults, so a fresh state is idle and offers the check
 * action.
 */
data class AppUpdateUiState(
    val phase: AppUpdatePhase = AppUpdatePhase.IDLE,
    val currentVersionName: String,
    val currentVersionCode: Long,
    val availableVersionName: String? = null,
    val availableVersionCode: Long? = null,
    val downloadSizeBytes: Long? = null,
    val downloadProgressPercent: Int? = null,
    val error: AppUpdateError? = null,
    val primaryAction: AppUpdateAction? = AppUpdateAction.CHECK
)
