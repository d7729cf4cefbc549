package cn.garlerix.mafeiuk.composeapp.ui.viewmodel

import com.talmeza.shared.domain.vm.VmControlAction

/**
 * Success message after VM action
 */
data class VmActionSuccess(
    val vmName: String,
    val action: VmControlAction
)
