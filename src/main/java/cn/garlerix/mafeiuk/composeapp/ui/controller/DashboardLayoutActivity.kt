/*
 * Groups the layout settings, the screen's active flag and the Web GUI credential state into one
 * value.
 */
package cn.garlerix.mafeiuk.composeapp.ui.controller

import com.talmeza.shared.domain.dashboard.DashboardLayoutSettings

internal data class DashboardLayoutActivity(
    val layout: DashboardLayoutSettings,
    val isScreenActive: Boolean,
    val webGuiCredentialState: WebGuiCredentialUiState
)
