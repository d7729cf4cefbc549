/*
 * Groups five UI states (dashboard, array, Docker, VM and shares) into one value. As a data class,
 * two snapshots are equal only when all five states are equal. It is private to this file.
 */
package cn.garlerix.mafeiuk.composeapp.ui.screens

import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.ArrayUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DashboardUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.DockerUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.SharesUiState
import cn.garlerix.mafeiuk.composeapp.ui.viewmodel.VmUiState

private data class HomeDashboardEditSnapshot(
    val dashboardUiState: DashboardUiState,
    val arrayUiState: ArrayUiState,
    val dockerUiState: DockerUiState,
    val vmUiState: VmUiState,
    val sharesUiState: SharesUiState,
)
